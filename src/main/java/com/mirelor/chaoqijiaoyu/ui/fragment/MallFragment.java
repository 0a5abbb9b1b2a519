/*
 * Shows the shop as a web page in an X5 BridgeWebView and connects it to native features through
 * named JavaScript bridge handlers: tab and title bar switching, sharing, payment, WeChat and
 * Alipay account binding, support chat and logout. Calls from the page arrive through the handlers
 * that initJs registers, and Send pushes results back to page handlers such as payOrderResult or
 * bindWxSuccess. Alipay and WeChat payments go through their SDKs; wallet payments first open a
 * password dialog, and an EventBusPay arriving on "pay_http" triggers the signed server request.
 * Outcomes are posted on EventBus and come back to this fragment's subscribers, which forward them
 * to the page. The login token is written into the page's localStorage once per session, gated by
 * the shared RetrofitService.myTag flag, which Login resets to 0.
 */
package com.mirelor.chaoqijiaoyu.ui.fragment;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.hyphenate.chat.ChatClient;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.mirelor.chaoqijiaoyu.MyApplication;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.SingleActivity;
import com.mirelor.chaoqijiaoyu.alipay.Alihandler;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.base.BaseFragment;
import com.mirelor.chaoqijiaoyu.base.OnBackListener;
import com.mirelor.chaoqijiaoyu.bean.JSShare;
import com.mirelor.chaoqijiaoyu.bean.Persional;
import com.mirelor.chaoqijiaoyu.bean.ShopWPay;
import com.mirelor.chaoqijiaoyu.bean.ShopZPay;
import com.mirelor.chaoqijiaoyu.bean.StringResult;
import com.mirelor.chaoqijiaoyu.bean.WxPay;
import com.mirelor.chaoqijiaoyu.bean.X5Pay;
import com.mirelor.chaoqijiaoyu.chat.MyBaseChatActivity;
import com.mirelor.chaoqijiaoyu.eventBus.EventBusAlipay;
import com.mirelor.chaoqijiaoyu.eventBus.EventBusLogin;
import com.mirelor.chaoqijiaoyu.eventBus.EventBusPay;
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
import com.mirelor.chaoqijiaoyu.newbean.SetPwd;
import com.mirelor.chaoqijiaoyu.retrofit.HttpEngine;
import com.mirelor.chaoqijiaoyu.retrofit.RetrofitService;
import com.mirelor.chaoqijiaoyu.tools.MyWebViewActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.LoginActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.PayDialogActivity;
import com.mirelor.chaoqijiaoyu.util.AnimationUtil;
import com.mirelor.chaoqijiaoyu.util.AppUtils;
import com.mirelor.chaoqijiaoyu.util.ImageUtil;
import com.mirelor.chaoqijiaoyu.util.SPUtil;
import com.mirelor.chaoqijiaoyu.util.ShareUtil;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;
import com.mirelor.chaoqijiaoyu.util.ToastUtils;
import com.mirelor.chaoqijiaoyu.util.Utils;
import com.mirelor.chaoqijiaoyu.util.WXPayUtils;
import com.mirelor.chaoqijiaoyu.util.ali.ALiLoginUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商城
 */

