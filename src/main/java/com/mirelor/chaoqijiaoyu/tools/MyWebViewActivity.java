/*
 * Hosts an X5 bridge web view that loads a page by address or as an HTML string, and links the
 * page's JavaScript to native login, wallet, Alipay and WeChat payment, account binding, sharing
 * and helpdesk chat. initData reads the intent extras and calls initWeb, which configures the view
 * and installs a chrome client (title, progress, file chooser) and a bridge client whose page
 * events register the JS handlers again and push the stored token into the page. Handlers start
 * native flows whose results come back later as EventBus or LiveEventBus events. Those subscribers
 * answer the page through Send. The RetrofitService singleton's myTag flag is shared with the
 * login flow, and the two pending file-chooser callbacks are shared between the chooser dialog,
 * onActivityResult and restoreUploadMsg.
 */
package com.mirelor.chaoqijiaoyu.tools;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.mirelor.chaoqijiaoyu.MyApplication;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.SingleActivity;
import com.mirelor.chaoqijiaoyu.alipay.Alihandler;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.bean.Persional;
import com.mirelor.chaoqijiaoyu.bean.ShopWPay;
import com.mirelor.chaoqijiaoyu.bean.ShopZPay;
import com.mirelor.chaoqijiaoyu.bean.StringResult;
import com.mirelor.chaoqijiaoyu.bean.WxPay;
import com.mirelor.chaoqijiaoyu.bean.X5Pay;
import com.mirelor.chaoqijiaoyu.eventBus.EventBusAlipay;
import com.mirelor.chaoqijiaoyu.eventBus.EventBusLogin;
import com.mirelor.chaoqijiaoyu.eventBus.EventBusPayCancel;
import com.mirelor.chaoqijiaoyu.eventBus.EventBusRefreshVip;
import com.mirelor.chaoqijiaoyu.eventBus.EventBusWx;
import com.mirelor.chaoqijiaoyu.eventBus.EventPaySuccess;
import com.mirelor.chaoqijiaoyu.http.HttpUtils;
import com.mirelor.chaoqijiaoyu.jsbridge.BridgeHandler;
import com.mirelor.chaoqijiaoyu.jsbridge.BridgeWebView;
import com.mirelor.chaoqijiaoyu.jsbridge.BridgeWebViewClient;
import com.mirelor.chaoqijiaoyu.jsbridge.CallBackFunction;
import com.mirelor.chaoqijiaoyu.jsbridge.ReWebChomeClient;
import com.mirelor.chaoqijiaoyu.newbean.ResultBean;
import com.mirelor.chaoqijiaoyu.newbean.RqHx;
import com.mirelor.chaoqijiaoyu.newbean.RqNullPoint;
import com.mirelor.chaoqijiaoyu.newbean.RqPersional;
import com.mirelor.chaoqijiaoyu.newbean.RqShare;
import com.mirelor.chaoqijiaoyu.newbean.SetPwd;
import com.mirelor.chaoqijiaoyu.retrofit.HttpEngine;
import com.mirelor.chaoqijiaoyu.retrofit.RetrofitService;
import com.mirelor.chaoqijiaoyu.ui.activity.LoginActivity;
import com.mirelor.chaoqijiaoyu.tensent.TensentWebActivity;
import com.mirelor.chaoqijiaoyu.util.AppUtils;
import com.mirelor.chaoqijiaoyu.util.ImageUtil;
import com.mirelor.chaoqijiaoyu.util.PermissionUtil;
import com.mirelor.chaoqijiaoyu.util.SPUtil;
import com.mirelor.chaoqijiaoyu.util.ShareUtil;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;
import com.mirelor.chaoqijiaoyu.util.ToastUtils;
import com.mirelor.chaoqijiaoyu.util.Utils;
import com.mirelor.chaoqijiaoyu.util.ali.ALiLoginUtils;
import com.mirelor.chaoqijiaoyu.view.PayPsdInputView;
import com.mirelor.chaoqijiaoyu.view.popup.ComClickDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OpenFileChooserCallBack so that ReWebChomeClient, which is built with this activity,
 * routes the page's file inputs to openFileChooserCallBack and openFileChooserCallBackAndroid5.
 */
