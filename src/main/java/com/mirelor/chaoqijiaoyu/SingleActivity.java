/*
 * Hosts the app's four-tab home screen, swapping four lazily created fragments in one container
 * and highlighting the matching bottom-bar icon. On start it asks for permissions, checks the
 * server for a newer version, registers for EventBus events and opens a web view for an incoming
 * deep link. Every resume and every tab tap refetches the user's profile, caches it in SPUtil,
 * binds the push alias, sets the crash-report user id and then registers or logs in the
 * customer-service chat account. Logout signals from EventBus, LiveEventBus or a missing login
 * state send the user to LoginActivity and close this screen.
 */
package com.mirelor.chaoqijiaoyu;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.NotificationBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.hyphenate.chat.ChatClient;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.bugly.crashreport.CrashReport;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.bean.Persional;
import com.mirelor.chaoqijiaoyu.download.RqChrome;
import com.mirelor.chaoqijiaoyu.eventBus.EventBusJump;
import com.mirelor.chaoqijiaoyu.eventBus.EventBusLogin;
import com.mirelor.chaoqijiaoyu.eventBus.EventPaySuccess;
import com.mirelor.chaoqijiaoyu.http.HttpUtils;
import com.mirelor.chaoqijiaoyu.newbean.RqHx;
import com.mirelor.chaoqijiaoyu.newbean.RqPersional;
import com.mirelor.chaoqijiaoyu.retrofit.HttpEngine;
import com.mirelor.chaoqijiaoyu.retrofit.RetrofitService;
import com.mirelor.chaoqijiaoyu.tools.MyWebViewActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.LoginActivity;
import com.mirelor.chaoqijiaoyu.ui.fragment.ClassroomFragment;
import com.mirelor.chaoqijiaoyu.ui.fragment.InteractiveFragment;
import com.mirelor.chaoqijiaoyu.ui.fragment.MallFragment;
import com.mirelor.chaoqijiaoyu.ui.fragment.MineFragment;
import com.mirelor.chaoqijiaoyu.util.AnimationUtil;
import com.mirelor.chaoqijiaoyu.util.AppUtils;
import com.mirelor.chaoqijiaoyu.util.LogUtil;
import com.mirelor.chaoqijiaoyu.util.PhoneUtil;
import com.mirelor.chaoqijiaoyu.util.SPUtil;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;
import com.mirelor.chaoqijiaoyu.util.ToastUtils;
import com.mirelor.chaoqijiaoyu.view.dialog.MyAlertDialog;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class SingleActivity extends BaseActivity {
    @BindView(R.id.fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.iv_cqxt)
    ImageView ivCqxt;
    @BindView(R.id.iv_hd)
    ImageView ivHd;
    @BindView(R.id.iv_sc)
    ImageView ivSc;
    @BindView(R.id.iv_wd)
    ImageView ivWd;
    /**
     * Static so other screens can slide the bar through isTabShow; it stays null until initData
     * looks it up.
     */
    public static LinearLayout bottombar;

    @OnClick({R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4})
    protected void OnLineClicked(View v) {
        MsgHttp();
        isLogin = SPUtil.getLoginState(MyApplication.getInstance());
        if (!SPUtil.getLoginState(MyApplication.getInstance())) {
            //去登录
            startActivity(new Intent(this, LoginActivity.class));
            ToastUtils.showToastCenter(getResources().getString(R.string.logout));
            finish();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_1:

                showFragment(1);
                break;
            case R.id.ll_2:

                showFragment(2);
                break;
            case R.id.ll_3:

                showFragment(3);
                break;
            case R.id.ll_4:

                showFragment(4);
                break;
            default:
                break;

        }
    }


    /**
     * A positive num slides the bar back into place and zero or a negative value slides it off to
     * the left, each over 100 ms; before initData has run, bottombar is null and the call does
     * nothing.
     */
    public static void isTabShow(int num) {
        if (bottombar != null) {
            if (num > 0) {
                AnimationUtil.leftMoveToViewLocation(bottombar, 100);
            } else {
                AnimationUtil.moveToViewLeft(bottombar, 100);
            }
        }
    }

    private ClassroomFragment classroomFragment;
    private InteractiveFragment interactiveFragment;
    private MallFragment shopFragment;
    private MineFragment mineFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Holds the stored login flag as last read in OnLineClicked.
     */
    private  boolean isLogin;

    /**
     * Loads the class by name and builds one instance with the no-argument constructor and one
     * with the (String, int) constructor; any reflection failure, such as a missing class or
     * constructor, is caught and only its stack trace printed.
     */
    private void reflectBean(){
        // 1.得到字节码文件报名+类名的方式获取字节码文件对象
        try {
            Class clazz = Class.forName("com.mirelor.chaoqijiaoyu.helper.ReflectionBean");
            // 创建对象的具体方法 根据类创建该类的对象
            Object instance = clazz.getConstructor().newInstance();
            // 2.获取有参数的构造方法 Constructor 创建该类对象
            Class clazz1 = Class.forName("com.mirelor.chaoqijiaoyu.helper.ReflectionBean");
            // 参数表示获取指定的构造方法，需要定义在括号中，用类对象表示参数
            Constructor con = clazz1.getConstructor(String.class, int.class);

// 暴力反射，设置访问权限，true意味着访问权限打开
            con.setAccessible(true);

// 使用该构造方法来创建对象
            Object o = con.newInstance("张三", 18);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void askPermissions(){
        // EasyPermissions.hasPermissions is true only when all three are granted, so the request
        // under code 100 is made whenever at least one is missing.
        String[] perms = {Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "请打开相关权限,以保证您可以正常使用app!", 100, perms);
        }
    }


    @Override
    protected void onResume() {
        // Runs on every return to this screen, so the profile fetch and the reflection step repeat
        // each time, not only on first launch.
        super.onResume();
        LogUtil.e("APP信息", "app--应用程序名称" + AppUtils.getAppName(MyApplication.getInstance()));
        LogUtil.e("APP信息", "app--应用程序版本名称信息" + AppUtils.getVersionName(MyApplication.getInstance()));
        LogUtil.e("APP信息", "app--应用程序版本号" + AppUtils.getVersionCode(MyApplication.getInstance()));
        LogUtil.e("APP信息", "app--" + AppUtils.getPackageName(MyApplication.getInstance()));
        Log.e("返回的","SingleActivity-onResume");
        MsgHttp();
        reflectBean();
    }

    @Override
    protected void initData() {
        // Permissions are requested and the version check starts before the bottom bar and
        // EventBus are set up.
        askPermissions();
        checkVersion();

        bottombar = findViewById(R.id.ll_single_bottom);
        // EventBus throws if the same subscriber is registered twice, so registration is guarded
        // in case initData runs again on this instance.
        if (!(EventBus.getDefault().isRegistered(this))) {//加上判断
            EventBus.getDefault().register(this);
        }
        if (getIntent().getData() != null) {
            Uri uri_data = getIntent().getData();
            String goodsDetail = uri_data.getQueryParameter("goodsDetail");
            Log.e("UriDate", "---" + uri_data.toString());
            if (!TextUtils.isEmpty(uri_data.toString())) {
                MyWebViewActivity.GoToHere(this, uri_data.toString().replace("zssuperedu://mtime/goodsDetail?tourl=", "https://").replace("zssuperedu://mtime/goodsDetail?goodsId=", "https://").replace(" ", ""), "商品详情", 1);
            }
        }
        showSystemParameter();
    }


    /**
     * Asks the server for this user's chat credentials, signing a map that holds only the current
     * time; on an OK reply it hands the username and password to registerAndLogin.
     */
    private void registerHX() {
        Map<String, Object> map = new HashMap<>();
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiHX(map, new HttpEngine.DataListener() {
            @Override
            public void onRequestStart(int reqType) {
            }

            @Override
            public void onRequestEnd(int reqType) {
            }

            @Override
            public void onReceivedData(int reqType, Object data, int code) {
                if (data != null) {
                    RqHx rqHx = (RqHx) data;
                    if (rqHx.isOk()) {
                            registerAndLogin(rqHx.getResult().getEasemob_username(), rqHx.getResult().getEasemob_password());
                    }
                }
            }
        });
    }

    /**
     * Registration runs on a new thread, and both the success and error callbacks go on to login,
     * so a failed registration, for example for an account that already exists, still leads to a
     * login attempt.
     */
    private void registerAndLogin(String userName, String password) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 参数：username,密码
                ChatClient.getInstance().register(userName, password, new com.hyphenate.helpdesk.callback.Callback() {
                    @Override
                    public void onSuccess() {
                        Log.e("环信返回的", "注册成功!");
                        login(userName, password);
                    }

                    @Override
                    public void onError(int i, String s) {
                        Log.e("环信返回的", "注册失败!" + i + "--" + s);
                        login(userName, password);
                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });
            }
        }).start();
    }

    /**
     * The result is only logged; neither outcome changes any state held here.
     */
    private void login(String username, String pwd) {
        ChatClient.getInstance().login(username, pwd, new com.hyphenate.helpdesk.callback.Callback() {
            @Override
            public void onSuccess() {
                Log.e("环信返回的", "登录成功!");
            }

            @Override
            public void onError(int i, String s) {
                Log.e("环信返回的", "登录失败!" + i + "--" + s);

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    private void showSystemParameter() {
        Log.e("返回的系统参数：", "手机厂商：" + PhoneUtil.getDeviceBrand());
        Log.e("返回的系统参数：", "手机型号：" + PhoneUtil.getSystemModel());
        Log.e("返回的系统参数：", "手机当前系统语言：" + PhoneUtil.getSystemLanguage());
        Log.e("返回的系统参数：", "Android系统版本号：" + PhoneUtil.getSystemVersion());
        Log.e("返回的系统参数：", "手机IMEI：" + PhoneUtil.getIMEI(getApplicationContext()));
    }


    /**
     * Checks the permission for the calling process or this app and returns true only when it is
     * granted.
     */
    public static boolean hasPermission(Context context, String permission) {
        if (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED)
            return true;
        else
            return false;
    }

    String permissionName = Manifest.permission.REQUEST_INSTALL_PACKAGES;

    private String downLoadUrl = "https://cdn.example/apk/20190710/fd4d64682dadac5e3e4e4876d62a0d92.apk";


    /**
     * Sends the platform type, the installed version code and the time, signed through
     * HttpUtils.mapToSign; the sign is computed before it is put into the map, so it covers only
     * the other three entries.
     */
    private void checkVersion() {
        LogUtil.e("APP信息", "app--应用程序版本号" + AppUtils.getVersionCode(MyApplication.getInstance()));
        Map<String, Object> map = new HashMap<>();
        map.put("type", "Android");
        map.put("version", AppUtils.getVersionCode(MyApplication.getInstance()));
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiUpdateversion(map, new HttpEngine.DataListener() {
            @Override
            public void onRequestStart(int reqType) {

            }

            @Override
            public void onRequestEnd(int reqType) {

            }

            @Override
            public void onReceivedData(int reqType, Object data, int code) {
                if (data != null) {
                    RqChrome rqChrome = (RqChrome) data;
                    if (rqChrome.isOK()) {
                        final RqChrome.ResultBean resultBean = rqChrome.getResult();
                        int status = resultBean.getStatus();
                        // Status 1 shows a dismissable dialog whose cancel button does nothing;
                        // status 2 shows a dialog that cannot be cancelled and has only a confirm
                        // button; any other status shows nothing.
                        if (status == 1) {//弱更新，非强制
                            new MyAlertDialog(SingleActivity.this).builder().setTitle("提示").setMsg("发现最新版本号,是否更新?").setCancelable(true).setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            }).setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    GoToSystemChrome(resultBean.getLink());
                                }
                            }).show();
                        } else if (status == 2) {//强更新
                            new MyAlertDialog(SingleActivity.this).builder().setTitle("提示").setMsg("发现最新版本号,请立即更新!").setCancelable(false).setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    GoToSystemChrome(resultBean.getLink());
                                }
                            }).show();

                        }
                    }
                }
            }
        });
    }

    /**
     * Both update dialogs end here with the link from the server, and all the work is done in
     * checkAndUpdate.
     */
    public void GoToSystemChrome(String url) {
        checkAndUpdate(url);
    }

    //用自带的阿仑更新库，自带更新升级

    private DownloadBuilder builder;

    /**
     * Sets up a download with its own dialogs and notification, saves the APK in a fixed folder on
     * external storage and starts the download from this activity.
     */
    private void downloadInApp(String url) {
        builder = AllenVersionChecker.getInstance().downloadOnly(createUIData(url));
        builder.setDirectDownload(true);
        builder.setShowNotification(true);
        builder.setShowDownloadingDialog(true);
        builder.setShowDownloadFailDialog(true);
        builder.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
                showToast("下载取消!");
            }
        });
        builder.setDownloadAPKPath(Environment.getExternalStorageDirectory() + "/ALLEN/AllenVersionPath2/");
        String updateFile = "";
        // updateFile is always empty here, so the fixed folder set on the line above is the path
        // used.
        if (!TextUtils.isEmpty(updateFile))
            builder.setDownloadAPKPath(updateFile);
        builder.executeMission(SingleActivity.this);
    }


    private NotificationBuilder createCustomNotification() {
        return NotificationBuilder.create()
                .setRingtone(true)
                .setIcon(R.mipmap.icon)
                .setContentTitle("超启教育")
                .setContentText(getString(R.string.custom_content_text));
    }


    /**
     * A non-empty link is opened through an ACTION_VIEW intent, which lets the system pick an app
     * to load it; only an empty link falls through to the update library.
     */
    private void checkAndUpdate(String url) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            startActivity(intent);
            showToast("请在通知栏中查看进度");
        } else {

            builder = AllenVersionChecker
                    .getInstance()
                    .downloadOnly(createUIData(url));
            // This second assignment replaces the downloadOnly builder from the line above, so the
            // notification, path and cancel settings below are applied to the requestVersion
            // builder.
            builder = AllenVersionChecker
                    .getInstance()
                    .requestVersion()
                    .setRequestUrl("https://www.baidu.com")
                    .request(new RequestVersionListener() {
                        @Nullable
                        @Override
                        public UIData onRequestVersionSuccess(String result) {
                            showToast("request successful");
                            Log.e("更新成功", "result =" + result);
                            // The UIData returned on success carries the same url passed into
                            // checkAndUpdate.
                            return createUIData(url);
                        }

                        @Override
                        public void onRequestVersionFailure(String message) {
                            showToast("request failed" + message);
                            Log.e("更新失败", "message =" + message);
                        }
                    });
            //打开通知栏进度显示
            builder.setShowNotification(true);
            //设置apk下载路径
            builder.setDownloadAPKPath(Environment.getExternalStorageDirectory() + "/ALLEN/AllenVersionPath2/");
            builder.setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel() {
                    showToast("下载取消");
                }
            });
            builder.executeMission(SingleActivity.this);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private boolean isHasInstallPermissionWithO(Context context) {
        // Returns false for a null context; otherwise it reports whether the package manager lets
        // this app request package installs, which only exists from API 26.
        if (context == null) {
            return false;
        }
        return context.getPackageManager().canRequestPackageInstalls();
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity(Context context) {
        if (context == null) {
            return;
        }
        // 注意这个是8.0新API
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE_APP_INSTALL);
    }

    private static final int REQUEST_CODE_APP_INSTALL = 101;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results, including those for REQUEST_CODE_APP_INSTALL, are only passed on to the
        // superclass.
        super.onActivityResult(requestCode, resultCode, data);

    }

    private UIData createUIData(String url) {
        // Builds the dialog content for the update library: a fixed title, the given download url
        // and a fixed three-line change list.
        UIData uiData = UIData.create();
        uiData.setTitle("超启教育新版来袭");
        uiData.setDownloadUrl(url);
        uiData.setContent(" 1.修复了部分已知bug\n2.增加了一些新功能\n3.提升了用户体验,让您的使用更加顺畅!");
        return uiData;
    }

    /**
     * Unselected icons for tabs 1 to 4 in order; maps holds the selected icons, so tab n uses
     * index n minus 1 in both arrays.
     */
    private int[] mips = {R.mipmap.hd_tab_icon_cqxt, R.mipmap.shouye_tab_icon_hd, R.mipmap.shouye_tab_icon_sc, R.mipmap.shouye_tab_icon_wd};
    private int[] maps = {R.mipmap.shouye_tab_icon_cqxt, R.mipmap.hd_tab_icon_hd, R.mipmap.scym_content_tab_sc_selected, R.mipmap.grzx_tab_icon_wd};
    private String[] circles = {"超启学堂", "互动", "商城", "我的"};


    /**
     * 启动并显示指定页面
     *
     * @param context
     * @param num     1：超启学堂；2：互动；3：商城；4：我的；
     */
    public static void ShowOnToIt(Context context, int num) {
        // The index is read by initView through getIntExtra with a default of 1, so starting
        // without it opens the first tab.
        Intent itt = new Intent(context, SingleActivity.class).putExtra("index", num);
        context.startActivity(itt);
    }

    @Override
    protected void initView() {
        // The fragment manager has to be set before showFragment, which opens its transaction on
        // it.
        fragmentManager = this.getSupportFragmentManager();
        showFragment(getIntent().getIntExtra("index", 1));
        ImmersionBar.with(this)
                .init();
        LiveEventBus
                .get()
                .with("SetOffLine", Boolean.class)
                .observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(@Nullable Boolean aBoolean) {
                        // Any value posted under SetOffLine, true or false, triggers the forced
                        // logout: clear all activities, open login, log out of chat if a session
                        // exists, and finish.
                        ToastUtils.showToastCenter("登录失败,请重新登录");
                        ActivityUtils.finishAllActivities();
                        startActivity(new Intent(SingleActivity.this, LoginActivity.class));
                        if (ChatClient.getInstance().isLoggedInBefore()) {//判断当前状态是否已登录
                            ChatClient.getInstance().logout(true, null);//参数：是否需要将离线消息推送到设备
                        }
                        finish();
                    }
                });
    }


    /**
     * True only while the mall tab is shown; onKeyDown uses it to hand the back key to the mall
     * fragment.
     */
    private boolean isMall = false;

    /**
     * Fetches the profile with a time-only signed map; if the reply is null or not OK, nothing
     * cached changes.
     */
    private void MsgHttp() {//获取个人信息
        Map<String, Object> map = new HashMap<>();
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiGetMineMsg(map, new HttpEngine.DataListener() {
            @Override
            public void onRequestStart(int reqType) {

            }

            @Override
            public void onRequestEnd(int reqType) {

            }

            @Override
            public void onReceivedData(int reqType, Object data, int code) {
                if (data != null) {
                    RqPersional rqPersional = (RqPersional) data;
                    if (rqPersional.isOk()) {
                        Persional rbPersional = rqPersional.getResult();
                        SPUtil.putUserName(rbPersional.getNickname());//用户昵称
                        SPUtil.putBoolean("is_password", rbPersional.isIs_set_password());//是否绑定了密码
                        SPUtil.putBoolean("is_set_paypass", rbPersional.isIs_set_safepay());//是否设置支付密码
                        SPUtil.putBoolean("IS_ALI", rbPersional.isIs_bind_alipay());//是否绑定了支付宝
                        SPUtil.putBoolean("IS_WECHAT", rbPersional.isIs_bind_wechat());//是否绑定了微信
                        // An empty age is stored as 0; any other value goes through
                        // Integer.parseInt.
                        SPUtil.putInt("userage", TextUtils.isEmpty(rbPersional.getAge()) ? 0 : Integer.parseInt(rbPersional.getAge()));//用户年龄
                        SPUtil.putInt("usersex", (rbPersional.getGender()));//用户性别
                        SPUtil.putString("kf_tel", rbPersional.getService_tel());//客服电话
                        bindPushAlias(rbPersional.getUser_id() + "");
                        SPUtil.putInt("user_id", rbPersional.getUser_id());
                        SPUtil.putBase64Obj("user_info", rbPersional);
                        // The crash-report user id is updated only when it differs from the
                        // fetched user id, so repeated fetches for the same user skip the call.
                        if (!CrashReport.getUserId().equals(rbPersional.getUser_id() + "")) {
                            CrashReport.setUserId(MyApplication.getInstance(), rbPersional.getUser_id() + "");
                        }
                        // Without a chat account, credentials are fetched and then registered;
                        // with one, login happens only if no chat session exists yet, so repeated
                        // refreshes do not log in again.
                        if (!rbPersional.isIs_easemob()) {
                            registerHX();
                        } else {
                           if (!ChatClient.getInstance().isLoggedInBefore()) {
                               login(rbPersional.getEasemob_username(), rbPersional.getEasemob_password());
                           }
                        }
                    }
                }
            }
        });
    }

    public void bindPushAlias(String userId) {
        // Sets the push alias to the user id as a string; the callback only logs the result code
        // and does not retry.
        JPushInterface.setAlias(this, userId + "", new TagAliasCallback() {
            @Override
            public void gotResult(int i, String s, Set<String> set) {
                // 别名为用户令牌，只记录结果码
                Log.e("极光结果", i + "");
            }
        });

    }

    /**
     * 设置首页tab切换
     *
     * @param i
     */
    public void showFragment(int i) {
        // A new transaction is opened on every call and committed at the end, so each tab switch
        // is one transaction.
        fragmentTransaction = fragmentManager.beginTransaction();
        //先隐藏所有页面
        hideFragment(fragmentTransaction);
        // Every icon is first reset to its unselected image, then only the chosen tab gets its
        // selected one; for i = 3, ivSc gets maps[2]. A value outside 1 to 4 leaves all fragments
        // hidden, all icons unselected and isMall unchanged.
        ivCqxt.setImageResource(mips[0]);
        ivHd.setImageResource(mips[1]);
        ivSc.setImageResource(mips[2]);
        ivWd.setImageResource(mips[3]);
        switch (i) {
            case 1:
                isMall = false;
                ivCqxt.setImageResource(maps[i - 1]);
                // Fragments are created and added only on first use and afterwards only shown, so
                // each one keeps its state while other tabs are visible.
                if (classroomFragment == null) {
                    classroomFragment = new ClassroomFragment();
                    fragmentTransaction.add(R.id.fragment_container, classroomFragment);
                } else {
                    fragmentTransaction.show(classroomFragment);
                }
                break;
            case 2:
                isMall = false;
                ivHd.setImageResource(maps[i - 1]);
                if (interactiveFragment == null) {
                    interactiveFragment = new InteractiveFragment();
                    fragmentTransaction.add(R.id.fragment_container, interactiveFragment);
                } else {
                    fragmentTransaction.show(interactiveFragment);
                }
                break;
            case 3:
                isMall = true;

                ivSc.setImageResource(maps[i - 1]);
                if (shopFragment == null) {
                    shopFragment = new MallFragment();
                    fragmentTransaction.add(R.id.fragment_container, shopFragment);
                } else {
                    fragmentTransaction.show(shopFragment);
                }
                break;
            case 4:
                isMall = false;
                ivWd.setImageResource(maps[i - 1]);
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    fragmentTransaction.add(R.id.fragment_container, mineFragment);
                } else {

                    fragmentTransaction.show(mineFragment);
                }
                break;
            default:
                break;
        }
        fragmentTransaction.commit();
    }


    /**
     * Hides every fragment created so far; fields that are still null are skipped because their
     * tab was never opened.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (classroomFragment != null) {
            transaction.hide(classroomFragment);
        }
        if (interactiveFragment != null) {
            transaction.hide(interactiveFragment);
        }
        if (shopFragment != null) {
            transaction.hide(shopFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the ButterKnife views and click handlers only after the superclass onCreate has
        // returned.
        ButterKnife.bind(this);
    }

    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
     * the first press always shows the toast.
     */
    private long time;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On the mall tab the back key goes to the mall fragment instead and never starts the
            // exit countdown.
            if (shopFragment != null && isMall) {
                shopFragment.onBackPressed();
            } else {
                // Two presses count as an exit when they are at most 2000 ms apart: a press at
                // 10000 stores 10000 and shows the toast, and a second press at 11500 differs by
                // 1500 and sends the close-all broadcast.
                if ((System.currentTimeMillis() - time) > 2000) {
                    time = System.currentTimeMillis();
                    showToast("再点击一次退出程序");
                } else {
                    String action = AppUtils.getPackageName(MyApplication.getInstance()) + ".base.BaseActivity";
                    Intent intent = new Intent(action);
                    intent.putExtra("closeAll", 1);
                    sendBroadcast(intent);
                }
            }
        }
        // The back key is always reported as handled, so the default back action never runs; other
        // keys go to the superclass.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Login(EventBusLogin eventBusLogin) {
        // The closeAll broadcast goes out first so other screens close, then login is started and
        // the two request tags are reset to 0 before this activity finishes.
        Intent intent = new Intent(BASE_ADDRESS);
        intent.putExtra("closeAll", 1);
        sendBroadcast(intent);//先关闭当前栈内所有可关闭界面
        startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        RetrofitService.getInstance().myTag = 0;//清空令牌
        RetrofitService.getInstance().X5Tag = 0;//清空令牌
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GoOnTo(EventBusJump eventBusJump) {
        showFragment(3);
    }

    /**
     * Clears every activity through ActivityUtils instead of a broadcast and leaves the request
     * tags in RetrofitService unchanged.
     */
    public void GoItTo(EventBusLogin eventBusLogin) {
        ToastUtils.showToastCenter("登录失败,请重新登录");
        ActivityUtils.finishAllActivities();
        startActivity(new Intent(this, LoginActivity.class));
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GoInTo(EventPaySuccess eventPaySuccess) {
    }

    @Override
    protected int setLayoutId() {
        // Supplies the layout resource that holds the fragment container and the bottom bar.
        return R.layout.activity_single;
    }

}
