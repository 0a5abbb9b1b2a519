/*
 * Shows a splash image, then after a delay sends the user to the main screen or the login screen,
 * depending on the saved login state. initData reads that state from SPUtil and starts an
 * RxTimerUtil interval. On the first tick, openNextScreen launches the next screen, cancels the timer so
 * no second launch follows, and finishes the splash. The static field time is the timestamp of
 * the last back press, used by onKeyDown. onDestroy cancels
 * the timer and closes inputStream if one was set.
 */
package com.mirelor.chaoqijiaoyu;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.tools.MyWebViewActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.LoginActivity;
import com.mirelor.chaoqijiaoyu.util.RxTimerUtil;
import com.mirelor.chaoqijiaoyu.util.SPUtil;

import java.io.IOException;
import java.io.InputStream;

import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.WecomeBg)
    ImageView WecomeBg;
    private boolean isLogin;
    InputStream inputStream = null;
    private String pageUrl = "https://search.chongbuluo.com";
    private static long time = 2000;

    private static final int REQUEST_CODE_SETTING = 300;

    /**
     * 权限
     */
    private void askPermissions() {
        // Requests the overlay and external-storage permissions only if any is missing; request
        // code 100 identifies the answer when the result comes back.
        String[] needPermissions = {
                Manifest.permission.SYSTEM_ALERT_WINDOW,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        if (!EasyPermissions.hasPermissions(this, needPermissions)) {
            EasyPermissions.requestPermissions(this, "请打开相关权限,以保证您可以正常使用app!", 100, needPermissions);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {
        // Read once here; openNextScreen later uses this cached value, so a change to the stored state
        // during the delay is not seen.
        isLogin = SPUtil.getLoginState(this);

        startTimer();
    }

    private void startTimer() {
        // The first tick comes about two seconds after initData.
        RxTimerUtil.interval(2000, new RxTimerUtil.IRxNext() {
            public void doNext(long number) {
                openNextScreen();
            }
        });
    }

    /**
     * 打开网页页面
     */
    private void openWebPage() {
        // Opens pageUrl in MyWebViewActivity with an empty second argument and mode 1,
        // then closes the splash.
        MyWebViewActivity.GoToHere(this, pageUrl, "", 1);
        finish();
    }

    private void openNextScreen() {
        if (isLogin) {
            //已登录，直接跳转到主页面
            SingleActivity.ShowOnToIt(this, 1);
            // Cancelling before finish stops further ticks from launching the main screen again.
            RxTimerUtil.cancel();
            finish();
        } else {
            //未登录，跳转到登录页面
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            RxTimerUtil.cancel();
            finish();
        }
    }


    /**
     * 延迟跳转，指定（无参）跳转到某个指定页面
     *
     * @param cls 要跳转到的目标activity
     */
    private void GoTo(final Class cls) {
        // Posts to a Handler on the current thread; after time milliseconds it starts cls and
        // closes the splash.
        new Handler().postDelayed(new Runnable() {

            public void run() {
                Intent intent = new Intent(SplashActivity.this, cls);
                startActivity(intent);
                finish();
            }
        }, time);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 再按一次返回键退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With time still 2000, the first press always passes this test, stores the current
            // time and shows the hint; a second press within two seconds falls to the else branch.
            if (System.currentTimeMillis() - time > 2000) {
                time = System.currentTimeMillis();
                showToast("再点击一次退出程序");
            } else {
                // Broadcasts the closeAll extra on the BASE_ADDRESS action, so receivers listening
                // for that action can close their screens.
                Intent allClose = new Intent(BASE_ADDRESS);
                allClose.putExtra("closeAll", 1);
                sendBroadcast(allClose);
            }
        }
        // Returning true consumes every key, not only back, so the default back handling never
        // runs.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling here also covers the case where the splash is left before the first tick.
        RxTimerUtil.cancel();

        if (inputStream != null) {
            try {
                inputStream.close();
                inputStream = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