public class MyWebViewActivity extends BaseActivity implements ReWebChomeClient.OpenFileChooserCallBack {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.img_subtitle)
    ImageView imgSubtitle;
    @BindView(R.id.view_title)
    RelativeLayout viewTitle;
    @BindView(R.id.My_WebView)
    BridgeWebView webView;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_the_editor)
    TextView tvTheEditor;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.view_topter)
    View viewTopter;
    @BindView(R.id.CLick)
    ImageView CLick;

    /**
     * Chooses how initWeb loads url: 1 loads it as an address, 2 treats it as HTML content, and
     * any other value reads the intent's data Uri instead. initData sets it from the "type" extra,
     * with 1 as the default.
     */
    private int type = 0;//0类型   1网页     2文本
    private String url;
    private String titles = "";
    private IWXAPI api;
    private static final int REQUEST_CODE_PICK_IMAGE = 0;
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;
    /**
     * Pending file-chooser callback for the pre-Lollipop path, and below it the Lollipop-and-later
     * one; onActivityResult or restoreUploadMsg answers whichever one is set, with a Uri or with
     * null.
     */
    private ValueCallback<Uri> mUploadMsg;
    public ValueCallback<Uri[]> mUploadMsgForAndroid5;
    /**
     * Kept so that onActivityResult can give the launching intent to ImageUtil.retrievePath
     * together with the returned data.
     */
    private Intent mSourceIntent;
    private static final int P_CODE_PERMISSIONS = 101;
    /**
     * Used as Message.what for the Alipay result that toAliPay hands to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * While false, MSG_OPEN_TEST_URL returns at once. While true, every finished page schedules
     * the next numbered local HTML file, counted by mCurrentUrl from mUrlStartNum.
     */
    private boolean mNeedTestPage = false;
    public static final int MSG_OPEN_TEST_URL = 0;
    private static final int MSG_INIT_UI = 1;
    private final int mUrlStartNum = 0;
    private int mCurrentUrl = mUrlStartNum;
    /**
     * Created without an explicit Looper, so it runs on the thread that builds the activity.
     * shouldInterceptRequest relies on this to post goBack onto the main thread.
     */
    private Handler mTestHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_OPEN_TEST_URL:
                    if (!mNeedTestPage) {
                        return;
                    }
                    // Example: with mCurrentUrl at 0 this loads 0.html, and the increment below
                    // makes the next test message load 1.html.
                    String url="file:///sdcard/outputHtml/html/" + Integer.toString(mCurrentUrl) + ".html";
                    if (webView != null) {
                        webView.loadUrl(url);
                    }
                    mCurrentUrl++;
                    break;
                // Runs initWeb again; each run appends the client tag to the user agent once more,
                // because it reads the already changed agent string.
                case MSG_INIT_UI:
                    initWeb();
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Alpha levels for llBack, divided by 255 in changeGoForwardButton: 120 gives about 0.47
     * (dimmed) and 255 gives 1.0 (opaque).
     */
    private final int disable = 120;
    private final int enable = 255;
    /**
     * One Gson instance is shared by every bridge handler that parses a payload and by Send when
     * it serializes replies.
     */
    Gson gson = new Gson();

    /**
     * Starts this activity with the "url", "title" and "type" extras that initData reads back;
     * type 1 means an address and type 2 means HTML text.
     */
    public static void GoToHere(Context context, String url, String title, int type) {
        context.startActivity(new Intent(context, MyWebViewActivity.class).putExtra("url", url).putExtra("title", title).putExtra("type", type));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_web_view;
    }

    @Override
    protected void initData() {
        // Forced-logout path, tied to this activity's lifecycle. When "SetOffLine" is posted (as
        // shouldOverrideUrlLoading does), it closes every activity, opens LoginActivity, logs the
        // chat client out if it was logged in, and finishes.
        LiveEventBus.get().with("SetOffLine", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean objectResponseState) {
                ToastUtils.showToastCenter("登录失败,请重新登录");
                ActivityUtils.finishAllActivities();
                startActivity(new Intent(MyWebViewActivity.this, LoginActivity.class));
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    ChatClient.getInstance().logout(true, null);
                }
                finish();
            }
        });
        setMargin(viewTopter, 1);
        // When an EventBusWx arrives on the "wxpaycode" channel, the page's shareToFriendSuccess
        // handler gets "SUCCESS" after 600 ms. No other code in this class reports a share result
        // to the page.
        LiveEventBus.get().with("wxpaycode", EventBusWx.class).observe(this, new Observer<EventBusWx>() {
            @Override
            public void onChanged(@Nullable EventBusWx code) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        Send("shareToFriendSuccess", "SUCCESS");
                    }
                }, 600);
            }
        });
        // greenrobot EventBus throws if a subscriber registers twice, so registration is guarded.
        // The subscriber methods are Login, GoInTo, GoOutTo, WxLogin and AliPayLogin.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Steps back through the web history first and finishes only when there is nothing left to
        // go back to; onKeyDown does the same for the hardware back key.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        // A missing "type" extra falls back to 1, so the url extra is loaded as an address.
        type = intent.getIntExtra("type", 1);
        titles = intent.getStringExtra("title");
        // Has to come after url and type are read, because initWeb picks its loading mode from
        // them.
        initWeb();
        tvTitle.setText(titles);
        // api is used later by WechatLogin, which the bridge handlers and the bind-link checks
        // reach only once a page has started loading.
        api = WXAPIFactory.createWXAPI(MyWebViewActivity.this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Shows tvTheEditor and makes a tap on it start WeChat authorization.
     */
    private void ontest() {
        tvTheEditor.setVisibility(View.VISIBLE);
        tvTheEditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WechatLogin();
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only when the web view has history; otherwise the default handling
        // closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Clears the cache, applies the settings, loads the content by type, then installs the chrome
     * and bridge clients.
     */
    private void initWeb() {
        if (webView != null) {
            webView.clearCache(true);
        }
        IX5WebViewExtension ix5 = webView.getX5WebViewExtension();
        if (ix5 != null) {
            ix5.setScrollBarFadingEnabled(false);
        }
        com.tencent.smtt.sdk.WebSettings set = webView.getSettings();
        set.setJavaScriptEnabled(true);
        set.setJavaScriptCanOpenWindowsAutomatically(true);
        // Appends a tab-separated client tag and version fields to the current agent string.
        // Because it reads the current value, every call to initWeb adds them again.
        String agent = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(agent + "\tChaoQiClient/" + "1.5.0\tversioncode\t20");
        set.setDomStorageEnabled(true);//开启本地存储
        set.setUseWideViewPort(true);
        set.setLoadWithOverviewMode(true);
        set.setLoadsImagesAutomatically(true);
        // File access stays on, but pages loaded from file URLs may not read other files or make
        // cross-origin requests.
        set.setAllowFileAccess(true);
        set.setAllowFileAccessFromFileURLs(false);
        set.setAllowUniversalAccessFromFileURLs(false);
        // Points the application cache at the app's private cache directory.
        set.setAppCachePath(this.getApplicationContext().getCacheDir().getAbsolutePath());
        set.setAppCacheEnabled(true);
        set.setSupportZoom(true);
        set.setBuiltInZoomControls(true);
        set.setDisplayZoomControls(false);
        // With type 1, fixDirPath also makes sure the image directory exists before any file
        // picking.
        if (type == 1) {
            webView.loadUrl(url);
            fixDirPath();
        } else if (type == 2) {
            // A null base URL means the HTML from Utils.getHtmlData has no origin to resolve
            // relative links against.
            webView.loadDataWithBaseURL(null, Utils.getHtmlData(url), "text/html", "utf-8", null);
        } else {/***app schema相关信息***/
            Uri data = getIntent().getData();//获取外链实例
            Log.e("MyWebView", "host = " + data.getHost() + " path = " + data.getPath() + " query = " + data.getQuery());
            Log.e("获取的参数为", "param = " + data.getQueryParameter("goodsId"));//获取传递过来的参数
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // LOAD_CACHE_ELSE_NETWORK serves cached copies even when stale and goes to the network
            // only when nothing is cached.
            set.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webView.setWebChromeClient(new ReWebChomeClient(this) {

            @Override
            public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.e("h5传递过来的数据", title + "//");
                tvTitle.setText(title);
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(com.tencent.smtt.sdk.WebView webView, int newProgress) {
                //获取加载进度并设置到进度条控件
                progressBar.setProgress(newProgress);
                // Progress runs from 0 to 100, and the bar is hidden once it reaches 100.
                if (newProgress == 100) {
                    //加载完成，隐藏进度条
                    progressBar.setVisibility(View.INVISIBLE);
                }
                super.onProgressChanged(webView, newProgress);
            }
        });
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView webView, String s) {
                // Schedules the test-page message 5 s later; handleMessage drops it unless
                // mNeedTestPage is true.
                mTestHandler.sendEmptyMessageDelayed(MSG_OPEN_TEST_URL, 5000);
                // On Jelly Bean and later, dims or restores llBack to match whether the view can
                // go back.
                if (Integer.parseInt(android.os.Build.VERSION.SDK) >= Build.VERSION_CODES.JELLY_BEAN) {
                    changeGoForwardButton(webView);
                }
                super.onPageFinished(webView, s);
                // Registers the bridge handlers again after each page; onPageStarted does the
                // same, so the same names are registered repeatedly.
                initJs();
            }

            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView webView, String s) {
                Log.e("GAME-SOULoading", s);
                // A URL containing this host is treated as a forced logout: SetOffLine (observer
                // in initData), EventBusLogin (Login), cleared login flags and a server logout.
                // The method then goes on and lets the view load the URL.
                if (s.contains("www.baidu.com")) {
                    LiveEventBus.get().with("SetOffLine").post(true);
                    EventBus.getDefault().post(new EventBusLogin());
                    SPUtil.putBoolean("IS_LOGIN", false);
                    SPUtil.putLoginState(MyWebViewActivity.this, false);
                    OkHttpLogOut();
                }
                // Bind-WeChat marker link: returning true keeps the web view from navigating and
                // starts WeChat authorization instead, or shows an install prompt if WeChat is
                // missing.
                if (s.contains("web.edu-app.example/asset?type=bindWx")) {//微信绑定
                    if (AppUtils.isAppInstalled(MyWebViewActivity.this, AppUtils.WECHAT)) {
                        WechatLogin();
                    } else {
                        showToast("请安装微信最新客户端并登录之后重试!");
                    }
                    return true;
                }
                // Bind-Alipay marker link, handled the same way: it fetches auth info and starts
                // Alipay authorization, and the view does not navigate.
                if (s.contains("web.edu-app.example/asset?type=bindZfb")) {//支付宝绑定
                    if (AppUtils.isAppInstalled(MyWebViewActivity.this, AppUtils.ALIPAY)) {
                        GetAliPayHttp();
                    } else {
                        showToast("请安装支付宝最新客户端并登录之后重试!");

                    }
                    return true;
                }
                // Returning false lets the web view load every other URL itself.
                return false;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(com.tencent.smtt.sdk.WebView view, WebResourceRequest request) {

                Log.e("GAME-WRResponse", request.getUrl().toString());
                if (url.contains("www.baidu.com")) {
                    LiveEventBus.get().with("SetOffLine").post(true);
                    EventBus.getDefault().post(new EventBusLogin());
                    SPUtil.putBoolean("IS_LOGIN", false);
                    SPUtil.putLoginState(MyWebViewActivity.this, false);
                    OkHttpLogOut();
                }
                if (url.contains("web.edu-app.example/asset?type=bindWx")) {//微信绑定
                    // Moves the goBack, the WeChat call and the toast onto the main thread,
                    // because the view and UI may not be touched from the thread running this
                    // callback.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            webView.goBack();
                            if (AppUtils.isAppInstalled(MyWebViewActivity.this, AppUtils.WECHAT)) {
                                WechatLogin();
                            } else {
                                showToast("请安装微信最新客户端并登录之后重试!");
                            }
                        }
                    });
                }
                if (url.contains("web.edu-app.example/asset?type=bindZfb")) {//支付宝绑定
                    // Goes back 100 ms later on the main thread through mTestHandler, while the
                    // install check and the auth request go ahead here.
                    mTestHandler.postDelayed(new Runnable() {
                        public void run() {
                            webView.goBack();
                        }
                    }, 100);
                    if (AppUtils.isAppInstalled(MyWebViewActivity.this, AppUtils.ALIPAY)) {
                        GetAliPayHttp();
                    } else {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                showToast("请安装支付宝最新客户端并登录之后重试!");
                            }
                        });
                    }
                }
                // Handing back the default response keeps normal loading for every request.
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            protected void onCustomPageFinishd(WebView view, String url) {
                super.onCustomPageFinishd(view, url);
                // myTag 0 means the token has not yet been put into the page. writeData sets it to
                // 1 before reloading, so the reload does not write again, and Login sets it back
                // to 0 for the next session.
                if (RetrofitService.getInstance().myTag == 0) {
                    writeData();
                }
            }

            @Override
            public void onPageStarted(com.tencent.smtt.sdk.WebView view, String s, Bitmap bitmap) {
                super.onPageStarted(view, s, bitmap);
                initJs();
            }
        });
    }

    /**
     * Posted by logOut and by the forced-logout link. It resets the singleton flags so the next
     * page load writes the token again, broadcasts closeAll on BASE_ADDRESS, opens LoginActivity
     * with CLEAR_TOP and finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void Login(EventBusLogin eventBusLogin) {
        RetrofitService.getInstance().myTag = 0;
        RetrofitService.getInstance().X5Tag = 0;
        Intent intent = new Intent(BASE_ADDRESS);
        intent.putExtra("closeAll", 1);
        sendBroadcast(intent);
        startActivity(new Intent(MyWebViewActivity.this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @SuppressLint("Range")
    private void changeGoForwardButton(com.tencent.smtt.sdk.WebView view) {
        if (view.canGoBack())
            llBack.setAlpha(enable / 255f);
        else
            llBack.setAlpha(disable / 255f);
    }

    /**
     * Each name below must match the handler name the page's JavaScript calls through the bridge.
     * Where a handler calls function.onCallBack, it echoes the received data back to the page.
     */
    private void initJs() {
        webView.registerHandler("goIndex", new BridgeHandler() {
            @Override
            public void handler(Object data, CallBackFunction function) {
                Log.d("交互x", "通过调用Native方法接收数据：\n" + data);
                // Opens SingleActivity with argument 3 and then acknowledges the call to the page.
                SingleActivity.ShowOnToIt(MyWebViewActivity.this, 3);
                function.onCallBack("Native已经接收到数据：" + data + "，请确认！");
            }
        });
        webView.registerHandler("setPwd", new BridgeHandler() {
            @Override
            public void handler(Object data, CallBackFunction function) {
                if (!TextUtils.isEmpty(data.toString())) {
                    Log.d("交互0", "通过调用Native方法接收数据：\n" + data);
                    // Parses the payload into SetPwd only when it contains the login-password text
                    // or "login"; every payload is acknowledged either way.
                    if (data.toString().contains("登录密码") || data.toString().contains("login")) {
                        SetPwd set = gson.fromJson(data.toString(), SetPwd.class);
                    }
                }
                function.onCallBack("Native已经接收到数据：" + data + "，请确认！");
            }
        });
        webView.registerHandler("logOut", new BridgeHandler() {
            @Override
            public void handler(Object data, CallBackFunction function) {
                // A non-empty payload starts logout: the EventBusLogin event sends the user to
                // LoginActivity through Login, the local login flags are cleared and the server
                // session is ended.
                if (!TextUtils.isEmpty(data.toString())) {
                    Log.d("交互", "通过调用Native方法接收数据：\n" + data);
                    showToast("正在退出!");
                    EventBus.getDefault().post(new EventBusLogin());
                    SPUtil.putBoolean("IS_LOGIN", false);
                    SPUtil.putLoginState(MyWebViewActivity.this, false);
                    OkHttpLogOut();
                }
                function.onCallBack("Native已经接收到数据：" + data + "，请确认！");
            }
        });
        webView.registerHandler("payOrder", new BridgeHandler() {
            @Override
            public void handler(Object data, CallBackFunction function) {
                Log.e("交互4", "通过调用Native方法接收数据：" + data);
                // Chooses the route by substring of the raw JSON, in order: "alipay" wins over
                // "wxpay", which wins over "wallet". Example: a payload holding both "alipay" and
                // "wallet" goes to Alipay.
                if (data.toString().contains("alipay")) {
                    ShopWPay pay = gson.fromJson(data.toString(), ShopWPay.class);
                    toAliPay(pay.getData().getUrl());
                } else if (data.toString().contains("wxpay")) {
                    ShopZPay zpay = gson.fromJson(data.toString(), ShopZPay.class);
                    // The timestamp goes through string concatenation and Integer.parseInt, so any
                    // value above 2147483647 throws NumberFormatException before WeChat pay
                    // starts.
                    onWechat(new WxPay(zpay.getData().getAppid(), zpay.getData().getPartnerid(), zpay.getData().getPrepayid(), zpay.getData().getPackageX(), zpay.getData().getNoncestr(), Integer.parseInt(zpay.getData().getTimestamp() + ""), zpay.getData().getSign()));
                } else if (data.toString().contains("wallet")) {
                    X5Pay x5Pay = gson.fromJson(data.toString(), X5Pay.class);
                    Log.e("交互4", "X5Pay - {==" + x5Pay.toString());
                    // A non-empty order-id array opens the password dialog with payType 1, which
                    // later calls PayHttp; an empty array only shows a toast.
                    int[] ids = x5Pay.getOrderID();
                    if (ids.length > 0) {
                        passwordDialog(ids, 1);
                    } else {
                        showToast("坑爹呢你!");
                    }
                }
            }
        });
        webView.registerHandler("collagePayOrder", new BridgeHandler() {
            @Override
            public void handler(Object data, CallBackFunction function) {
                Log.e("交互7", "通过调用Native方法接收数据：" + data);
                // Same wallet flow as payOrder, but payType 2 sends the entered password to
                // OkhttpYE instead of PayHttp.
                if (data.toString().contains("wallet")) {
                    X5Pay x5Pay = gson.fromJson(data.toString(), X5Pay.class);
                    Log.e("交互7", "X5Pay - {==" + x5Pay.toString());
                    int[] ids = x5Pay.getOrderID();
                    if (ids.length > 0) {
                        passwordDialog(ids, 2);
                    } else {
                        showToast("坑爹呢你!");
                    }
                }
            }
        });
        // Same WeChat binding start as the bindWx marker link. The returned code arrives later as
        // EventBusWx and is bound in WxLogin.
        webView.registerHandler("bindWx", new BridgeHandler() {
            @Override
            public void handler(Object data, CallBackFunction function) {//绑定微信客户端登录
                Log.e("交互8", "通过调用Native方法接收数据：" + data);
                if (AppUtils.isAppInstalled(MyWebViewActivity.this, AppUtils.WECHAT)) {
                    WechatLogin();
                } else {
                    showToast("请安装微信最新客户端并登录之后重试!");
                }
            }
        });
        webView.registerHandler("shareToFriend", new BridgeHandler() {
            @Override
            public void handler(Object data, CallBackFunction function) {
                Log.e("交互7", "通过调用Native方法接收数据：" + data);
                // The share payload is parsed before the install check, so it is parsed even when
                // WeChat is missing. This handler passes platform index 0; shareToCircle passes 2.
                RqShare.Share share = gson.fromJson(data.toString(), RqShare.Share.class);
                if (AppUtils.isAppInstalled(MyWebViewActivity.this, AppUtils.WECHAT)) {
                    // The listener only shows toasts and logs; no result goes back to the page
                    // from here.
                    ShareUtil.ShareToArrorPT(MyWebViewActivity.this, share.getUrl(), "", share.getTitle(), share.getContent(), share.getPicture(), 0, new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            Log.e("分享-分享成功", platform.toString());
                            showToast("分享成功");
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            Log.e("分享-分享出错", platform.toString());
                            showToast("分享出错");
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            Log.e("分享-分享取消", platform.toString());
                            showToast("分享取消");
                        }
                    });
                } else {
                    showToast("请安装微信最新客户端并登录之后重试!");
                }
            }
        });
        webView.registerHandler("shareToCircle", new BridgeHandler() {
            @Override
            public void handler(Object data, CallBackFunction function) {
                Log.e("交互8", "通过调用Native方法接收数据：" + data);
                RqShare.Share share = gson.fromJson(data.toString(), RqShare.Share.class);
                if (AppUtils.isAppInstalled(MyWebViewActivity.this, AppUtils.WECHAT)) {
                    ShareUtil.ShareToArrorPT(MyWebViewActivity.this, share.getUrl(), "", share.getTitle(), share.getContent(), share.getPicture(), 2, new PlatformActionListener() {
                        @Override
                        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                            showToast("分享成功!");
                        }

                        @Override
                        public void onError(Platform platform, int i, Throwable throwable) {
                            showToast("分享出错");
                        }

                        @Override
                        public void onCancel(Platform platform, int i) {
                            showToast("分享取消");
                        }
                    });
                } else {
                    showToast("请安装微信最新客户端并登录之后重试!");
                }
            }
        });
        webView.registerHandler("bindZfb", new BridgeHandler() {
            @Override
            public void handler(Object data, CallBackFunction function) {
                Log.e("交互9", "通过调用Native方法接收数据：" + data);
                // Server auth info is fetched first (GetAliPayHttp) and then handed to Alipay; the
                // bind request itself runs when an EventBusAlipay arrives.
                if (AppUtils.isAppInstalled(MyWebViewActivity.this, AppUtils.ALIPAY)) {
                    GetAliPayHttp();
                } else {
                    showToast("请安装支付宝最新客户端并登录之后重试!");

                }
            }
        });
        webView.registerHandler("contactService", new BridgeHandler() {
            @Override
            public void handler(Object data, CallBackFunction function) {
                Log.e("交互10", "通过调用Native方法接收数据：" + data);
                // If the chat client has logged in before, the chat opens straight away. Otherwise
                // registerHX fetches chat credentials, logs in, and opens the chat on success.
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    toChat();
                } else {
                    registerHX();
                }
            }
        });
    }

    /**
     * The sign is computed after "time" is added and before "sign" itself goes in, so it covers
     * only the time field; the same order is kept in every signed request here.
     */
    private void registerHX() {
        Map<String, Object> map = new HashMap<>();
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiHX(map, new HttpEngine.DataListener() {
            @Override
            public void onRequestStart(int i) {
            }

            @Override
            public void onReceivedData(int i, Object data, int i1) {
                if (data != null) {
                    // The result is cast to RqHx. Tag 1 tells login to open the chat once the
                    // login succeeds.
                    RqHx rqHx = (RqHx) data;
                    if (rqHx.isOk()) {
                        login(rqHx.getResult().getEasemob_username(), rqHx.getResult().getEasemob_password(), 1);
                    }
                }
            }

            @Override
            public void onRequestEnd(int i) {
            }
        });
    }

    /**
     * Logs into the chat client on a new thread. Only tag 1 opens the chat after success; failures
     * are only logged.
     */
    private void login(String name, String pwd, int tag) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ChatClient.getInstance().login(name, pwd, new com.hyphenate.helpdesk.callback.Callback() {
                    @Override
                    public void onSuccess() {
                        Log.e("环信返回的", "登录成功!");
                        if (tag == 1) {
                            toChat();
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        Log.e("环信返回的", "登录失败!" + code + "--" + error);
                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });
            }
        }).start();
    }

    /**
     * Builds the helpdesk chat screen for the configured service IM number and starts it.
     */
    private void toChat() {
        startActivity(new IntentBuilder(this)
                .setServiceIMNumber("YOUR_KEFU_IM_NUMBER")//设置客服的im服务号，在后台设置
                .build());
    }

    private void GetAliPayHttp() {
        Map<String, Object> map = new HashMap<>();
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().GetAliKey(map, new HttpEngine.DataListener() {
            @Override
            public void onRequestStart(int i) {

            }

            @Override
            public void onReceivedData(int i, Object data, int i1) {
                if (data != null) {
                    StringResult result = (StringResult) data;
                    // Only a successful result goes on to Alipay authorization; null or failed
                    // results are dropped without a message.
                    if (result.isOK()) {
                        ZFBLogin(result.getResult());
                    }
                }
            }

            @Override
            public void onRequestEnd(int i) {

            }
        });
    }

    private void ZFBLogin(String authInfo) {
        //支付宝登录
        new ALiLoginUtils(this).authV2(authInfo);
    }

    /**
     * Asks WeChat for user-info authorization. WeChat echoes the state value back, and the code
     * comes back to this activity as EventBusWx, handled by WxLogin.
     */
    private void WechatLogin() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_微信登录";
        api.sendReq(req);
    }

    /**
     * Posted by PayHttp and OkhttpYE on success; it tells the page's payOrderResult handler
     * "SUCCESS".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GoInTo(EventPaySuccess success) {
        Send("payOrderResult", "SUCCESS");
    }

    /**
     * Posted by PayHttp on failure; it shows a toast and tells payOrderResult "FAIL".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GoOutTo(EventBusPayCancel cancel) {
        showToast("支付失败!");
        Send("payOrderResult", "FAIL");
    }

    /**
     * Wallet payment for group orders. order_arr is sent as a List<Integer> built by arrayAsList,
     * and the sign is computed after every other field, password included. On failure it only
     * shows the reason; no cancel event is posted.
     */
    private void OkhttpYE(int[] orderIds, String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("pay_type", "wallet");
        map.put("order_arr", arrayAsList(orderIds));
        map.put("pay_password", password);
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiYYEE(map, new HttpEngine.DataListener() {
            @Override
            public void onRequestStart(int type) {

            }

            @Override
            public void onReceivedData(int type, Object data, int i1) {
                if (data != null) {
                    ResultBean result = (ResultBean) data;
                    ToastUtils.showToastCenter(result.getReason());
                    if (result.isOk()) {
                        Log.d("支付结果", "支付成功");
                        EventBus.getDefault().post(new EventBusRefreshVip());
                        EventBus.getDefault().post(new EventPaySuccess());
                    }
                }
            }

            @Override
            public void onRequestEnd(int type) {

            }
        });

    }

    private void OkHttpLogOut() {
        // Ends the server session. The reply counts as success only when error_code equals
        // "SUCCESS"; any other code is only logged.
        RetrofitService.getInstance().ApiLoginOut(new HttpEngine.DataListener() {
            @Override
            public void onRequestStart(int requestId) {

            }

            @Override
            public void onReceivedData(int requestId, Object data, int i1) {
                // Only replies tagged Api_Login_Out are handled; the result is cast to ResultBean.
                if (requestId == RetrofitService.Api_Login_Out) {
                    ResultBean rqLogOut = (ResultBean) data;
                    Log.e("交互===", rqLogOut.getReason());
                    if (rqLogOut.getError_code().equals("SUCCESS")) {
                        ToastUtils.showToastCenter("退出登录成功!");
                    } else {
                        Log.e("交互===", rqLogOut.getReason());
                    }
                }
            }

            @Override
            public void onRequestEnd(int requestId) {

            }
        }, new RqNullPoint());
    }

    /**
     * Shows the pay-password dialog. initView looks up the input and close button, then initEvent
     * wires them.
     */
    private void passwordDialog(int[] orderIds, int payType) {
        new ComClickDialog(this, R.layout.dialog_pay_password) {
            private PayPsdInputView inputView;
            private ImageButton close;

            @Override
            public void initView() {
                View view = getContentView();
                inputView = view.findViewById(R.id.password);
                close = view.findViewById(R.id.ib_close);
            }

            @Override
            public void initEvent() {
                inputView.setComparePassword(new PayPsdInputView.onPasswordListener() {
                    @Override
                    public void onDifference(String oldPsd, String newPsd) {

                    }

                    @Override
                    public void onEqual(String psd) {

                    }

                    @Override
                    public void inputFinished(String inputPsd) {
                        if (payType == 1) {
                            PayHttp(orderIds, inputPsd);
                        } else {
                            OkhttpYE(orderIds, inputPsd);
                        }
                        dismiss();
                    }
                });
                // Closing the dialog only dismisses it; the page gets no payOrderResult for this
                // path.
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            }
        }.show();
    }

    /**
     * Shop wallet payment, signed like OkhttpYE. Success posts the VIP refresh and
     * EventPaySuccess; failure posts EventBusPayCancel, which sends "FAIL" to the page.
     */
    private void PayHttp(int[] orderIds, String pwd) {
        Map<String, Object> map = new HashMap<>();
        map.put("pay_type", "wallet");
        map.put("order_arr", arrayAsList(orderIds));
        map.put("pay_password", pwd);
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiShopWalletPay(map, new HttpEngine.DataListener() {
            @Override
            public void onRequestStart(int type) {
            }

            @Override
            public void onReceivedData(int type, Object o, int i1) {
                if (o != null) {
                    ResultBean result = (ResultBean) o;
                    Log.e("支付结果", result.toString());

                    showToast(result.getReason());
                    if (result.isOk()) {
                        Log.d("支付结果", "支付成功");
                        EventBus.getDefault().post(new EventBusRefreshVip());
                        EventBus.getDefault().post(new EventPaySuccess());
                    } else {
                        Log.d("支付结果", "支付错误");
                        EventBus.getDefault().post(new EventBusPayCancel());
                        // If the failure reason says no pay password is set, a web page for
                        // setting one is opened through TensentWebActivity.
                        if (result.getReason().contains("未设置支付密码")) {
                            TensentWebActivity.JumpToWeb(MyWebViewActivity.this, "https://www.edu-app.example/web/#/setSafepay", 1, "设置支付密码");
                        }
                    }
                }
            }

            @Override
            public void onRequestEnd(int type) {
            }
        });
    }

    /**
     * Boxes the ids in order so the request map holds a list; an empty array gives an empty list.
     */
    private List<Integer> arrayAsList(int[] orderIds) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < orderIds.length; i++) {
            list.add(orderIds[i]);
        }
        return list;
    }

    /**
     * Receives the SDK_PAY_FLAG message carrying the Alipay result string from the payment thread.
     */
    private Alihandler mHandler = new Alihandler();

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread; true asks the SDK
     * to show its loading indicator. The result string goes back through mHandler.
     */
    private void toAliPay(String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(MyWebViewActivity.this);
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Copies the parsed order fields into the WeChat pay request; the int timestamp is turned back
     * into a string for the builder.
     */
    private void onWechat(WxPay pay) {
        com.mirelor.chaoqijiaoyu.util.WXPayUtils.WXPayBuilder builder = new com.mirelor.chaoqijiaoyu.util.WXPayUtils.WXPayBuilder();
        builder.setAppId(pay.getAppid())
                .setNonceStr(pay.getNoncestr())
                .setPackageValue(pay.getPackageX())
                .setPartnerId(pay.getPartnerid())
                .setPrepayId(pay.getPrepayid())
                .setSign(pay.getSign())
                .setTimeStamp(pay.getTimestamp() + "")
                .build()
                .toWXPayNotSign(MyWebViewActivity.this, pay.getAppid());
    }

    /**
     * Gson output has backslashes and double quotes removed. Example: "SUCCESS" serializes with
     * quotes and reaches the page as SUCCESS. For objects every quote is removed too, so the page
     * gets unquoted text rather than JSON.
     */
    private void Send(String handlerName, Object data) {
        webView.callHandler(handlerName, gson.toJson(data).replace("\\", "").replace("\"", ""), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.e("提交返回的数据", data);
            }
        });
    }


    /**
     * Binds the WeChat account with the code from the authorization result. This is the EventBus
     * delivery; the LiveEventBus "wxpaycode" channel is handled separately in initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WxLogin(EventBusWx bus) {
        BDHttp("wechat", bus.getCode());
    }

    /**
     * Binds the Alipay account with the code from the authorization result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AliPayLogin(EventBusAlipay alipay) {
        BDHttp("alipay", alipay.getCode());
    }

    /**
     * Sends the bind request with the given type and code, signed over type, code and time.
     */
    private void BDHttp(String type, String code) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("code", code);
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiBdZW(map, new HttpEngine.DataListener() {
            @Override
            public void onRequestStart(int i) {

            }

            @Override
            public void onReceivedData(int i, Object data, int i1) {
                if (data != null) {
                    Log.e("绑定", data.toString() + "");
                    // Shows the server's reason and steps the view back one page, if it can,
                    // before reporting.
                    ToastUtils.showToastCenter(((ResultBean) data).getReason());
                    if (webView.canGoBack()) {
                        webView.goBack();
                    }
                    // After 600 ms the page's bindWxSuccess or bindZfbSuccess handler gets
                    // "SUCCESS" or "FAIL" from isOk; any other type sends nothing.
                    if (type.equals("wechat")) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                Send("bindWxSuccess", ((ResultBean) data).isOk() ? "SUCCESS" : "FAIL");
                            }
                        }, 600);
                    } else if (type.equals("alipay")) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                Send("bindZfbSuccess", ((ResultBean) data).isOk() ? "SUCCESS" : "FAIL");
                            }
                        }, 600);
                    }
                }
            }

            @Override
            public void onRequestEnd(int i) {

            }
        });
    }

    /**
     * Tapping the CLick image calls the page's bindWxpaySuccess handler with a fixed string and
     * shows the page's reply as a toast.
     */
    @OnClick(R.id.CLick)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.CLick:
                webView.callHandler("bindWxpaySuccess", "调用js", new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        showToast(data);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Writes the saved user token and the version code into the page's localStorage and then
     * reloads, so the page reads them on the next load. evaluateJavascript is used on KitKat and
     * later; older versions run javascript: URLs instead.
     */
    public void writeData() {
        String token = SPUtil.getUserToken(MyApplication.getInstance());
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // 注意调用的JS方法名要对应上
            //调用javascript的evaluateJavascript方法
            webView.evaluateJavascript("window.localStorage.setItem('token','" + token + "');", null);
            webView.evaluateJavascript("window.localStorage.setItem('versioncode','20');", null);
            // Only the KitKat branch also copies the token into the RetrofitService singleton.
            // Both branches set myTag to 1 so onCustomPageFinishd does not write again.
            RetrofitService.getInstance().Token = token;
            RetrofitService.getInstance().myTag = 1;
        } else {
            // 注意调用的JS方法名要对应上
            // 调用javascript的loadUrl方法去调用js方法
            webView.loadUrl("javascript:localStorage.setItem('token','" + token + "');");
            webView.loadUrl("javascript:localStorage.setItem('versioncode','20');");
            RetrofitService.getInstance().myTag = 1;
        }
        // The reload fires onCustomPageFinishd again, which skips writeData now that myTag is 1.
        webView.reload();
    }

    /**
     * Creates the image directory from ImageUtil.getDirPath, parents included, when it is missing.
     */
    private void fixDirPath() {
        String path = ImageUtil.getDirPath();
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Detaches the view from its parent before destroy, turning off JavaScript and removing child
     * views first.
     */
    @Override
    protected void onDestroy() {
        //释放资源
        if (webView != null) {
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.getSettings().setJavaScriptEnabled(false);
            webView.removeAllViews();
            webView.destroy();
        }
        // Starts a profile refresh whose reply lands after the activity is gone; its callback
        // writes only to preferences.
        MsgHttp();
        super.onDestroy();
        // Posts true on the "TAG" channel after super.onDestroy, so observers hear about it once
        // this screen has closed.
        LiveEventBus.get().with("TAG").post(true);
    }

    /**
     * Fetches the user's profile and stores the nickname, whether login and pay passwords are set,
     * and the Alipay and WeChat bind flags in preferences. Failed or null replies change nothing.
     */
    private void MsgHttp() {
        Map map = new HashMap();
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSign(map));
        Log.e("HttpUtil", "time:  " + TimeUtil.getNow());
        Log.e("HttpUtil", "sign:  " + HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiGetMineMsg(map, new HttpEngine.DataListener() {
            @Override
            public void onRequestStart(int type) {
            }

            @Override
            public void onReceivedData(int type, Object data, int i1) {
                if (data != null) {
                    RqPersional rq = (RqPersional) data;
                    if (rq.isOk()) {
                        Persional persional = rq.getResult();
                        SPUtil.putUserName(persional.getNickname());
                        SPUtil.putBoolean("is_password", persional.isIs_set_password());
                        SPUtil.putBoolean("is_set_paypass", persional.isIs_set_safepay());
                        SPUtil.putBoolean("IS_ALI", persional.isIs_bind_alipay());
                        SPUtil.putBoolean("IS_WECHAT", persional.isIs_bind_wechat());
                    }
                }

            }

            @Override
            public void onRequestEnd(int type) {
            }
        });
    }

    /**
     * Pre-Lollipop file input: keeps the callback until a picture is returned or the choice is
     * cancelled.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        mUploadMsg = uploadMsg;
        showOptions();
    }

    /**
     * Returning true tells the view that this activity will answer uploadMsg, which showOptions,
     * onActivityResult or restoreUploadMsg then does.
     */
    @Override
    public boolean openFileChooserCallBackAndroid5(com.tencent.smtt.sdk.WebView webView, ValueCallback<Uri[]> uploadMsg,
                                                   com.tencent.smtt.sdk.WebChromeClient.FileChooserParams fileChooserParams) {
        mUploadMsgForAndroid5 = uploadMsg;
        showOptions();
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick method after the base class has built the
        // activity.
        ButterKnife.bind(this);
    }

    /**
     * Answers the pending chooser callback with null and drops it, so the page's file input is
     * released. It checks mUploadMsg first; when both are set, only that one is answered.
     */
    private void restoreUploadMsg() {
        if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(null);
            mUploadMsg = null;
        } else if (mUploadMsgForAndroid5 != null) {
            mUploadMsgForAndroid5.onReceiveValue(null);
            mUploadMsgForAndroid5 = null;
        }
    }

    /**
     * Android6.0及以上设置权限
     */
    private void requestPermissionsAndroidM() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.CAMERA);
            PermissionUtil.requestPermissions(MyWebViewActivity.this, P_CODE_PERMISSIONS, permissions);
        }
    }


    /**
     * Canceling the options dialog (back key or a tap outside) releases the pending file callback.
     */
    private class DialogOnCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            restoreUploadMsg();
        }
    }

    /**
     * Offers the picture source choices. Every path that does not start a picker activity calls
     * restoreUploadMsg, so the page is never left waiting.
     */
    public void showOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MyWebViewActivity.this);
        builder.setOnCancelListener(new DialogOnCancelListener());
        builder.setTitle("请选择操作");
        builder.setItems(new String[]{"相册"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {// 相册
                    // Without read-storage permission on Marshmallow and later, it releases the
                    // callback, requests the permissions and stops; the user has to pick again
                    // after granting.
                    if (PermissionUtil.isOverMarshmallow()
                            && !PermissionUtil.isPermissionValid(MyWebViewActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        Toast.makeText(MyWebViewActivity.this, "请去\"设置\"中开启本应用的图片媒体访问权限", Toast.LENGTH_SHORT).show();
                        restoreUploadMsg();
                        requestPermissionsAndroidM();
                        return;
                    }
                    // A failure to start the picker, for example when ImageUtil.choosePicture
                    // throws, is turned into a toast and a released callback.
                    try {
                        mSourceIntent = ImageUtil.choosePicture();
                        startActivityForResult(mSourceIntent, REQUEST_CODE_PICK_IMAGE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(MyWebViewActivity.this, "请去\"设置\"中开启本应用的图片媒体访问权限", Toast.LENGTH_SHORT).show();
                        restoreUploadMsg();
                    }
                } else {
                    // Camera path: it needs both write-storage and camera permission, checked in
                    // that order, before ImageUtil.takeBigPicture is launched.
                    if (PermissionUtil.isOverMarshmallow()) {
                        if (!PermissionUtil.isPermissionValid(MyWebViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            Toast.makeText(MyWebViewActivity.this, "请去\"设置\"中开启本应用的图片媒体访问权限", Toast.LENGTH_SHORT).show();
                            restoreUploadMsg();
                            requestPermissionsAndroidM();
                            return;
                        }

                        if (!PermissionUtil.isPermissionValid(MyWebViewActivity.this, Manifest.permission.CAMERA)) {
                            Toast.makeText(MyWebViewActivity.this, "请去\"设置\"中开启本应用的相机权限", Toast.LENGTH_SHORT).show();
                            restoreUploadMsg();
                            requestPermissionsAndroidM();
                            return;
                        }
                    }
                    try {
                        mSourceIntent = ImageUtil.takeBigPicture();
                        startActivityForResult(mSourceIntent, REQUEST_CODE_IMAGE_CAPTURE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(MyWebViewActivity.this, "请去\"设置\"中开启本应用的相机和图片媒体访问权限", Toast.LENGTH_SHORT)
                                .show();
                        restoreUploadMsg();
                    }
                }
            }
        }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A canceled or failed pick answers both pending callbacks with null.
        if (resultCode != Activity.RESULT_OK) {
            if (null != mUploadMsg) {
                mUploadMsg.onReceiveValue(null);
            }
            if (null != mUploadMsgForAndroid5) {
                mUploadMsgForAndroid5.onReceiveValue(null);
            }
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_IMAGE_CAPTURE:
            case REQUEST_CODE_PICK_IMAGE:
                try {
                    // 正常情况
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        if (null == mUploadMsg) {
                            return;
                        }
                        String sourcePath = ImageUtil.retrievePath(this, mSourceIntent, data);
                        if (!TextUtils.isEmpty(sourcePath) && new File(sourcePath).exists()) {
                            Uri uri = Uri.fromFile(new File(sourcePath));
                            mUploadMsg.onReceiveValue(uri);
                            mUploadMsg = null;
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (null == mUploadMsgForAndroid5) {
                            return;
                        }
                        String sourcePath = ImageUtil.retrievePath(this, mSourceIntent, data);
                        if (!TextUtils.isEmpty(sourcePath) && new File(sourcePath).exists()) {
                            Uri uri = Uri.fromFile(new File(sourcePath));
                            // Lollipop and later expect an array; a single chosen picture becomes
                            // a one-element Uri array.
                            mUploadMsgForAndroid5.onReceiveValue(new Uri[]{uri});
                            mUploadMsgForAndroid5 = null;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {

    }

    /**
     * For P_CODE_PERMISSIONS it reports any denied permissions and releases the file callback;
     * other request codes go to the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case P_CODE_PERMISSIONS:
                requestResult(permissions, grantResults);
                restoreUploadMsg();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Collects permissions denied on Marshmallow and later and shows their readable names in one
     * toast. Each name is added with a leading comma and substring(1) drops the first one: denied
     * write, read and camera give "storage,storage,camera", because both storage permissions map
     * to the same string.
     */
    public void requestResult(String[] permissions, int[] grantResults) {
        List<String> needPermissions = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            // 在android 6.0之前会默认返回PERMISSION_GRANTED, 默认已经有了权限, 所以这里可以不用管
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED && PermissionUtil.isOverMarshmallow()) {
                needPermissions.add(permissions[i]);
            }
        }
        if (needPermissions.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < needPermissions.size(); i++) { // 循环拼装文字便于用户查看
                String str = needPermissions.get(i);
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(str)) {
                    sb.append("," + getString(R.string.permission_storage));
                } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(str)) {
                    sb.append("," + getString(R.string.permission_storage));
                } else if (Manifest.permission.CAMERA.equals(str)) {
                    sb.append("," + getString(R.string.permission_camera));
                }
            }
            Toast.makeText(this, "请允许使用\""+sb.substring(1).toString()+"\"权限, 以正常使用APP的所有功能.", Toast.LENGTH_SHORT).show();
        }
    }
}