public class MallFragment extends BaseFragment  implements ReWebChomeClient.OpenFileChooserCallBack, OnBackListener {
    @BindView(R.id.view_title)
    RelativeLayout viewTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.img_subtitle)
    ImageView imgSubtitle;
    @BindView(R.id.tv_the_editor)
    TextView tvTheEditor;
    /**
     * Chooses how initWeb loads content: 1 loads url directly, 2 loads HTML built from it by
     * Utils.getHtmlData, and any other value loads nothing.
     */
    private int type = 1;
    @BindView(R.id.CLick)
    ImageView CLick;
    /**
     * Initial text for tvTitle; onReceivedTitle later replaces it with any non-empty page title.
     */
    private String titles = "";

    private String  url = "https://www.chaoqick.com/web/#/";
    @BindView(R.id.My_WebView)
    BridgeWebView webView;
    @BindView(R.id.view_topter)
    View viewTopter;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    /**
     * Stored file-chooser callbacks; the web chrome client hands them over through the two
     * openFileChooser callbacks at the end of the class.
     */
    private Intent mSourceIntent;
    /**
     * 覆盖图片选择
     */
    private ValueCallback<Uri> mUploadMsg;
    /**
     * 覆盖文件选择之后新增
     */
    public ValueCallback<Uri[]> mUploadMsgForAndroid5;
    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always falls into the toast branch.
     */
    private long time;
    /**
     * Edit state sent to the page with "editCart", either 0 or 1. Each tap on the edit button
     * flips it through onTagNum.
     */
    int abTag = 0;


    /**
     * WeChat API handle, set up in initDato and used by WechatLogin to send the authorization
     * request.
     */
    private IWXAPI api;

    /**
     * Cached user profile read in initDato. It may be null, which is why contactService checks it
     * before logging into chat.
     */
    private Persional bean;

    Unbinder unbinder;


    /**
     * Creates the fragment with an empty argument bundle; no arguments are read back in the shown
     * code.
     */
    public static MallFragment newInstance() {
        Bundle args = new Bundle();
        MallFragment fragment = new MallFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout from setLayoutId, and ButterKnife binds the fields
        // above to that view, so the bound fields exist only between this call and onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings so the fields no longer hold the destroyed view hierarchy.
        unbinder.unbind();
    }
    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_web_view;
    }
    @Override
    protected void initDato() {
        // EventBus throws if the same subscriber is registered twice, so the check keeps repeated
        // initialisation from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Reads the saved user profile, which holds the chat credentials used by contactService.
        bean = SPUtil.getBase64Obj("user_info", Persional.class);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button only steps back inside the web history; it never leaves the
                // fragment.
                if (webView.canGoBack()){
                    webView.goBack();
                }
            }
        });
        tvTheEditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches the label between "编辑" and "完成". Both branches send the flipped tag:
                // with abTag 0 the page gets 1 and abTag becomes 1, and the next tap sends 0.
                if(tvTheEditor.getText().toString().equals("编辑")){
                    tvTheEditor.setText("完成");
                    Send("editCart",onTagNum(abTag));



                }else if(tvTheEditor.getText().toString().equals("完成")){
                    tvTheEditor.setText("编辑");
                    Send("editCart",onTagNum(abTag));

                }
                // Runs even when the label matches neither text, so abTag still flips in that case
                // while nothing is sent.
                abTag=onTagNum(abTag);
            }
        });
        // Needs the bound webView and the current type and url, so it runs after binding and
        // before the title is set.
        initWeb();
        tvTitle.setText(titles);
        // Creates the WeChat API with the given app id and registers that same id, which
        // WechatLogin's sendReq relies on.
        api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");

    }

    @Override
    protected void initView() {
        // The title bar stays hidden until the page calls changeTabBar with a value containing
        // "1".
        viewTitle.setVisibility(View.GONE);
        setLHairBuffer(viewTopter);
        progressBar.setVisibility(View.GONE);
        // Wallet payments resume here after the password is entered. The observer is tied to this
        // fragment's lifecycle, and type 1 goes to the shop wallet endpoint while any other type
        // goes to OkhttpYE.
        LiveEventBus.get().with("pay_http", EventBusPay.class).observe(this, new Observer<EventBusPay>() {
            @Override
            public void onChanged(@Nullable EventBusPay s) {
                if(s.getType()==1){
                    PayHttp(s.getOrderIds(),s.getPassword());
                }else{
                    OkhttpYE(s.getOrderIds(),s.getPassword());
                }

            }
        });

    }

    public final static int MSG_OPEN_TEST_URL = 0;
    /**
     * While false, MSG_OPEN_TEST_URL messages return without loading anything.
     */
    private boolean mNeedTestPage = false;
    private final int mUrlStartNum = 0;
    /**
     * Index of the next local test page; each load uses the name "<index>.html" and then
     * increments it, so the first is "0.html".
     */
    private int mCurrentUrl = mUrlStartNum;




    /**
     * Handles the delayed test-page message posted from onPageFinished and the MSG_INIT_UI message
     * that reruns initWeb.
     */
    @SuppressLint("HandlerLeak")
    private Handler mTestHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_OPEN_TEST_URL:
                    if (!mNeedTestPage) {
                        return;
                    }

                    // Builds a local file URL from the current index, for example index 3 gives
                    // ".../html/3.html".
                    String testUrl = "file:///sdcard/outputHtml/html/" + Integer.toString(mCurrentUrl) + ".html";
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
     * Alpha levels on a 0 to 255 scale for the back button: 120/255 is about 0.47 when there is no
     * history, and 255/255 is fully opaque.
     */
    private final int disable = 120;
    private final int enable = 255;

    private final static int MSG_INIT_UI = 1;
    /**
     * One Gson instance shared by every bridge handler that parses JSON and by Send when it
     * serialises values.
     */
    Gson gson = new Gson();

    /**
     * 初始化 WEB
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWeb() {
        /*webview清除cache
         */
        if (webView != null) {
            // Clears the cache on each setup, so the page is fetched again whenever initWeb runs,
            // including through MSG_INIT_UI.
            webView.clearCache(true);
        }

        IX5WebViewExtension ix5 = webView.getX5WebViewExtension();
        if (ix5 != null) {
            ix5.setScrollBarFadingEnabled(false);
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        String old_UA = webView.getSettings().getUserAgentString();
        // Adds a tab-separated client marker to the browser user agent, which the page can read to
        // detect that it runs inside this app.
        String new_UA = old_UA + "\tChaoQiClient/1.5.0\tversioncode20";
        webView.getSettings().setUserAgentString(new_UA);

        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        // File access is allowed, but file URLs may not read other files or other origins, because
        // of the two settings that follow.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        webSettings.setAppCachePath(getContext().getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAppCacheEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // Type 1 loads the address and makes sure the image directory exists for uploads and
        // downloads; type 2 renders HTML with a null base URL.
        if (type == 1) {
            webView.loadUrl(url);

            fixDirPath();
        } else if (type == 2) {
            webView.loadDataWithBaseURL(null, Utils.getHtmlData(url), "text/html", "utf-8", null);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Prefers cached resources and falls back to the network. It is applied after the load
            // call above has already started.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        webView.setWebChromeClient(new ReWebChomeClient(this) {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                Log.e("h5传递过来的数据",title+"//");
                // An empty title leaves the previous title in place instead of blanking the bar.
                if (TextUtils.isEmpty(title)) {

                } else {

                    tvTitle.setText(title);
                }
                super.onReceivedTitle(view, title);
            }
        });
        webView.setWebViewClient(new BridgeWebViewClient(webView) {

            @Override
            public void onPageFinished(WebView webView, String s) {
                // Posts the test-page message 5 seconds after every page finishes; the handler
                // ignores it unless mNeedTestPage is set.
                mTestHandler.sendEmptyMessageDelayed(MSG_OPEN_TEST_URL, 5000);
                // Parses the SDK level from its string form; the back button alpha is refreshed on
                // Jelly Bean and later.
                if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.JELLY_BEAN) {
                    //按钮状态初始化
                    changeGoForwardButton(webView);
                }
                super.onPageFinished(webView, s);
                // initJs runs on page start, on page finish and at the end of initWeb, so the
                // handlers are registered again for each page and the tab bar is reset while there
                // is no history.
                initJs();
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {

                super.onPageStarted(webView, s, bitmap);
                initJs();

            }

            @Override
            protected void onCustomPageFinishd(WebView webView, String s) {
                super.onCustomPageFinishd(webView, s);
                // Writes the token only while the shared myTag is 0. writeData sets it to 1, which
                // stops the reload it triggers from writing again; Login resets it to 0 for the
                // next session.
                if (RetrofitService.getInstance().myTag == 0) {
                    writeData();
                }
            }
        });
        initJs();
    }

    /**
     * 动态设置返回按钮的状态
     */
    @SuppressLint("Range")
    private void changeGoForwardButton(WebView view) {
        // Sets the back button to full opacity when the page can go back, and to the dimmed level
        // otherwise.
        if (view.canGoBack())
            llBack.setAlpha(enable / 255f);
        else
            llBack.setAlpha(disable / 255f);
    }

    /**
     * fix the file path ,make sure the upload and download can't be failed
     */
    private void fixDirPath() {
        String dirPath = ImageUtil.getDirPath();
        File destDir = new File(dirPath);

        // Creates the directory and any missing parents only when it is absent, so existing
        // folders are left alone.
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
    }

    private void initJs() {

        // At the root of the web history the native tab bar is shown again, no matter what the
        // page last asked for.
        if (!webView.canGoBack()) {
            SingleActivity.isTabShow(1);
            SingleActivity.isTabShow(1);
        }

        webView.registerHandler("changeTabBar", new BridgeHandler() {

            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public void handler(Object data, CallBackFunction function) {
                Log.e("交互1", "通过调用Native方法接收数据：" + data);
                // The payload is checked by substring, and "1" is tested first, so a value
                // containing both digits, such as "10", hides the tabs and shows the animated
                // title bar.
                if (data.toString().contains("1")) {
                    SingleActivity.isTabShow(0);
                    SingleActivity.isTabShow(0);
                    llBack.setVisibility(View.VISIBLE);
                    viewTitle.setVisibility(View.VISIBLE);
                    AnimationUtil.rightMoveToViewLocation(viewTitle, 500);
                } else if (data.toString().contains("0")) {
                    SingleActivity.isTabShow(1);
                    SingleActivity.isTabShow(1);
                    llBack.setVisibility(View.GONE);
                    viewTitle.setVisibility(View.GONE);
                    AnimationUtil.moveToViewTop(viewTitle, 500);
                }
            }
        });
        webView.registerHandler("showEditBtn", new BridgeHandler() {

            @Override
            public void handler(Object data, CallBackFunction function) {
                Log.e("交互2", "通过调用Native方法接收数据：" + data);
                // Shows or hides the edit button when the payload contains "1" or "0"; any other
                // payload leaves it unchanged.
                if (data.toString().contains("1")) {
                    tvTheEditor.setVisibility(View.VISIBLE);
                } else if (data.toString().contains("0")) {
                    tvTheEditor.setVisibility(View.GONE);
                }
            }
        });
        webView.registerHandler("shareToFriend", new BridgeHandler() {

            @Override
            public void handler(Object data, CallBackFunction function) {
                Log.e("交互5", "通过调用Native方法接收数据：" + data);
                // Expects a JSON payload with url and text; the text is passed as both title and
                // content.
                JSShare jsShare = gson.fromJson(data.toString(), JSShare.class);

                // The platform index is 0 here and 2 in shareToCircle, which is the only
                // difference between the two handlers.
                ShareUtil.ShareToArrorPT(getContext(), jsShare.getUrl(), "", jsShare.getText(), jsShare.getText(), "", 0, new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        showToast("分享成功!");
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        showToast("分享出错!" + throwable.getMessage());
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        showToast("分享取消!");
                    }
                });
            }
        });
        webView.registerHandler("shareToCircle", new BridgeHandler() {

            @Override
            public void handler(Object data, CallBackFunction function) {
                Log.e("交互6", "通过调用Native方法接收数据：" + data);
                JSShare jsShare = gson.fromJson(data.toString(), JSShare.class);
                ShareUtil.ShareToArrorPT(getContext(), jsShare.getUrl(), "", jsShare.getText(), jsShare.getText(), "", 2, new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        showToast("分享成功!");
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        showToast("分享出错!" + throwable.getMessage());
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        showToast("分享取消!");
                    }
                });

            }
        });
        webView.registerHandler("goIndex", new BridgeHandler() {
            @Override
            public void handler(Object data, CallBackFunction function) {
                Log.d("交互x", "通过调用Native方法接收数据：\n" + data);
                // Asks SingleActivity to switch to index 3 and replies to the page so its callback
                // fires.
                SingleActivity.ShowOnToIt(getContext(),3);
                //回传值 
                function.onCallBack("Native已经接收到数据：" + data + "，请确认！");
            }
        });
        webView.registerHandler("setPwd", new BridgeHandler() {

            @Override
            public void handler(Object data, CallBackFunction function) {
                // The payload is parsed only when it mentions a login password; in every case the
                // page gets the reply below.
                if (!TextUtils.isEmpty(data.toString())) {
                    Log.d("交互0", "通过调用Native方法接收数据：\n" + data);
                    if (data.toString().contains("登录密码") || data.toString().contains("login")) {
                        SetPwd setPwd = gson.fromJson(data.toString(), SetPwd.class);
                    }
                }
                //回传值
                function.onCallBack("Native已经接收到数据：" + data + "，请确认！");
            }
        });
        webView.registerHandler("logOut", new BridgeHandler() {

            @Override
            public void handler(Object data, CallBackFunction function) {
                // A non-empty payload signs the user out: it posts EventBusLogin, which the Login
                // subscriber handles, clears the saved login state and calls the server logout.
                if (!TextUtils.isEmpty(data.toString())) {
                    Log.d("交互", "通过调用Native方法接收数据：\n" + data);
                    showToast("正在退出!");
                    EventBus.getDefault().post(new EventBusLogin());
                    SPUtil.putBoolean("IS_LOGIN", false);
                    SPUtil.putLoginState(getContext(), false);
                    OkHttpLogOut();
                }
                //回传值
                function.onCallBack("Native已经接收到数据：" + data + "，请确认！");
            }
        });
        webView.registerHandler("payOrder", new BridgeHandler() {

            @Override
            public void handler(Object data, CallBackFunction function) {
                Log.e("交互4", "通过调用Native方法接收数据：" + data);
                // The payment channel is picked by substring. "alipay" parses a ShopWPay and pays
                // with its url, "wxpay" parses a ShopZPay for the WeChat SDK, and anything else is
                // treated as a wallet order.
                if (data.toString().contains("alipay")) {
                    ShopWPay ali = gson.fromJson(data.toString(), ShopWPay.class);
                    toAliPay(ali.getData().getUrl());
                } else if (data.toString().contains("wxpay")) {
                    ShopZPay shopZPay = gson.fromJson(data.toString(), ShopZPay.class);
                    // The timestamp is converted to text and parsed as an int, so a value outside
                    // the int range makes parseInt throw.
                    WxPay wxPay = new WxPay(shopZPay.getData().getAppid(), shopZPay.getData().getPartnerid(), shopZPay.getData().getPrepayid(), shopZPay.getData().getPackageX(), shopZPay.getData().getNoncestr(), Integer.parseInt("" + shopZPay.getData().getTimestamp()), shopZPay.getData().getSign());
                    onWechat(wxPay);
                } else {
                    X5Pay x5Pay = gson.fromJson(data.toString(), X5Pay.class);
                    Log.e("交互4", "X5Pay - {==" + x5Pay.toString());
                    int[] orderIds = x5Pay.getOrderID();
                    // An empty order id list shows a toast instead of opening the password dialog.
                    if (orderIds.length > 0) {
                        passwordDialog(orderIds, 1);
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
                // Group-buy orders are handled only for wallet payments, using dialog type 2;
                // other payloads are ignored.
                if (data.toString().contains("wallet")) {
                    X5Pay x5Pay = gson.fromJson(data.toString(), X5Pay.class);
                    Log.e("交互7", "X5Pay - {==" + x5Pay.toString());
                    int[] orderIds = x5Pay.getOrderID();
                    if (orderIds.length > 0) {
                        passwordDialog(orderIds, 2);
                    } else {
                        showToast("坑爹呢你!");
                    }
                }
            }
        });
        webView.registerHandler("bindWx", new BridgeHandler() {

            @Override
            public void handler(Object data, CallBackFunction function) {
                Log.e("交互8", "通过调用Native方法接收数据：" + data);
                // Binding needs the WeChat app; the auth code comes back as an EventBusWx event,
                // handled by WxLogin.
                if (AppUtils.isAppInstalled(getContext(), AppUtils.WECHAT)) {
                    WechatLogin();
                } else {
                    showToast("请安装微信最新客户端并登录之后重试!");
                }

            }
        });
        webView.registerHandler("bindZfb", new BridgeHandler() {

            @Override
            public void handler(Object data, CallBackFunction function) {
                Log.e("交互9", "通过调用Native方法接收数据：" + data);
                // Fetches an auth string from the server and then starts Alipay authorization; the
                // code comes back as an EventBusAlipay event, handled by AliPayLogin.
                if (AppUtils.isAppInstalled(getContext(), AppUtils.ALIPAY)) {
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
                // If the chat client already has a session, chat opens at once; otherwise it logs
                // in with the stored credentials and opens chat on success (tag 1). Without a
                // profile, nothing happens.
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    toChat();
                } else if (bean != null) {
                    login(bean.getEasemob_username(), bean.getEasemob_password(), 1);
                }
            }
        });
    }

    /**
     * Fetches chat credentials from the server and logs in with them, which opens chat on success
     * because tag is 1.
     */
    private void registerHX() {
        Map<String, Object> map = new HashMap<>();
        map.put("time", TimeUtil.getNow());
        // The signature is computed over the map before "sign" is added, so every signed field
        // must be put first.
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiHX(map, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int type, Object data, int extra) {
                if (data != null) {
                    RqHx rqHx = (RqHx) data;
                    if (rqHx.isOk()) {
                        login(rqHx.getResult().getEasemob_username(), rqHx.getResult().getEasemob_password(), 1);
                    }
                }
            }

            @Override
            public void onRequestStart(int type) {

            }

            @Override
            public void onRequestEnd(int type) {

            }
        });
    }

    private void login(String name, String password, int tag) {
        // The chat SDK login runs on a new thread; the callbacks report the result, and only tag 1
        // leads on to the chat screen.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 调用sdk登陆方法登陆聊天服务器
                ChatClient.getInstance().login(name, password, new com.hyphenate.helpdesk.callback.Callback() {

                    @Override
                    public void onSuccess() {
                        Log.e("环信返回的", "登录成功!");
                        if (tag == 1) {
                            toChat();
                        }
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
        }).start();

    }

    private void toChat() {
        Intent intent = new Intent(getContext(), MyBaseChatActivity.class);
        // Opens the chat screen on a fixed service channel passed through the intent extra.
        intent.putExtra("extra_service_im_number", "kefuchannelimid_048821");
        startActivity(intent);
    }

    private void passwordDialog(int[] orderIds, int type) {
        showToast("支付调起");
        // Opens the password dialog for the given orders; type 1 comes from payOrder and 2 from
        // collagePayOrder, the same split the pay_http observer uses.
        PayDialogActivity.SampleToDialog(getContext(), type, orderIds);
    }

    /**
     * Wallet payment for type-2 orders. Every reply's reason is shown centred, and only success
     * posts the refresh and EventPaySuccess events, so failure sends nothing back to the page.
     */
    private void OkhttpYE(int[] orderIds, String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("pay_type", "wallet");
        // The int array is boxed into a list before it goes into the request map.
        map.put("order_arr", arrayAsList(orderIds));
        map.put("pay_password", password);
        map.put("time", TimeUtil.getNow());
        // Signs after all other fields are in place, as in the other requests.
        map.put("sign", HttpUtils.mapToSign(map));

        RetrofitService.getInstance().ApiYYEE(map, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int type, Object data, int extra) {
                if (data != null) {
                    ResultBean resultBean = (ResultBean) data;
                    ToastUtils.showToastCenter(resultBean.getReason());
                    if (resultBean.isOk()) {
                        Log.d("支付结果", "支付成功");
                        EventBus.getDefault().post(new EventBusRefreshVip());
                        EventBus.getDefault().post(new EventPaySuccess());
                    }
                }
            }

            @Override
            public void onRequestStart(int type) {

            }

            @Override
            public void onRequestEnd(int type) {

            }
        });
    }

    /**
     * 支付
     *
     * @param orderIds
     */
    private void PayHttp(int[] orderIds, String password) {
        // Shop wallet payment for type-1 orders. Success posts EventPaySuccess and failure posts
        // EventBusPayCancel; this fragment's own subscribers turn these into "SUCCESS" or "FAIL"
        // for payOrderResult.
        Map<String, Object> map = new HashMap<>();
        map.put("pay_type", "wallet");
        map.put("order_arr", arrayAsList(orderIds));
        map.put("pay_password", password);
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSign(map));

        RetrofitService.getInstance().ApiShopWalletPay(map, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int type, Object data, int extra) {
                if (data != null) {
                    ResultBean resultBean = (ResultBean) data;
                    Log.e("支付结果", resultBean.toString());
                    showToast(resultBean.getReason());
                    if (resultBean.isOk()) {
                        Log.d("支付结果", "支付成功");
                        EventBus.getDefault().post(new EventBusRefreshVip());
                        EventBus.getDefault().post(new EventPaySuccess());
                    } else {
                        Log.d("支付结果", "支付错误");
                        EventBus.getDefault().post(new EventBusPayCancel());
                        // A reason saying that no payment password is set opens the page for
                        // setting one, after the cancel event has been posted.
                        if (resultBean.getReason().contains("未设置支付密码")) {
                            MyWebViewActivity.GoToHere(getContext(), "https://www.chaoqick.com/web/#/setSafepay", "", 1);
                        }
                    }

                }
            }

            @Override
            public void onRequestStart(int type) {

            }

            @Override
            public void onRequestEnd(int type) {

            }
        });
    }

    /**
     * Copies the ints into a list in order, for example {3, 7} gives [3, 7]; an empty array gives
     * an empty list.
     */
    private List<Integer> arrayAsList(int[] orderIds) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < orderIds.length; i++) {
            list.add(orderIds[i]);
        }
        return list;
    }

    private void WechatLogin() {
        // Requests WeChat user-info authorization; the SDK delivers the answer outside this class.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_微信登录";
        api.sendReq(req);
    }

    private void GetAliPayHttp() {
        Map<String, Object> map = new HashMap<>();
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSign(map));

        RetrofitService.getInstance().GetAliKey(map, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int type, Object data, int extra) {
                if (data != null) {
                    StringResult result = (StringResult) data;
                    // The auth string from the server is passed to authorization only on a
                    // successful reply; failures are dropped without a message.
                    if (result.isOK()) {
                        ZFBLogin(result.getResult());
                    }
                }
            }

            @Override
            public void onRequestStart(int type) {

            }

            @Override
            public void onRequestEnd(int type) {

            }
        });
    }


    private void ZFBLogin(String s) {
        ALiLoginUtils aLiLoginUtils = new ALiLoginUtils(getActivity());
        aLiLoginUtils.authV2(s);
    }


    /**
     * Puts the user token and version code into the page's localStorage and reloads so the page
     * starts with them. On KitKat and later it uses evaluateJavascript and also stores the token
     * on RetrofitService; older versions run javascript: URLs and set only the flag.
     */
    public void writeData() {
        String token = SPUtil.getUserToken(MyApplication.getInstance());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The token is placed inside a single-quoted JavaScript string, so a token containing
            // a quote would break the script.
            webView.evaluateJavascript("window.localStorage.setItem('token','" + token + "');", null);
            webView.evaluateJavascript("window.localStorage.setItem('versioncode','20');", null);
            RetrofitService.getInstance().Token = token;
            RetrofitService.getInstance().myTag = 1;
        } else {
            webView.loadUrl("javascript:localStorage.setItem('token','" + token + "');");
            webView.loadUrl("javascript:localStorage.setItem('versioncode','20');");
            RetrofitService.getInstance().myTag = 1;
        }
        // Reloading fires the page callbacks again; myTag, now 1, keeps onCustomPageFinishd from
        // writing a second time.
        webView.reload();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Login(EventBusLogin bus) {
        // Clearing both shared flags means the next session writes the token again after its first
        // page load.
        RetrofitService.getInstance().myTag = 0;
        RetrofitService.getInstance().X5Tag = 0;
        // Broadcasts the close-all action so that open screens finish, then starts the login
        // screen and finishes this activity.
        Intent myIntent = new Intent(BaseActivity.BASE_ADDRESS); // 关闭所有界面
        myIntent.putExtra("closeAll", 1);
        getActivity().sendBroadcast(myIntent);
        startActivity(new Intent(getContext(), LoginActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        getActivity().finish();
    }


    private void toAliPay(final String ali) {
        // PayTask.pay blocks until the user finishes, so it runs on a new thread; the result
        // string comes back to mHandler as a message with SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
                String result = alipay.pay(ali, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void onWechat(WxPay wxPay) {
        // Without WeChat installed only a toast is shown, and the page gets no payOrderResult.
        if (AppUtils.isAppInstalled(getContext(), AppUtils.WECHAT)) {
            new WXPayUtils.WXPayBuilder()
                    .setAppId(wxPay.getAppid())//微信 支付 appid
                    .setNonceStr(wxPay.getNoncestr())
                    .setPackageValue(wxPay.getPackageX())
                    .setPartnerId(wxPay.getPartnerid())//微信 支付商户号
                    .setPrepayId(wxPay.getPrepayid())
                    .setSign(wxPay.getSign())
                    .setTimeStamp(wxPay.getTimestamp() + "")
                    .build().toWXPayNotSign(getContext(), wxPay.getAppid());
        } else {
            showToast("请安装微信最新客户端并登录之后重试!");
        }

    }

    private void Send(String event, Object o) {
        // Serialises the value and strips every backslash and double quote, so "SUCCESS" reaches
        // the page as SUCCESS and 1 as 1. Objects with string fields lose their quotes the same
        // way.
        webView.callHandler(event, gson.toJson(o).replace("\\", "").replace("\"", ""), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.e("提交返回的数据", data);
            }
        });
    }

    /**
     * Sent for every EventPaySuccess, whichever payment path posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GoInTo(EventPaySuccess eventbus) {
        Send("payOrderResult", "SUCCESS");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GoOutTo(EventBusPayCancel eventbus) {
        Send("payOrderResult", "FAIL");
    }


    /**
     * Carries the WeChat auth code into the server binding request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WxLogin(EventBusWx eventBusWx) {
        BDHttp("wechat", eventBusWx.getCode());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void AliPayLogin(EventBusAlipay eventBusAlipay) {
        BDHttp("alipay", eventBusAlipay.getCode());
    }

    /**
     * "wechat" maps to bindWxSuccess and any other type to bindZfbSuccess. The page gets SUCCESS
     * only when a ResultBean reports ok; a null reply sends FAIL.
     */
    private void BDHttp(String type, String code) {
        // The page hears of the binding once the server has answered.
        final String event = type.equals("wechat") ? "bindWxSuccess" : "bindZfbSuccess";
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("code", code);
        map.put("time", TimeUtil.getNow());
        // Signs after type, code and time have been added.
        map.put("sign", HttpUtils.mapToSign(map));

        RetrofitService.getInstance().ApiBdZW(map, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int type, Object data, int extra) {
                Send(event, data != null && ((ResultBean) data).isOk() ? "SUCCESS" : "FAIL");
            }

            @Override
            public void onRequestStart(int type) {

            }

            @Override
            public void onRequestEnd(int type) {

            }
        });
    }

    private void OkHttpLogOut() {
        // The reply is handled only when its type is the logout request. Success is detected by
        // the error code text "SUCCESS", and otherwise the reason is only logged.
        RetrofitService.getInstance().ApiLoginOut(new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int type, Object data, int extra) {
                if (type == RetrofitService.Api_Login_Out) {
                    ResultBean resultBean = (ResultBean) data;
                    Log.e("交互===", resultBean.getReason());
                    if (resultBean.getError_code().equals("SUCCESS")) {
                        ToastUtils.showToastCenter("退出登录成功!");
                    } else {
                        Log.e("交互===", resultBean.getReason());
                    }

                }
            }

            @Override
            public void onRequestStart(int type) {

            }

            @Override
            public void onRequestEnd(int type) {

            }
        }, new RqNullPoint());
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web history. At its root, the first press, or any press more than
        // 2000 ms after the last toast, only shows a toast; a second press within 2000 ms
        // broadcasts the close-all action.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            if (System.currentTimeMillis() - time > 2000) {
                time = System.currentTimeMillis();
                showToast("再点击一次退出程序");
            } else {
                // The broadcast action is the app package name followed by ".base.BaseActivity",
                // built at the time of the press.
                String BASEACTIVITY = AppUtils.getPackageName(MyApplication.getInstance()) + ".base.BaseActivity";
                Intent myIntent = new Intent(BASEACTIVITY); // 关闭所有界面
                myIntent.putExtra("closeAll", 1);
                getActivity().sendBroadcast(myIntent);
            }
        }
    }


    /**
     * Maps 0 to 1 and every other value to 0, for example 5 gives 0, so abTag stays in {0, 1}.
     */
    private int onTagNum(int num) {
        if (num == 0) {
            return 1;
        } else {
            return 0;
        }

    }


    /**
     * File chooser callback for platforms below Android 5.0.
     */

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadFile, String acceptType) {
        // Keeps the callback for pre-Lollipop file choosers.
        this.mUploadMsg = uploadFile;
    }


    /**
     * File chooser callback for Android 5.0 and above.
     */
    @Override
    public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Keeps the callback and returns true, which tells the chrome client that this class
        // handles the file choice.
        this.mUploadMsgForAndroid5 = filePathCallback;
        return true;
    }


    private static final int REQUEST_CODE_PICK_IMAGE = 0;
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;

    /**
     * The message code toAliPay attaches to the payment result it sends to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int P_CODE_PERMISSIONS = 101;

    /**
     * Receives the Alipay result message from the payment thread.
     */
    private Alihandler mHandler = new Alihandler();

}
