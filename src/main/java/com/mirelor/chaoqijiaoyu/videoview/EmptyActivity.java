/*
 * Shows a web page inside a full-screen activity and connects named script handlers in the page to
 * native login, payment, account-binding and logout flows. onCreate inflates the layout and binds
 * views, then initData reads url, type and title from the launching Intent, styles the system
 * bars, registers with EventBus and calls initWeb, which loads the content and installs the page
 * clients. Every page start and page finish calls initJs, which registers the handlers; those
 * handlers open the wallet password dialog, start a payment or third-party auth, or log out.
 * Results come back through EventBus subscribers, which report to the page through Send, while
 * onDestroy tears down the web view, unregisters from EventBus and asks the server for the profile
 * to refresh the stored flags.
 */
package com.mirelor.chaoqijiaoyu.videoview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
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
import com.mirelor.chaoqijiaoyu.newbean.RqNullPoint;
import com.mirelor.chaoqijiaoyu.newbean.RqPersional;
import com.mirelor.chaoqijiaoyu.newbean.SetPwd;
import com.mirelor.chaoqijiaoyu.retrofit.HttpEngine;
import com.mirelor.chaoqijiaoyu.retrofit.RetrofitService;
import com.mirelor.chaoqijiaoyu.ui.activity.LoginActivity;
import com.mirelor.chaoqijiaoyu.tensent.TensentWebActivity;
import com.mirelor.chaoqijiaoyu.util.AppUtils;
import com.mirelor.chaoqijiaoyu.util.ImageUtil;
import com.mirelor.chaoqijiaoyu.util.PermissionUtil;
import com.mirelor.chaoqijiaoyu.util.SPUtil;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;
import com.mirelor.chaoqijiaoyu.util.ToastUtils;
import com.mirelor.chaoqijiaoyu.util.Utils;
import com.mirelor.chaoqijiaoyu.util.WXPayUtils;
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

