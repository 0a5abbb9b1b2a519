/*
 * Runs the phone-number login screen, with two modes chosen by tab: SMS code or password. On
 * creation it binds views, may ask for the phone-state permission, then requests a session token,
 * and ends any previous customer-service chat session. The "get code" tap starts a countdown and
 * an SMS request whose reply stores the code ticket, and the login tap checks the form and posts a
 * signed login request. On success it stores the token and expiry, then after one second opens
 * SingleActivity and closes itself. The Type field and getCode flag decide which fields login
 * reads and whether code login may proceed.
 */
package com.mirelor.chaoqijiaoyu.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.hyphenate.chat.ChatClient;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhouyou.http.EasyHttp;
import com.mirelor.chaoqijiaoyu.MyApplication;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.SingleActivity;
import com.mirelor.chaoqijiaoyu.bean.Login;
import com.mirelor.chaoqijiaoyu.bean.RqLogin;
import com.mirelor.chaoqijiaoyu.bean.RqSMS;
import com.mirelor.chaoqijiaoyu.bean.SMS;
import com.mirelor.chaoqijiaoyu.http.HttpUtils;
import com.mirelor.chaoqijiaoyu.newbean.RqGetSession;
import com.mirelor.chaoqijiaoyu.retrofit.HttpEngine;
import com.mirelor.chaoqijiaoyu.retrofit.RetrofitService;
import com.mirelor.chaoqijiaoyu.tools.MyWebViewActivity;
import com.mirelor.chaoqijiaoyu.util.MyCountDownTimer;
import com.mirelor.chaoqijiaoyu.util.PhoneUtil;
import com.mirelor.chaoqijiaoyu.util.SPUtil;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;
import com.mirelor.chaoqijiaoyu.util.ToastUtils;
import com.mirelor.chaoqijiaoyu.view.MProgressDialog;
import com.mirelor.chaoqijiaoyu.view.dialog.MyAlertDialog;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.tv_logo)
    TextView tvLogo;
    @BindView(R.id.ll_logo)
    LinearLayout llLogo;
    @BindView(R.id.img_phone)
    ImageView imgPhone;
    @BindView(R.id.Et_Phone)
    EditText EtPhone;
    @BindView(R.id.Line_Phone)
    View LinePhone;
    @BindView(R.id.Re_Phone)
    RelativeLayout RePhone;
    @BindView(R.id.img_Pwd)
    ImageView imgPwd;
    @BindView(R.id.Et_Pwd)
    EditText EtPwd;
    @BindView(R.id.Line_Pwd)
    View LinePwd;
    @BindView(R.id.Re_Pwd)
    RelativeLayout RePwd;
    @BindView(R.id.Re_Code)
    RelativeLayout ReCode;
    @BindView(R.id.img_Code)
    ImageView imgCode;
    @BindView(R.id.Tv_GetCode)
    TextView TvGetCode;
    @BindView(R.id.Et_Code)
    EditText EtCode;
    @BindView(R.id.cb_ysxy)
    CheckBox cbYsxy;
    @BindView(R.id.tv_ysck)
    TextView tvYsck;
    @BindView(R.id.UserLogin)
    Button UserLogin;
    @BindView(R.id.LoginPhone)
    TextView LoginPhone;
    @BindView(R.id.LoginPwd)
    TextView LoginPwd;
    @BindView(R.id.layout_main)
    RelativeLayout layoutMain;
    private MProgressDialog progressDialog;
    /**
     * Holds exactly "Code" or "Pwd"; the tab taps and Select keep it in step with which input row
     * is visible, and both login methods branch on it.
     */
    String Type = "Code";   //Code验证码登录，Pwd密码登录
    TextView[] Tvs;
    View[] Lines;
    MyCountDownTimer myCountDownTimer;
    String mPhone;
    private long time;
    /**
     * Set only by a successful SMS reply; yuanshiLogin refuses code login while it is false, even
     * if a code was typed by hand.
     */
    boolean getCode = false;        //验证码请求成功必须为true
    private String code;
    /**
     * Verification ticket from the SMS reply, sent back as sms_ticket with the typed code so the
     * server can match them.
     */
    private String smsTicket;
    String sms_ticket = "";
    private Login login;
    boolean isAgainLogin = true;
    private Disposable disposable;
    /**
     * Set to null in onDestroy; the login callback checks it before scheduling the delayed jump to
     * the main screen.
     */
    private Handler loginHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come before initData, because initData builds the Tvs and Lines
        // arrays from the bound views and Select dereferences them.
        setContentView(setLayoutId());
        ButterKnife.bind(this);
        KeyboardUtils.hideSoftInput(this);
        // Starts the session-token request, either at once or after the permission dialog is
        // answered.
        newPromession();

        initData();
        initView();
    }

    public void newPromession() {
        // With the permission already held the token is requested directly; otherwise a
        // non-cancelable dialog is shown, and both of its buttons still end in
        // getSessionTokenHttp, the confirm button by way of onRequestPermissionsResult.
        if (!EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE)) {
            new MyAlertDialog(this).builder()
                    .setTitle("提示")
                    .setMsg(getString(R.string.toast_1))
                    .setCancelable(false)
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getSessionTokenHttp();
                        }
                    })
                    .setPositiveButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityCompat.requestPermissions(LoginActivity.this,
                                    new String[]{Manifest.permission.READ_PHONE_STATE}, 100);
                        }
                    }).show();

        } else {
            getSessionTokenHttp();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 100 matches the one passed to requestPermissions in newPromession. Each
        // returned permission, granted or denied, leads to getSessionTokenHttp, so the token is
        // requested without the device id permission as well.
        if (requestCode == 100) {
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    getSessionTokenHttp();
                } else {
                    getSessionTokenHttp();
                }
            }
        }
    }

    protected void initData() {
        // Ends a chat session left over from an earlier login before this user signs in.
        if (ChatClient.getInstance().isLoggedInBefore()) {
            logoutHX();
        }

        Tvs = new TextView[]{LoginPhone, LoginPwd};
        Lines = new View[]{LinePhone, LinePwd};
        // Opens on tab 0, the SMS-code row, matching the initial Type value "Code".
        Select(0);
        // Sixty seconds in one-second ticks; the timer is given TvGetCode, the view the countdown
        // is shown on.
        myCountDownTimer = new MyCountDownTimer(60 * 1000, 1000, TvGetCode);
    }

    private void logoutHX() {
        // Logout is asynchronous; the callbacks only log the outcome, so initData does not wait
        // for it.
        if (ChatClient.getInstance().isLoggedInBefore()) {
            //退出聊天登录
            ChatClient.getInstance().logout(true, new com.hyphenate.helpdesk.callback.Callback() {
                @Override
                public void onSuccess() {
                    Log.e("环信返回的", "退出登录成功!");
                }

                @Override
                public void onError(int i, String s) {
                    Log.e("环信返回的", "退出登录失败!"+i+"--"+s);
                }

                @Override
                public void onProgress(int i, String s) {
                }
            });
        }
    }

    protected void initView() {
        // Watches the root layout so the login button can be scrolled above the soft keyboard.
        addLayoutListener(layoutMain, UserLogin);
    }

    private void addLayoutListener(final View main, final View scroll) {
        main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // On each layout pass this compares the root view height with the visible frame
                // bottom. Example: root 1920, rect.bottom 1100 gives 820 hidden pixels, over the
                // 150 threshold, so the keyboard counts as shown. A button whose top is at 1000
                // and height 120 ends at 1120, so main scrolls by 1120 - 1100 = 20. When the
                // hidden height is 150 or less the scroll is reset to 0.
                Rect rect = new Rect();
                //获取main在窗体的可视区域
                main.getWindowVisibleDisplayFrame(rect);
                //获取main在窗体的不可视区域高度，在键盘没有弹出时，main.getRootView().getHeight()调节度和rect.bottom高度一样
                int mainInvisibleHeight = main.getRootView().getHeight() - rect.bottom;
                //若不可视区域高度大于150，则键盘显示
                if (mainInvisibleHeight > 150) {
                    //获取scrollToView在窗体的坐标
                    int[] location = new int[2];
                    scroll.getLocationInWindow(location);
                    //计算main需要滚动的高度
                    int scrollHeight = (location[1] + scroll.getHeight()) - rect.bottom;
                    // A zero or negative value means the button is already above the keyboard, so
                    // the scroll is left as it is.
                    if (scrollHeight > 0) {
                        //键盘已经显示，并且遮挡了scroll，滚动main，使scroll显示出来
                        main.scrollTo(0, scrollHeight);
                    }
                } else {
                    //键盘隐藏
                    main.scrollTo(0, 0);
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void ontest() {
        Select(1);
        Type = "Pwd";
        EtPhone.setText("13800000000");
        EtPwd.setText("PASSWORD_PLACEHOLDER");
        cbYsxy.setChecked(true);
    }

    @OnClick({R.id.LoginPhone, R.id.LoginPwd, R.id.Tv_GetCode, R.id.UserLogin, R.id.tv_ysck})
    public void onViewClicked(View view) {
        // Tab taps switch both the visible row and Type. The code button needs a non-empty trimmed
        // phone. The login button checks the phone, the field for the current mode and the
        // agreement checkbox before calling yuanshiLogin.
        switch (view.getId()) {
            case R.id.LoginPhone:
                Select(0);
                Type = "Code";
                break;
            case R.id.LoginPwd:
                Select(1);
                Type = "Pwd";
                break;
            case R.id.Tv_GetCode:
                mPhone = EtPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(mPhone)) {
                    // The countdown starts before the request is sent and is not stopped by a
                    // failed reply.
                    myCountDownTimer.start();
                    sendSMSHttp(mPhone);
                    // Only makes EtCode focusable; it does not move focus to it.
                    getEditLocation(EtCode);
                } else {
                    ToastUtils.showToastCenter(getResources().getString(R.string.toast_2));
                }
                break;
            case R.id.UserLogin:
                // These checks use the raw text, so a phone of only spaces gets past here and is
                // caught by the trimmed check in yuanshiLogin with a different message.
                if (TextUtils.isEmpty(EtPhone.getText().toString())) {
                    ToastUtils.showToastCenter(getResources().getString(R.string.toast_2));
                    return;
                }
                if (Type.equals("Code") && TextUtils.isEmpty(EtCode.getText().toString())) {
                    ToastUtils.showToastCenter(getResources().getString(R.string.toast_3));
                    return;
                }
                if (Type.equals("Pwd") && TextUtils.isEmpty(EtPwd.getText().toString())) {
                    ToastUtils.showToastCenter(getResources().getString(R.string.toast_4));
                    return;
                }
                if (!cbYsxy.isChecked()) {
                    ToastUtils.showToastCenter(getResources().getString(R.string.toast_5));
                    return;
                }
                //请求登录
                yuanshiLogin();
                break;
            case R.id.tv_ysck:
                MyWebViewActivity.GoToHere(this, "https://www.edu-app.example/privacy", "隐私协议", 1);
                break;
        }
    }

    /**
     * Picks the login type from Type. Pwd sends "account" with the phone and the password text.
     * Code sends "sms" only after getCode is true and the trimmed code is non-empty. For the
     * password, emptiness is checked on the trimmed value, but the untrimmed text is what gets
     * sent.
     */
    private void yuanshiLogin() {
        mPhone = EtPhone.getText().toString().trim();
        String code = EtCode.getText().toString().trim();
        String pwd = EtPwd.getText().toString().trim();
        if (!TextUtils.isEmpty(mPhone)) {
            if (Type.equals("Pwd")) {
                if (!TextUtils.isEmpty(pwd)) {
                    LoginHttp("account", mPhone, EtPwd.getText().toString());
                } else {
                    ToastUtils.showToastCenter(getResources().getString(R.string.toast_4));
                }
            } else if (Type.equals("Code")) {
                if (!getCode) {
                    //提示先获取验证码
                    ToastUtils.showToastCenter(getResources().getString(R.string.toast_6));
                    return;
                }
                //请求登录
                if (!TextUtils.isEmpty(code)) {
                    LoginHttp("sms", mPhone, EtCode.getText().toString());
                } else {
                    ToastUtils.showToastCenter(getResources().getString(R.string.toast_3));
                }
            }
        } else {
            ToastUtils.showToastCenter(getResources().getString(R.string.toast_7));
        }
    }

    /***
     * 密码登录与验证码登录切换
     */
    private void Select(int selected) {
        // The loop bound 2 matches the two-element Tvs and Lines arrays. Index 0 shows the code
        // row and hides the password row, and index 1 does the reverse. The selected tab gets a
        // colored label and underline, and the other tab's label is set grey and its underline
        // made INVISIBLE, so it still takes up its space.
        for (int i = 0; i < 2; i++) {
            if (selected == i) {
                Tvs[i].setTextColor(0xFFFED452);
                Lines[i].setBackgroundColor(0xFFFED452);
                Lines[i].setVisibility(View.VISIBLE);
                if (i == 0) {
                    RePwd.setVisibility(View.GONE);
                    ReCode.setVisibility(View.VISIBLE);
                } else {
                    RePwd.setVisibility(View.VISIBLE);
                    ReCode.setVisibility(View.GONE);
                }
            } else {
                Tvs[i].setTextColor(0xFFDDDDDD);
                Lines[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    /****************************************** http获取session_token **********************************************************************************************************/
    private void getSessionTokenHttp() {
        // The device id comes from PhoneUtil.getIMEI and is passed to getUserSession with no
        // callback, so nothing here waits for the result.
        RqGetSession rqGetSession = new RqGetSession();
        rqGetSession.setDevice_id(PhoneUtil.getIMEI(this));
        Log.e("LOGIN-IMEI1", rqGetSession.toString());
        RetrofitService.getInstance().getUserSession(rqGetSession);
    }

    private void getEditLocation(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
    }

    private void sendSMSHttp(String phone) {
        // The sign is put in last so mapToSignSession sees type, telephone and time already in the
        // map.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("type", "login");
        map.put("telephone", phone);
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSignSession(map));
        RetrofitService.getInstance().ApiSMSSend(map, new HttpEngine.DataListener() {
            @Override
            public void onRequestStart(int requestCode) {
            }

            @Override
            public void onRequestEnd(int requestCode) {
            }

            @Override
            public void onReceivedData(int requestCode, Object obj, int page) {
                // The server's reason is shown whether or not the request succeeded. On success
                // the test code is also written into EtCode, so the user can log in without typing
                // it.
                if (obj != null) {
                    RqSMS mRq = (RqSMS) obj;
                    ToastUtils.showToastCenter(mRq.getReason());
                    if (mRq.isOK()) {
                        SMS mSMS = mRq.getResult();
                        getCode = true;
                        code = mSMS.getTest_code();
                        smsTicket = mSMS.getVerify_ticket();
                        EtCode.setText(mSMS.getTest_code());

                    }
                }
            }
        });
    }

    private void LoginHttp(String type, String account, String password) {
        // showDialog reuses an existing dialog without changing its message, and dismissDialog
        // drops it, so each login attempt after a completed one builds a new dialog.
        showDialog("登录中");
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("type", type);
        // The sms branch reads the code again from EtCode rather than from the password parameter.
        // The ticket is the value stored by the last successful SMS reply, or null if none
        // arrived.
        if (type.equals("sms")) {
            map.put("telephone", account);
            map.put("sms_ticket", smsTicket);
            map.put("sms_code", EtCode.getText().toString());
        } else if (type.equals("account")) {
            map.put("account", account);
            map.put("password", password);
        }
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSignSession(map));
        RetrofitService.getInstance().ApiLogin(map, new HttpEngine.DataListener() {
            @Override
            public void onRequestStart(int requestCode) {
            }

            @Override
            public void onRequestEnd(int requestCode) {
                //没有结果也关掉
                dismissDialog();
            }

            @Override
            public void onReceivedData(int requestCode, Object obj, int page) {
                if (obj != null) {
                    RqLogin mLoginRq = (RqLogin) obj;
                    dismissDialog();
                    ToastUtils.showToastCenter(mLoginRq.getReason());
                    if (mLoginRq.isOK()) {
                        login = mLoginRq.getResult();
                        // Clears the stored session and saves the new access token, its expiry and
                        // the logged-in flag. The token is also copied to HttpUtils.TOKEN so later
                        // requests in this process can use it.
                        SPUtil.saveSession("");
                        SPUtil.saveToken(LoginActivity.this, login.getAccess_token());
                        SPUtil.saveOverdueTime(LoginActivity.this, login.getExpire_at());
                        SPUtil.putLoginState(LoginActivity.this, true);
                        //BUGLY
                        CrashReport.setUserId(MyApplication.getInstance(), login.getUser_id() + "");
                        showToast(getResources().getString(R.string.toast_8));
                        HttpUtils.TOKEN = login.getAccess_token();
                        //页面已关闭, 不再跳转
                        if (loginHandler == null) {
                            return;
                        }
                        // The one-second delay lets the success toast be seen before the activity
                        // finishes.
                        loginHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(LoginActivity.this, SingleActivity.class));
                                SPUtil.putBoolean("IS_LOGIN", true);
                                SPUtil.putLoginState(LoginActivity.this, true);
                                finish();
                            }
                        }, 1000);


                    }
                }
            }
        });
    }

    /**
     * Registers the customer-service account. On success it logs in, logging out first through
     * logouts(…, 1) if a session already exists. Error code 203 goes straight to login, and any
     * other error goes to logouts(…, 2), which registers again once logout succeeds.
     */
    private void stateKF(String username, String password) {
        ChatClient.getInstance().register(username, password, new com.hyphenate.helpdesk.callback.Callback() {
            @Override
            public void onSuccess() {
                Log.e("环信返回的", "注册成功!");
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    Log.e("环信返回的", "已经登录");
                    logouts(username, password, 1);
                } else {
                    login(username, password);
                }
            }

            @Override
            public void onError(int i, String s) {
                Log.e("环信返回的", "注册失败!" + i + "--" + s);
                if (i == 203) {
                    login(username, password);
                } else {
                    logouts(username, password, 2);
                }
            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
    }

    /**
     * tag selects the step after a successful logout: 1 logs in, 2 retries registration, and any
     * other value only logs. A failed logout stops the chain.
     */
    private void logouts(String userName, String psw, int tag) {
        //退出聊天登录
        ChatClient.getInstance().logout(true, new com.hyphenate.helpdesk.callback.Callback() {
            @Override
            public void onSuccess() {
                Log.e("环信返回的", "退出登录成功!");
                if (tag == 1) {
                    login(userName, psw);
                } else if (tag == 2) {
                    stateKF(userName, psw);
                }
            }

            @Override
            public void onError(int i, String s) {
                Log.e("环信返回的", "退出登录失败!" + i + "--" + s);
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });
    }

    //登录到客服
    private void login(String username, String password) {
        // Login result is only logged; no screen state depends on it.
        ChatClient.getInstance().login(username, password, new com.hyphenate.helpdesk.callback.Callback() {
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

    private void showToast(String str) {
        // Uses the application context, so the toast does not hold a reference to this activity.
        Toast.makeText(MyApplication.getInstance(), str, Toast.LENGTH_SHORT).show();
    }

    //dialog显示
    private MProgressDialog showDialog(String message) {
        // Only the first call sets the message, since createLoadingDialog runs only when no dialog
        // exists. The returned object replaces the one that was constructed.
        if (progressDialog == null) {
            progressDialog = new MProgressDialog(this);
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
    private void dismissDialog() {
        // Nulling the field after dismiss makes the next showDialog create a fresh dialog.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the subscription held in disposable and drops the handler so pending login
        // callbacks skip navigation.
        EasyHttp.cancelSubscription(disposable);
        loginHandler = null;
    }

    //退出和双击退出程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//按下手机返回键
            // time starts at 0, so the first back press is always more than 2000 ms later: it
            // records the time and shows a toast. Example: a press at 10,000 ms followed by one at
            // 11,500 gives 1,500, not over 2000, so every activity is finished. A later second
            // press just resets time.
            if ((System.currentTimeMillis() - time) > 2000) {
                time = System.currentTimeMillis();
                showToast(getResources().getString(R.string.toast_0));
            } else {
                ActivityUtils.finishAllActivities();
                finish();
            }
            // Consuming the back key stops the default finish of this activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected int setLayoutId() {
        // onCreate passes this to setContentView, so a subclass overriding it must still provide
        // every view bound above.
        return R.layout.activity_login;
    }
}
