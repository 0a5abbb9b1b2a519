/*
 * Base for the app's screens. onCreate sets the subclass layout, binds views, registers the
 * close-all receiver and EventBus, then calls initData before initView; onDestroy undoes both
 * registrations and dismisses the loading dialog. An EventBusLogin event makes every open screen
 * finish and opens the login screen. It also gives each activity one loading dialog, status-bar
 * margin helpers, network checks and a blocking reachability test of the server.
 */
package com.mirelor.chaoqijiaoyu.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.mirelor.chaoqijiaoyu.eventBus.EventBusLogin;
import com.mirelor.chaoqijiaoyu.http.HttpUtils;
import com.mirelor.chaoqijiaoyu.ui.activity.LoginActivity;
import com.mirelor.chaoqijiaoyu.view.MProgressDialog;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 所有界面的基类: 设置布局并绑定控件, 然后依次调用 initData、initView。
 * 收到 BASE_ADDRESS 广播且 closeAll==1 时关闭自己; 收到 EventBusLogin 时重新登录。
 */
public abstract class BaseActivity extends AppCompatActivity {
    /*关闭所有界面的广播*/
    public static final String BASE_ADDRESS = "com.mirelor.chaoqijiaoyu.base.BaseActivity";

    /**
     * At most one dialog per activity; null whenever none has been created or after dismissDialog.
     */
    private MProgressDialog progressDialog;

    private BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0, so only broadcasts that carry closeAll=1 finish the
            // screen.
            if (intent.getIntExtra("closeAll", 0) == 1) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 skips setContentView, leaving the subclass to set its own content.
        if (setLayoutId() != 0) {
            setContentView(setLayoutId());
        }
        // Binding comes after setContentView so the bound views can be found.
        ButterKnife.bind(this);
        registerReceiver(closeReceiver, new IntentFilter(BASE_ADDRESS));
        // EventBus throws on a second register of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initData runs first, and both run after the receiver and EventBus are registered, so a
        // subclass can rely on those.
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(closeReceiver);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        dismissDialog();
    }

    protected abstract int setLayoutId();

    protected abstract void initData();

    protected abstract void initView();

    //登录失效: 关闭所有界面, 去登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Login(EventBusLogin eventBusLogin) {
        // Every open BaseActivity, this one included, receives this broadcast and finishes. The
        // login screen is then started with CLEAR_TOP and this one finishes too.
        Intent intent = new Intent(BASE_ADDRESS);
        intent.putExtra("closeAll", 1);
        sendBroadcast(intent);
        startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    public void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    //dialog显示
    protected MProgressDialog showDialog(String message) {
        // The first call creates and shows the dialog with its message. Later calls only show it
        // again, so their message is not used until dismissDialog resets the field.
        if (progressDialog == null) {
            progressDialog = new MProgressDialog(this);
            // The dialog kept is the one createLoadingDialog returns, not the instance made above.
            progressDialog = progressDialog.createLoadingDialog(message);
            progressDialog.show();
        } else {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
        return progressDialog;
    }

    //dialog取消
    protected void dismissDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Cleared so the next showDialog builds a new dialog with its own message.
            progressDialog = null;
        }
    }

    /**
     * 标题栏下移一个状态栏的高度(沉浸式状态栏)
     */
    public static void setMargin(View view) {
        setMargin(view, 0);
    }

    /**
     * 下移状态栏的高度再加 dp
     */
    public static void setMargin(View view, int dp) {
        // The view's parent must give MarginLayoutParams, or the cast throws. topMargin is
        // replaced, not added to.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // With a status bar of 63 px, dp 10 and density 3.0, topMargin becomes 63 + 30 = 93 px.
        params.topMargin = getStatusBarHeight() + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                Resources.getSystem().getDisplayMetrics());
        view.setLayoutParams(params);
    }

    static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        // Returns 0 when the system has no status_bar_height dimension.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public boolean isNetworkConnected(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public boolean isWifiConnected(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public boolean isMobileConnected(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    private static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no manager or no active network, and each of the three checks above
        // then returns false.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * 服务器是否可达(连接 HttpUtils.HOST, 最多等 3 秒)
     */
    public boolean ping() {
        // An array lets the worker thread store a result that the calling thread reads after join.
        final boolean[] ok = new boolean[1];
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(HttpUtils.HOST);
                    Socket socket = new Socket();
                    // Uses the URL's port, or the scheme's default when none is given (443 for
                    // https), with a 3-second connect timeout.
                    socket.connect(new InetSocketAddress(url.getHost(), url.getPort() != -1 ? url.getPort() : url.getDefaultPort()), 3000);
                    socket.close();
                    ok[0] = true;
                } catch (Exception e) {
                    ok[0] = false;
                }
            }
        });
        thread.start();
        try {
            // Blocks the caller for up to 3.5 s, past the 3 s connect timeout. If the thread has
            // not finished by then, ok[0] is still false.
            thread.join(3500);
        } catch (InterruptedException e) {
            // Interruption while waiting counts as unreachable.
            return false;
        }
        return ok[0];
    }
}
