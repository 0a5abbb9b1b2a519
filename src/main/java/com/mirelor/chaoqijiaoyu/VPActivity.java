/*
 * Runs the app's main screen: a bottom tab bar with four tabs selects pages of a
 * NoScrollViewPager, which holds the classroom, interactive, mall and profile fragments. initData
 * starts two signed requests. One fetches the user profile, caches it in SPUtil and binds a JPush
 * alias to the user id. The other checks the app version and may show an update dialog that opens
 * the download link in the system browser. The back key goes to the mall page while it is
 * selected, otherwise it uses a two-press exit. An EventBusLogin event closes all screens and
 * returns to LoginActivity.
 */
package com.mirelor.chaoqijiaoyu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.mirelor.chaoqijiaoyu.adapter.MyViewPagerAdapter;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.base.BaseFragment;
import com.mirelor.chaoqijiaoyu.bean.Persional;
import com.mirelor.chaoqijiaoyu.download.RqChrome;
import com.mirelor.chaoqijiaoyu.eventBus.EventBusLogin;
import com.mirelor.chaoqijiaoyu.http.HttpUtils;
import com.mirelor.chaoqijiaoyu.newbean.RqPersional;
import com.mirelor.chaoqijiaoyu.retrofit.HttpEngine;
import com.mirelor.chaoqijiaoyu.retrofit.RetrofitService;
import com.mirelor.chaoqijiaoyu.ui.activity.LoginActivity;
import com.mirelor.chaoqijiaoyu.ui.fragment.ClassroomFragment;
import com.mirelor.chaoqijiaoyu.ui.fragment.InteractiveFragment;
import com.mirelor.chaoqijiaoyu.ui.fragment.MallFragment;
import com.mirelor.chaoqijiaoyu.ui.fragment.MineFragment;
import com.mirelor.chaoqijiaoyu.util.AnimationUtil;
import com.mirelor.chaoqijiaoyu.util.AppUtils;
import com.mirelor.chaoqijiaoyu.util.LogUtil;
import com.mirelor.chaoqijiaoyu.util.SPUtil;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;
import com.mirelor.chaoqijiaoyu.view.dialog.MyAlertDialog;
import com.mirelor.chaoqijiaoyu.view.kmm.NoScrollViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;
import me.majiajie.pagerbottomtabstrip.listener.SimpleTabItemSelectedListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面
 */
public class VPActivity extends BaseActivity {
    @BindView(R.id.home_Vp)
    NoScrollViewPager homeVp;
    @BindView(R.id.pageBottom)
    PageNavigationView pageBottom;