public class EmptyActivity extends AppCompatActivity implements ReWebChomeClient.OpenFileChooserCallBack {
    /**
     * Chooses how initWeb loads content: 1 loads url as an address, 2 passes url through
     * Utils.getHtmlData and loads the result as HTML, and any other value only reads and logs the
     * Intent's data Uri; initData sets it from the "type" extra and falls back to 1 when the extra
     * is absent.
     */
    private int type = 0;
    @BindView(R.id.My_WebView)
    BridgeWebView webView;
    /**
     * One Gson instance is shared by the bridge handlers, which parse the page's JSON payloads,
     * and by Send, which serializes values going back to the page.
     */
    Gson gson = new Gson();
    /**
     * 支付宝支付
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Receives the payment result Message posted from toAliPay's worker thread; what it does with
     * that result is defined in Alihandler.
     */
    private Alihandler mHandler = new Alihandler();
    /**
     * Assigned at the end of initData; WechatLogin calls sendReq on it, and the bridge handlers
     * that reach WechatLogin run from page callbacks that the main thread delivers after initData
     * has returned.
     */
    private IWXAPI api;
    /**
     * Passed together with the result Intent to ImageUtil.retrievePath in onActivityResult to
     * resolve the path of the picked or captured image.
     */
    private Intent mSourceIntent;//上传文件
    @BindView(R.id.img_subtitle)
    ImageView imgSubtitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.CLick)
    ImageView CLick;
    private String titles = "";
    /**
     * Both shouldOverrideUrlLoading and shouldInterceptRequest finish the activity when a URL
     * equals this string exactly, so a trailing slash or an added query string does not match.
     */
    private final String endUrl = "http://play.portal.example/gameEnd";
    //testMode，链接为/sdcard/outputHtml/html/"mCurrentUrl".html
    private boolean mNeedTestPage = false;
    private final int mUrlStartNum = 0;
    /**
     * Counts the test pages: each MSG_OPEN_TEST_URL loads "<mCurrentUrl>.html" and then increments
     * it, so starting from 0 the pages go 0.html, 1.html, 2.html and so on.
     */
    private int mCurrentUrl = mUrlStartNum;
    public static final int MSG_OPEN_TEST_URL = 0;
    private static final int MSG_INIT_UI = 1;
    /**
     * onPageFinished posts MSG_OPEN_TEST_URL with a 5000 ms delay, so in test mode each finished
     * page schedules the next numbered file and the loads form a chain; MSG_INIT_UI runs the whole
     * initWeb setup again.
     */
    private Handler mTestHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_OPEN_TEST_URL:
                    // With mNeedTestPage false the delayed message from onPageFinished does
                    // nothing, so normal browsing does not jump to test files.
                    if (!mNeedTestPage) {
                        return;
                    }

                    String testUrl = "file:///sdcard/outputHtml/html/"
                            + Integer.toString(mCurrentUrl) + ".html";
                    if (webView != null) {
                        webView.loadUrl(testUrl);
                    }
                    mCurrentUrl++;
                    break;
                case MSG_INIT_UI:
                    initWeb();
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Holds the multi-file chooser callback from openFileChooserCallBackAndroid5 until
     * onActivityResult, restoreUploadMsg or a dialog cancel hands it a value and clears it.
     */
    public ValueCallback<Uri[]> mUploadMsgForAndroid5;
    /**
     * Shows the tvTheEditor text view and makes tapping it start the WeChat authorization request
     * through WechatLogin.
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

    /**
     * Views must already be bound by ButterKnife, which onCreate does first, because this method
     * touches viewTitle, llBack and tvTitle right away.
     */
    protected void initData() {
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .transparentNavigationBar()  //透明导航栏
                .transparentBar()             //透明状态栏和导航栏
                .statusBarColor(R.color.colorPrimary)     //状态栏颜色
                .navigationBarColor(R.color.colorPrimaryDark) //导航栏颜色
                .barAlpha(0.5f)  //状态栏和导航栏透明度
                .statusBarDarkFont(false)   //状态栏字体为亮色
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)  //隐藏导航栏
                .fitsSystemWindows(true)   //解决状态栏和布局重叠问题
                .init();
        // EventBus throws when the same subscriber registers twice, so registration happens only
        // if this instance is not yet registered; onDestroy undoes it with the matching check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
         BaseActivity.setMargin(viewTitle);
        findViewById(R.id.close_h5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // fb_close starts hidden, but it still gets a listener, so showing it later is enough to
        // let it close the page.
        findViewById(R.id.fb_close).setVisibility(View.GONE);
        findViewById(R.id.fb_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        viewTitle.setVisibility(View.GONE);
        // Behaves like the hardware back key in onKeyDown: it steps back in the page history while
        // there is one and closes the activity otherwise.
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
        android.content.Intent intent = getIntent();
        // url feeds initWeb: it is the address to load when type is 1 and the input to
        // Utils.getHtmlData when type is 2.
        url = intent.getStringExtra("url");
        type = intent.getIntExtra("type", 1);
        titles = intent.getStringExtra("title");
        Log.e("返回的游戏链接", url);
        // initWeb branches on url and type, so it has to run after both have been read from the
        // Intent.
        initWeb();
        tvTitle.setText(titles);
        // createWXAPI is asked to check signatures, and registerApp uses the same app id, so the
        // later sendReq in WechatLogin goes out under this registration.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }


    /***
     * 点击返回上一页面而不是退出浏览器
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed only when the page has history; otherwise the activity's normal
        // back handling closes it.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Settings are applied first, then content is loaded according to type, then the chrome and
     * page clients are installed; load callbacks reach the clients later on the main thread, after
     * this method returns.
     */
    private void initWeb() {

        IX5WebViewExtension ex5 = webView.getX5WebViewExtension();
        if (ex5 != null) {
            ex5.setScrollBarFadingEnabled(false);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//支持与JS交互
        //支持通过JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
     String mUserAgent = webView.getSettings().getUserAgentString();
        // Pages that read the user agent see the stock string followed by a tab and
        // "ChaoQiClient/1.5.0", which lets them tell they run inside this app.
        webView.getSettings().setUserAgentString(mUserAgent + "\tChaoQiClient/1.5.0");
        settings.setDomStorageEnabled(true);
        // 适配屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        // File access stays on for the view, for example for the test pages under /sdcard, while
        // pages loaded from file URLs are kept from reading other file or cross-origin URLs.
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // The application cache is kept under the app's own cache directory.
        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setAppCacheEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        if (type == 1) {
            webView.loadUrl(url);
            // Only the address mode creates the image download directory.
            fixDirPath();
        } else if (type == 2) {
            webView.loadDataWithBaseURL(null, Utils.getHtmlData(url), "text/html", "utf-8", null);
        } else {
            // In this mode nothing is loaded: the Intent's data Uri is split into host, path,
            // query and the goodsId parameter, and these are only logged.
            Uri uri = getIntent().getData();
            String host = uri.getHost();
            String path = uri.getPath();
            String param = uri.getQuery();
            Log.e("MyWebView", "host = " + host + " path = " + path + " query = " + param);
            String param2 = uri.getQueryParameter("goodsId");
            Log.e("获取的参数为", "param = " + param2);
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // LOAD_CACHE_ELSE_NETWORK serves any cached copy, even an expired one, and uses the
            // network only on a cache miss.
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        //复写WebChromeClient的onProgressChanged方法
        webView.setWebChromeClient(new ReWebChomeClient(this) {
            // The title reported by the page replaces the title passed in the Intent, so tvTitle
            // follows whatever page is showing.
            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                Log.e("h5传递过来的数据", title + "//");
                tvTitle.setText(title);
                super.onReceivedTitle(webView, title);
                //设置标题
            }

            @Override
            public void onProgressChanged(WebView view, final int newProgress) {
                // The bar follows load progress and is hidden at 100; values below 100 only move
                // it.
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.INVISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }

        });
        // 对Webview的一些通知事件进行监听，加载到结束页时关闭页面
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            // Besides scheduling the test-page chain, this updates the back control's opacity from
            // the history state and registers the script handlers again once the page has
            // finished.
            @Override
            public void onPageFinished(WebView view, String url) {
                mTestHandler.sendEmptyMessageDelayed(MSG_OPEN_TEST_URL, 5000);
                // Build.VERSION.SDK holds the API level as a string, so it is parsed before the
                // comparison with JELLY_BEAN.
                if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.JELLY_BEAN) {
                    changeGoForwardButton(view);
                }
                super.onPageFinished(view, url);
                // initJs also runs in onPageStarted, so the handlers are registered at both the
                // start and the end of every load.
                initJs();

            }

            @Override
            protected void onCustomPageFinishd(WebView view, String url) {
                super.onCustomPageFinishd(view, url);
            }

            // Returning false lets the view load every URL itself; a match with endUrl only
            // requests finish() and does not stop the load.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("GAME-SOULoading",url);
                if (url.equals(endUrl)) {
                    finish();
                }
                return false;
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                // This sees resource requests as well, so endUrl is also caught when it is fetched
                // without a top-level navigation; super's response is returned, so nothing is
                // substituted.
                Log.e("GAME-WRResponse", webResourceRequest.getUrl().toString());
                if (webResourceRequest.getUrl().toString().equals(endUrl)) {
                    finish();
                }
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }


            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                initJs();
            }
        });
    }

    //退出登录
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Login(EventBusLogin eventLogin) {
        // The logOut bridge handler posts EventBusLogin, so this activity receives its own event:
        // it resets both RetrofitService tags, broadcasts closeAll=1 on BASE_ADDRESS, opens
        // LoginActivity with CLEAR_TOP and finishes.
        RetrofitService.getInstance().myTag=0;
        RetrofitService.getInstance().X5Tag = 0;
        Intent intent = new Intent(BaseActivity.BASE_ADDRESS);
        intent.putExtra("closeAll", 1);
        sendBroadcast(intent);
        Intent in = new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(in);
        finish();
    }

    /**
     * Opacity comes from enable and disable over 255: 255/255 = 1.0 when the page can go back, and
     * 120/255 ≈ 0.47 when it cannot.
     */
    @SuppressLint("Range")
    private void changeGoForwardButton(WebView view) {
        if (view.canGoBack()) {
            llBack.setAlpha(enable / 255f);
        } else {
            llBack.setAlpha(disable / 255f);
        }
    }

    /**
     * Registers eight handlers by name; the page calls them with a data object and a callback, and
     * some reply at once with an echo string while the payment and binding handlers report later
     * through Send.
     */
    private void initJs() {
        webView.registerHandler("goIndex", new BridgeHandler() {
            @Override
            public void handler(Object data, CallBackFunction function) {
                Log.d("交互x", "通过调用Native方法接收数据：\n" + data);
                SingleActivity.ShowOnToIt(EmptyActivity.this, 3);
                //在这里对data做相应数据处理，实现原生页面与h5页面的交互
                String rep = "Native已经接收到数据：" + data + "，请确认！";
                // The page gets a fixed sentence that echoes the data back to it, confirming that
                // the native side received the call.
                function.onCallBack(rep);
            }
        });
        webView.registerHandler("setPwd", new BridgeHandler() {
            @Override
            public void handler(Object data, CallBackFunction function) {
                // The payload is parsed into SetPwd only when its text contains the login-password
                // phrase or "login".
                if (!TextUtils.isEmpty(data.toString())) {
                    Log.d("交互0", "通过调用Native方法接收数据：\n" + data);
                    if (data.toString().contains("登录密码") || data.toString().contains("login")) {
                        SetPwd setPwd = gson.fromJson(data.toString(), SetPwd.class);
                    }
                }
                //在这里对data做相应数据处理，实现原生页面与h5页面的交互
                String rep = "Native已经接收到数据：" + data + "，请确认！";
                function.onCallBack(rep);
            }
        });
        webView.registerHandler("logOut", new BridgeHandler() {
            @Override
            public void handler(Object data, CallBackFunction function) {
                if (!TextUtils.isEmpty(data.toString())) {
                    Log.d("交互", "通过调用Native方法接收数据：\n" + data);
                    // The order matters: EventBusLogin leads to finish and the login screen, the
                    // stored login flags are cleared, and then the server logout request is sent;
                    // the page still gets its echo reply.
                    EventBus.getDefault().post(new EventBusLogin());
                    SPUtil.putBoolean("IS_LOGIN", false);
                    SPUtil.putLoginState(EmptyActivity.this, false);
                    OkHttpLogOut();
                }
                //在这里对data做相应数据处理，实现原生页面与h5页面的交互
                String rep = "Native已经接收到数据：" + data + "，请确认！";
                function.onCallBack(rep);
            }
        });
        webView.registerHandler("changeTabBar", new BridgeHandler() {
            @Override
            public void handler(Object data, CallBackFunction function) {
                if (!TextUtils.isEmpty(data.toString())) {
                    Log.d("交互", "通过调用Native方法接收数据：\n" + data);
                }
                //在这里对data做相应数据处理，实现原生页面与h5页面的交互
                String rep = "Native已经接收到数据：" + data + "，请确认！";
                function.onCallBack(rep);
            }
        });
        // The payment type is picked by substring, in order "alipay", "wxpay", "wallet"; the first
        // match wins, so a payload with both "alipay" and "wallet" goes to Alipay, and the outcome
        // comes back later as payOrderResult.
        webView.registerHandler("payOrder", new BridgeHandler() {
            @Override
            public void handler(Object data, CallBackFunction function) {
                Log.e("交互4", "通过调用Native方法接收数据：" + data);
                //在这里对data做相应数据处理，实现原生页面与h5页面的交互
                if (data.toString().contains("alipay")) {
                    ShopWPay shopWPay = gson.fromJson(data.toString(), ShopWPay.class);
                    toAliPay(shopWPay.getData().getUrl());
                } else if (data.toString().contains("wxpay")) {
                    ShopZPay shopZPay = gson.fromJson(data.toString(), ShopZPay.class);
                    // The timestamp is turned into text and parsed as an int, so a value outside
                    // the int range makes parseInt throw NumberFormatException.
                    onWechat(new WxPay(shopZPay.getData().getAppid(), shopZPay.getData().getPartnerid(),
                            shopZPay.getData().getPrepayid(), shopZPay.getData().getPackageX(),
                            shopZPay.getData().getNoncestr(), Integer.parseInt("" + shopZPay.getData().getTimestamp()),
                            shopZPay.getData().getSign()));
                } else if (data.toString().contains("wallet")) {
                    X5Pay x5Pay = gson.fromJson(data.toString(), X5Pay.class);
                    Log.e("交互4", "X5Pay - {==" + x5Pay.toString());
                    int[] ids = x5Pay.getOrderID();
                    // An empty order id array opens no dialog, so the page gets no payOrderResult
                    // for that call.
                    if (ids.length > 0) {
                        // Type 1 makes the password dialog pay through PayHttp; collagePayOrder
                        // passes 2, which pays through OkhttpYE.
                        passwordDialog(ids, 1);
                    }
                }
            }
        });

        // Handles only wallet payments for collage orders; payloads without "wallet" are logged
        // and get no reply.
        webView.registerHandler("collagePayOrder", new BridgeHandler() {
            @Override
            public void handler(Object data, CallBackFunction function) {
                Log.e("交互7", "通过调用Native方法接收数据：" + data);
                //在这里对data做相应数据处理，实现原生页面与h5页面的交互
                if (data.toString().contains("wallet")) {
                    X5Pay x5Pay = gson.fromJson(data.toString(), X5Pay.class);
                    Log.e("交互7", "X5Pay - {==" + x5Pay.toString());
                    int[] ids = x5Pay.getOrderID();
                    if (ids.length > 0) {
                        passwordDialog(ids, 2);
                    }
                }
            }
        });

        // The auth request is sent only when WeChat is installed; its code comes back as
        // EventBusWx, and WxLogin passes it on to BDHttp to bind the account.
        webView.registerHandler("bindWx", new BridgeHandler() {
            @Override
            public void handler(Object data, CallBackFunction function) {
                Log.e("交互8", "通过调用Native方法接收数据：" + data);
                //在这里对data做相应数据处理，实现原生页面与h5页面的交互
                if (AppUtils.isAppInstalled(EmptyActivity.this, AppUtils.WECHAT)) {
                    WechatLogin();
                }
            }
        });
        // When Alipay is installed, a signed auth string is fetched from the server first, and the
        // code from authorization comes back as EventBusAlipay, which AliPayLogin passes to
        // BDHttp.
        webView.registerHandler("bindZfb", new BridgeHandler() {
            @Override
            public void handler(Object data, CallBackFunction function) {
                Log.e("交互9", "通过调用Native方法接收数据：" + data);
                //在这里对data做相应数据处理，实现原生页面与h5页面的交互
                if (AppUtils.isAppInstalled(EmptyActivity.this, AppUtils.ALIPAY)) {
                    GetAliPayHttp();
                }
            }
        });
    }

    private void GetAliPayHttp() {
        Map<String, Object> map = new HashMap<>();
        map.put("time", TimeUtil.getNow());
        // The sign is computed over every other parameter before "sign" itself is added, so it
        // covers only "time" here; the other requests in this class follow the same order.
        String sign = HttpUtils.mapToSign(map);
        map.put("sign", sign);
        //支付宝接口
        RetrofitService.getInstance().GetAliKey(map, new HttpEngine.DataListener() {

            @Override
            public void onReceivedData(int requestId, Object object, int extra) {
                if (object != null) {
                    StringResult ress = (StringResult) object;
                    // Authorization starts only for a successful response; a null or failed
                    // response ends the flow with nothing sent to the page.
                    if (ress.isOK()) {
                        ZFBLogin(ress.getResult());
                    }
                }
            }

            @Override
            public void onRequestEnd(int requestId) {

            }
            @Override
            public void onRequestStart(int requestId) {

            }

        });
    }

    /**
     * Hands the server-provided auth string to ALiLoginUtils.authV2, which runs the Alipay
     * authorization.
     */
    private void ZFBLogin(String result) {
        ALiLoginUtils aLiLoginUtils = new ALiLoginUtils(this);
        aLiLoginUtils.authV2(result);
    }

    /**
     * Requests user-info scope; the state string travels with the request and comes back with the
     * authorization response.
     */
    private void WechatLogin() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_微信登录";
        api.sendReq(req);

    }

    /**
     * Wallet payment for collage orders: the server's reason is shown as a toast for every
     * non-null response, and only success posts the refresh and pay-success events, so a failure
     * here sends no result to the page.
     */
    private void OkhttpYE(int[] ids, String pwd) {
        Map<String, Object> map = new HashMap<>();
        map.put("pay_type", "wallet");
        // The ids go in as a boxed list, for example {3, 7} becomes [3, 7].
        map.put("order_arr", arrayAsList(ids));
        map.put("pay_password", pwd);
        map.put("time", TimeUtil.getNow());
        String sign = HttpUtils.mapToSign(map);
        map.put("sign", sign);
        RetrofitService.getInstance().ApiYYEE(map, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int requestId, Object object, int extra) {
                if (object != null) {
                    ResultBean res = (ResultBean) object;
                    ToastUtils.showToastCenter(res.getReason());
                    if (res.isOk()) {
                        Log.d("支付结果", "支付成功");
                        EventBus.getDefault().post(new EventBusRefreshVip());
                        EventBus.getDefault().post(new EventPaySuccess());
                    }
                }
            }

            @Override
            public void onRequestEnd(int requestId) {

            }

            @Override
            public void onRequestStart(int requestId) {

            }

        });
    }

    /**
     * Sends the logout request with an empty RqNullPoint body; the reply is handled only when its
     * request id is Api_Login_Out, and success means error_code equals "SUCCESS".
     */
    private void OkHttpLogOut() {
        RetrofitService.getInstance().ApiLoginOut(new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int requestId, Object o, int extra) {
                if (requestId == RetrofitService.Api_Login_Out) {
                    ResultBean res = (ResultBean) o;
                    Log.e("交互===", res.getReason());
                    if (res.getError_code().equals("SUCCESS")) {
                        ToastUtils.showToastCenter("退出登录成功!");
                    } else {
                        Log.e("交互===", res.getReason());
                    }
                }
            }

            @Override
            public void onRequestStart(int requestId) {

            }

            @Override
            public void onRequestEnd(int requestId) {

            }
        }, new RqNullPoint());

    }

    /**
     * The anonymous dialog captures ids and type; finishing the input sends the payment request
     * and then dismisses, while the close button dismisses without any request, so the page gets
     * no result.
     */
    private void passwordDialog(int[] ids, int type) {
        new ComClickDialog(this, R.layout.dialog_pay_password) {
            PayPsdInputView inputView;
            ImageButton close;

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

                    // type 1 goes to PayHttp (shop wallet pay) and any other value goes to
                    // OkhttpYE.
                    @Override
                    public void inputFinished(String inputPsd) {
                        // 输入完毕后，回调此方法
                        if (type == 1) {
                            PayHttp(ids, inputPsd);
                        } else {
                            OkhttpYE(ids, inputPsd);
                        }
                        dismiss();
                    }
                });
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
            }
        }.show();
    }

    /**
     * Opacity levels out of 255 used by changeGoForwardButton.
     */
    private final int disable = 120;
    private final int enable = 255;

    /**
     * Shop wallet payment: success posts the refresh and pay-success events, and failure posts
     * EventBusPayCancel, which makes GoOutTo send FAIL to the page.
     */
    private void PayHttp(int[] ids, String pwd) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("pay_type", "wallet");
        maps.put("order_arr", arrayAsList(ids));
        maps.put("pay_password", pwd);
        maps.put("time", TimeUtil.getNow());
        String sign = HttpUtils.mapToSign(maps);
        maps.put("sign", sign);
        RetrofitService.getInstance().ApiShopWalletPay(maps, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int requestId, Object object, int extra) {
                if (object != null) {

                    ResultBean res = (ResultBean) object;
                    Log.e("支付结果", res.toString());
                    if (res.isOk()) {
                        Log.d("支付结果", "支付成功");
                        EventBus.getDefault().post(new EventBusRefreshVip());
                        EventBus.getDefault().post(new EventPaySuccess());
                    } else {
                        Log.d("支付结果", "支付错误");
                        EventBus.getDefault().post(new EventBusPayCancel());
                        // When the server says no payment password has been set, the
                        // password-setup page also opens in TensentWebActivity, titled "设置支付密码".
                        if (res.getReason().contains("未设置支付密码")) {
                            TensentWebActivity.JumpToWeb(EmptyActivity.this, "https://www.portal.example/web/#/setSafepay", 1, "设置支付密码");
                        }
                    }
                }
            }

            @Override
            public void onRequestEnd(int requestId) {

            }

            @Override
            public void onRequestStart(int requestId) {

            }

        });
    }

    /**
     * Boxes each id in order; an empty array gives an empty list.
     */
    private List<Integer> arrayAsList(int[] id) {
        List<Integer> li = new ArrayList<>();
        for (int i = 0; i < id.length; i++) {
            li.add(id[i]);
        }
        return li;
    }

    /**
     * PayTask.pay blocks until the payment flow returns, so it runs on a new worker thread, and
     * its result string goes back through mHandler under SDK_PAY_FLAG.
     */
    private void toAliPay(String ali) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(EmptyActivity.this);
                String result = alipay.pay(ali, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Builds the request from the fields the server returned, including its sign, so nothing is
     * signed on the device; the timestamp goes back to text for the builder.
     */
    private void onWechat(WxPay Wxpay) {
        new WXPayUtils.WXPayBuilder()
                .setAppId(Wxpay.getAppid())
                .setNonceStr(Wxpay.getNoncestr())
                .setPackageValue(Wxpay.getPackageX())
                .setPartnerId(Wxpay.getPartnerid())
                .setPrepayId(Wxpay.getPrepayid())
                .setSign(Wxpay.getSign())
                .setTimeStamp(Wxpay.getTimestamp() + "")
                .build().toWXPayNotSign(EmptyActivity.this, Wxpay.getAppid());
    }

    /**
     * The Gson output loses every backslash and double quote, so "SUCCESS" serializes to
     * "\"SUCCESS\"" and is sent as SUCCESS, and an object such as {"a":1} is sent as {a:1}; the
     * page's reply is only logged.
     */
    private void Send(String msg, Object obj) {
        String data = gson.toJson(obj).replace("\\", "").replace("\"", "");
        webView.callHandler(msg, data, new CallBackFunction() {
            @Override
            public void onCallBack(String data) {//data是h5返回给java的参数
                Log.e("提交返回的数据", data);
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GoInTo(EventPaySuccess paySuccess) {
        // PayHttp and OkhttpYE post EventPaySuccess on a successful wallet payment, and this
        // passes SUCCESS to the page's payOrderResult handler on the main thread.
        Send("payOrderResult", "SUCCESS");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GoOutTo(EventBusPayCancel cancel) {
        // Triggered by EventBusPayCancel, which PayHttp posts on a failed payment, and tells the
        // page FAIL.
        Send("payOrderResult", "FAIL");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WxLogin(EventBusWx event) {
        // The WeChat auth code is sent to the server as a "wechat" binding.
        String code = event.getCode();
        BDHttp("wechat", code);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AliPayLogin(EventBusAlipay event) {
        String code = event.getCode();
        BDHttp("alipay", code);
    }

    /**
     * The type parameter hides the field of the same name; the response is cast to ResultBean, and
     * 600 ms later the page's bindWxSuccess or bindZfbSuccess handler gets SUCCESS or FAIL from
     * isOk, while a null response sends nothing.
     */
    private void BDHttp(String type, String code) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("type", type);
        maps.put("code", code);
        maps.put("time", TimeUtil.getNow());
        String sign = HttpUtils.mapToSign(maps);
        maps.put("sign", sign);
        RetrofitService.getInstance().ApiBdZW(maps, new HttpEngine.DataListener() {

            @Override
            public void onReceivedData(int requestId, Object object, int extra) {
                if (object != null) {
                    Log.e("绑定", object.toString() + "");
                    if (type.equals("wechat")) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                //给H5发送微信绑定结果
                                Send("bindWxSuccess", ((ResultBean) object).isOk() ? "SUCCESS" : "FAIL");
                            }
                        }, 600);
                    } else if (type.equals("alipay")) {
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                //给H5发送支付宝绑定结果
                                Send("bindZfbSuccess", ((ResultBean) object).isOk() ? "SUCCESS" : "FAIL");
                            }
                        }, 600);
                    }

                }
            }

            @Override
            public void onRequestEnd(int requestId) {

            }

            @Override
            public void onRequestStart(int requestId) {

            }

        });
    }


    /**
     * Writes the stored token into the page's localStorage, through evaluateJavascript on KitKat
     * and later or a javascript: URL before that, sets myTag to 1, and reloads so the page starts
     * again with the token present; only the KitKat branch also copies the token into
     * RetrofitService.Token.
     */
    public void writeData() {
        String token = SPUtil.getUserToken(MyApplication.getInstance());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("window.localStorage.setItem('token','" + token + "');", null);
            RetrofitService.getInstance().Token = token;
            RetrofitService.getInstance().myTag = 1;
        } else {
            webView.loadUrl("javascript:localStorage.setItem('token','" + token + "');");
            RetrofitService.getInstance().myTag = 1;
        }
        webView.reload();
    }

    /**
     * 修复下载图片的目录
     */
    private void fixDirPath() {
        // mkdirs also creates any missing parent directories, and an existing directory is left as
        // it is.
        String path = ImageUtil.getDirPath();
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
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

    @Override
    protected void onDestroy() {

        // Removing the view from its parent before destroy() keeps the layout from holding a
        // destroyed view; JavaScript is switched off and child views are removed first.
        if (webView != null) {
            //先从父布局移除，再销毁
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.getSettings().setJavaScriptEnabled(false);
            webView.removeAllViews();
            webView.destroy();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The profile request goes out while the activity is being destroyed; its callback writes
        // only to SPUtil and does not touch this activity's views.
        MsgHttp();
        super.onDestroy();
    }

    /**
     * Refreshes the stored nickname and the flags for login password, payment password, and Alipay
     * and WeChat binding from the signed profile request; a null or failed response leaves the
     * stored values unchanged.
     */
    private void MsgHttp() {
        Map<String, Object> map = new HashMap<>();
        map.put("time", TimeUtil.getNow());
        String sign = HttpUtils.mapToSign(map);
        map.put("sign", sign);
        Log.e("HttpUtil", "time:  " + TimeUtil.getNow());
        Log.e("HttpUtil", "sign:  " + HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiGetMineMsg(map, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int requestId, Object object, int extra) {
                if (object != null) {
                    RqPersional ress = (RqPersional) object;
                    if (ress.isOk()) {
                        Persional mPersional = ress.getResult();
                        SPUtil.putUserName(mPersional.getNickname());
                        SPUtil.putBoolean("is_password", mPersional.isIs_set_password());
                        SPUtil.putBoolean("is_set_paypass", mPersional.isIs_set_safepay());
                        SPUtil.putBoolean("IS_ALI", mPersional.isIs_bind_alipay());
                        SPUtil.putBoolean("IS_WECHAT", mPersional.isIs_bind_wechat());
                    }
                }
            }

            @Override
            public void onRequestStart(int i) {

            }

            @Override
            public void onRequestEnd(int i) {

            }
        });

    }

    @OnClick(R.id.CLick)
    public void onViewClicked(View view) {
        // Tapping CLick calls the page's bindWxpaySuccess handler with a fixed string and ignores
        // the reply.
        switch (view.getId()) {
            case R.id.CLick:
                String callbackData = "调用js";//这里是你返回或者传递的参数
                webView.callHandler("bindWxpaySuccess", callbackData, new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        //这里处理的是js界面处理完成之后返回的数据
                    }
                });
                break;
        }
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadFile, String acceptType) {
        // Keeps the single-file callback until onActivityResult, restoreUploadMsg or a dialog
        // cancel answers it.
        mUploadMsg = uploadFile;
        showOptions();
    }

    @Override
    public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        mUploadMsgForAndroid5 = filePathCallback;
        showOptions();
        // Returning true tells the view the chooser request is taken and the stored callback will
        // be answered later.
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout is inflated before ButterKnife binds the view fields, and
        // initData uses those fields.
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private String url;
    @BindView(R.id.tv_the_editor)
    TextView tvTheEditor;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.view_title)
    RelativeLayout viewTitle;
    /**
     * 还原文件选择回调状态
     */
    private void restoreUploadMsg() {
        // Answering with null closes out the page's pending file input; the single-file callback
        // is checked first, and one call clears at most one of the two.
        if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(null);
            mUploadMsg = null;
        } else if (mUploadMsgForAndroid5 != null) {
            mUploadMsgForAndroid5.onReceiveValue(null);
            mUploadMsgForAndroid5 = null;
        }
    }
    
    public void showOptions() {

    }

    /**
     * Attached to a dialog, cancelling it releases whatever file chooser callback is still
     * pending.
     */
    private class DialogOnCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            restoreUploadMsg();
        }
    }

    private ValueCallback<Uri> mUploadMsg;
    /**
     * onRequestPermissionsResult acts on this code; other codes go to the superclass.
     */
    private static final int P_CODE_PERMISSIONS = 101;//权限申请码
    /**
     * onActivityResult treats both request codes the same way.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 0;
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;
    /**
     * On M and later asks for storage read, storage write and camera under P_CODE_PERMISSIONS;
     * earlier versions ask for nothing.
     */
    private void requestPermissionsAndroidM() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<String>();
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.CAMERA);
            PermissionUtil.requestPermissions(this, P_CODE_PERMISSIONS, permissions);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick answers any pending callback with null so the page's chooser
        // ends.
        if (resultCode != RESULT_OK) {
            if (mUploadMsg != null) {
                mUploadMsg.onReceiveValue(null);
            }
            if (mUploadMsgForAndroid5 != null) {
                mUploadMsgForAndroid5.onReceiveValue(null);
            }
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
            case REQUEST_CODE_IMAGE_CAPTURE:
                // Android 版本号小于 21，即 Android 5.0 .
                try {
                    // Before Lollipop the single-Uri callback is used, and from Lollipop on the
                    // Uri array; a missing path or a file that does not exist leaves the callback
                    // pending.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        if (null == mUploadMsg) {
                            return;
                        }
                        String imgPath = ImageUtil.retrievePath(this, mSourceIntent, data);
                        if (!TextUtils.isEmpty(imgPath) && new File(imgPath).exists()) {
                            Uri fileUri = Uri.fromFile(new File(imgPath));
                            mUploadMsg.onReceiveValue(fileUri);
                            mUploadMsg = null;
                        }
                    }

                    // Android 版本号大于或等于 21，即 Android 5.0
                    else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (null == mUploadMsgForAndroid5) {
                            return;
                        }
                        String imgPath = ImageUtil.retrievePath(this, mSourceIntent, data);
                        if (!TextUtils.isEmpty(imgPath) && new File(imgPath).exists()) {
                            Uri uriImg = Uri.fromFile(new File(imgPath));
                            mUploadMsgForAndroid5.onReceiveValue(new Uri[]{uriImg});
                            mUploadMsgForAndroid5 = null;
                        }

                    }
                } catch (Exception e) {
                    // Any exception while resolving the path is printed and the result is dropped.
                    e.printStackTrace();
                }

                break;
        }
    }

    //android6.0动态获取权限管理回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case P_CODE_PERMISSIONS:
                // Denied permissions are collected first, then the pending upload callback is
                // answered with null, because the chooser cannot go on after the permission
                // prompt.
                requestResult(permissions, grantResults);
                //还原文件选择回调
                restoreUploadMsg();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
    /**
     * Collects denied permissions when PermissionUtil reports Marshmallow or later and turns them
     * into labels; both storage permissions map to the same label, so it can appear twice.
     */
    public void requestResult(String[] permissions, int[] grantResults) {
        ArrayList<String> needPermissions = new ArrayList<String>();

        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                //判断是否6.0以上版本
                if (PermissionUtil.isOverMarshmallow()) {
                    needPermissions.add(permissions[i]);
                }
            }
        }

        if (needPermissions.size() > 0) {
            StringBuilder s = new StringBuilder();
            for (int i = 0; i < needPermissions.size(); i++) {
                String curPermission = needPermissions.get(i);
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(curPermission)) {
                    s.append("," + getString(R.string.permission_storage));
                } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(curPermission)) {
                    s.append("," + getString(R.string.permission_storage));
                } else if (Manifest.permission.CAMERA.equals(curPermission)) {
                    s.append("," + getString(R.string.permission_camera));
                }
            }
            // substring(1) drops the leading comma, so denied storage and camera give ",S,C" and
            // then "S,C", where S and C are the two labels; this needs at least one matched
            // permission, and the three checked are the ones requestPermissionsAndroidM asks for.
            String tips = "请允许使用\"" + s.substring(1).toString() + "\"权限, 以正常使用APP的所有功能.";
        }
    }

    /**
     * 设置布局
     *
     * @return 布局ID
     */
    protected int setLayoutId() {
        // onCreate inflates whatever this returns, so a subclass can override it to supply another
        // layout.
        return R.layout.activity_my_web_view_game;
    }

    /**
     * 初始化布局
     */
    protected void initView() {

    }

}