    /**
     * Built in initView; its listener turns a tab index into the pager page with the same index.
     */
    private NavigationController navigationController;
    /**
     * Static so that the static isTabShow can reach it. It refers to the same view as pageBottom
     * once initData has run.
     */
    public static View bottombar;
    /**
     * Index i of mips, maps and circles describes tab i. mips gives each tab's default icon, maps
     * its checked icon, and circles its label. This order must match the fragment order in
     * initView.
     */
    private int[] mips = {R.mipmap.hd_tab_icon_cqxt, R.mipmap.shouye_tab_icon_hd, R.mipmap.shouye_tab_icon_sc, R.mipmap.shouye_tab_icon_wd,};
    private int[] maps = {R.mipmap.shouye_tab_icon_cqxt, R.mipmap.hd_tab_icon_hd, R.mipmap.scym_content_tab_sc_selected, R.mipmap.grzx_tab_icon_wd,};
    private String[] circles = {"超启学堂", "互动", "商城", "我的"};
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press always shows the toast.
     */
    private long time;
    /**
     * Created eagerly and kept in a field so that onKeyDown forwards back presses to the same
     * instance the pager shows at index 2.
     */
    private MallFragment shopFragment = MallFragment.newInstance();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_vp;
    }

    @Override
    protected void initData() {
        // Both requests run asynchronously, and their results arrive through the listeners. The
        // isRegistered check avoids a second EventBus registration, which EventBus rejects with an
        // exception.
        MsgHttp();
        checkVersion();
        bottombar = findViewById(R.id.pageBottom);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * True only while tab index 2, the mall, is selected. Only the tab listener changes it.
     */
    private boolean isMall = false;

    /**
     * A positive num slides the bar back into view and zero or a negative value moves it off to the
     * left, both over 100 ms. It relies on initData having set bottombar.
     */
    public static void isTabShow(int num) {
        if (num > 0) {
            AnimationUtil.leftMoveToViewLocation(bottombar, 100);
        } else {
            AnimationUtil.moveToViewLeft(bottombar, 100);
        }
    }

    /**
     * Sends the platform, the installed version code and the time. Status 1 shows a cancelable
     * dialog with cancel and confirm buttons. Status 2 shows a non-cancelable dialog with only
     * confirm. A null or failed response, or any other status, shows nothing.
     */
    private void checkVersion() {
        LogUtil.e("APP信息", "app--应用程序版本号" + AppUtils.getVersionCode(MyApplication.getInstance()));
        Map<String, Object> map = new HashMap<>();
        map.put("type", "Android");
        map.put("version", AppUtils.getVersionCode(MyApplication.getInstance()));

        map.put("time", TimeUtil.getNow());
        // The sign is computed before "sign" is put into the map, so it covers only type, version
        // and time.
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiUpdateversion(map, new HttpEngine.DataListener() {
            @Override
            public void onRequestStart(int what) {

            }

            @Override
            public void onReceivedData(int what, Object data, int code) {
                if (data != null) {
                    RqChrome rqChrome = (RqChrome) data;
                    if (rqChrome.isOK()) {
                        final RqChrome.ResultBean resultBean = rqChrome.getResult();
                        int status = resultBean.getStatus();
                        if (status == 1) {
                            new MyAlertDialog(VPActivity.this).builder().setTitle("提示").setMsg("发现最新版本号,是否更新?").setCancelable(true).setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    GoToSystemChrome(VPActivity.this, resultBean.getLink());
                                }
                            }).show();
                        } else if (status == 2) {
                            // With setCancelable(false) and no negative button, the only action
                            // this dialog offers is opening the update link.
                            new MyAlertDialog(VPActivity.this).builder().setTitle("提示").setMsg("发现最新版本号,请立即更新!").setCancelable(false).setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    GoToSystemChrome(VPActivity.this, resultBean.getLink());
                                }
                            }).show();
                        }

                    }
                }
            }

            @Override
            public void onRequestEnd(int what) {

            }
        });
    }

    /**
     * The action string equals Intent.ACTION_VIEW, so the system picks whichever app handles the
     * link's scheme. The link comes straight from the version response.
     */
    public static void GoToSystemChrome(Context context, String link) { // 启动系统浏览器
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(link);
        intent.setData(content_url);
        context.startActivity(intent);
    }

    /**
     * The request is signed over the time alone. On success it stores the nickname, the password
     * and pay-password flags, the Alipay and WeChat binding flags, the age and the gender in
     * SPUtil. Only after these writes does it bind the push alias.
     */
    private void MsgHttp() {
        Map<String, Object> map = new HashMap<>();
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiGetMineMsg(map, new HttpEngine.DataListener() {
            @Override
            public void onRequestStart(int what) {

            }

            @Override
            public void onReceivedData(int what, Object data, int code) {
                if (data != null) {
                    RqPersional rqPersional = (RqPersional) data;
                    if (rqPersional.isOk()) {
                        Persional persional = rqPersional.getResult();

                        SPUtil.putUserName(persional.getNickname());
                        SPUtil.putBoolean("is_password", persional.isIs_set_password());
                        SPUtil.putBoolean("is_set_paypass", persional.isIs_set_safepay());
                        SPUtil.putBoolean("IS_ALI", persional.isIs_bind_alipay());
                        SPUtil.putBoolean("IS_WECHAT", persional.isIs_bind_wechat());
                        // An empty or missing age is stored as 0.
                        SPUtil.putInt("userage", TextUtils.isEmpty(persional.getAge()) ? 0 : Integer.parseInt(persional.getAge()));
                        SPUtil.putInt("usersex", persional.getGender());
                        // The numeric user id is turned into a string, which becomes the JPush
                        // alias for this device.
                        bindPushAlias("" + persional.getUser_id());
                    }
                }
            }

            @Override
            public void onRequestEnd(int what) {

            }
        });
    }

    /**
     * The result code and alias from JPush are only logged, and the alias is not set again on
     * failure.
     */
    public void bindPushAlias(String userid) {
        JPushInterface.setAlias(this, "" + userid, new TagAliasCallback() {

            @Override
            public void gotResult(int i, String s, Set<String> set) {
                Log.e("极光结果", "" + s);
            }
        });
    }

    @Override
    protected void initView() {
        navigationController = pageBottom.custom()
                .addItem(newItem(mips[0], maps[0], circles[0]))
                .addItem(newItem(mips[1], maps[1], circles[1]))
                .addItem(newItem(mips[2], maps[2], circles[2]))
                .addItem(newItem(mips[3], maps[3], circles[3]))
                .build();

        // List order is page order, and it must line up with the tab order above. Index 2 must
        // stay the mall, because isMall and onKeyDown depend on it.
        List<BaseFragment> baseFragments = new ArrayList<>();
        baseFragments.add(ClassroomFragment.newInstance());
        baseFragments.add(InteractiveFragment.newInstance());
        baseFragments.add(shopFragment);
        baseFragments.add(MineFragment.newInstance());
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getSupportFragmentManager(), baseFragments);
        homeVp.setAdapter(adapter);
        // With four pages, a limit of 4 keeps every page alive once it has been created, so
        // switching tabs does not rebuild fragments.
        homeVp.setOffscreenPageLimit(4);
        navigationController.addSimpleTabItemSelectedListener(new SimpleTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                Log.d("第几个界面", "" + index);
                if (index == 2) {
                    isMall = true;
                } else {
                    isMall = false;
                }
                // The pager is a NoScrollViewPager, so pages change only through this tab
                // selection.
                homeVp.setCurrentItem(index);
            }
        });
    }

    /**
     * Text colours are ARGB with full alpha: grey 0xFF999999 when unselected and amber 0xFFFFA000
     * when checked.
     */
    private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {
        NormalItemView normalItemView = new NormalItemView(this);
        normalItemView.initialize(this, drawable, checkedDrawable, text);
        normalItemView.setTextDefaultColor(0XFF999999);
        normalItemView.setTextCheckedColor(0XFFFFA000);

        return normalItemView;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On the mall tab, back is always handed to the mall fragment and never starts the
            // exit countdown.
            if (shopFragment != null && isMall) {
                shopFragment.onBackPressed();
            } else {
                // Example: a first press at t shows the toast and sets time to t. A press at
                // t+1500 gives 1500, which is not above 2000, so it broadcasts the close. A press
                // at t+2500 instead shows the toast again and restarts the window.
                if (System.currentTimeMillis() - time > 2000) {
                    time = System.currentTimeMillis();
                    showToast("再点击一次退出程序");
                } else {
                    // The close-all broadcast uses an action built from the package name plus
                    // ".base.BaseActivity", with closeAll set to 1.
                    String action = AppUtils.getPackageName(MyApplication.getInstance()) + ".base.BaseActivity";

                    Intent intent = new Intent(action);
                    intent.putExtra("closeAll", 1);
                    sendBroadcast(intent);
                }
            }
        }
        // Only back is consumed; other keys keep their default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Login(EventBusLogin eventBusLogin) {
        // Runs on the main thread because of ThreadMode.MAIN. It broadcasts closeAll under
        // BASE_ADDRESS, opens LoginActivity with FLAG_ACTIVITY_CLEAR_TOP, sets myTag and X5Tag on
        // RetrofitService back to 0, and then finishes this activity.
        Intent pushIntent = new Intent(BASE_ADDRESS);
        pushIntent.putExtra("closeAll", 1);
        sendBroadcast(pushIntent);
        startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        RetrofitService.getInstance().myTag = 0;
        RetrofitService.getInstance().X5Tag = 0;
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fills homeVp and pageBottom through VPActivity_ViewBinding. It runs after
        // super.onCreate, so code that reads these fields before this point would see null.
        ButterKnife.bind(this);
    }


}
