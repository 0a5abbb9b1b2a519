/*
 * Hosts an X5 BridgeWebView that loads the URL passed in the launching Intent and lets the page
 * call native code to log out or pay for orders. initView stores the URL and posts MSG_INIT_UI to
 * mTestHandler, so initWeb builds, configures and loads the web view about 10 ms later; until then
 * webView is null, which the back handling checks for. initJs registers the "logOut" and
 * "payOrder" bridge handlers and runs again on every page start and finish. A wallet payment posts
 * EventPaySuccess or EventBusPayCancel, and GoInTo or GoOutTo passes that outcome to the page's
 * "payOrderResult" handler. When RetrofitService's cached Token differs from the stored user
 * token, writeData puts the token into the page's localStorage and reloads.
 */
package com.mirelor.chaoqijiaoyu.tensent;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.utils.TbsLog;
import com.mirelor.chaoqijiaoyu.MyApplication;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.alipay.Alihandler;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.bean.ShopWPay;
import com.mirelor.chaoqijiaoyu.bean.ShopZPay;
import com.mirelor.chaoqijiaoyu.bean.WxPay;
import com.mirelor.chaoqijiaoyu.bean.X5Pay;
import com.mirelor.chaoqijiaoyu.eventBus.EventBusLogin;
import com.mirelor.chaoqijiaoyu.eventBus.EventBusPayCancel;
import com.mirelor.chaoqijiaoyu.eventBus.EventBusRefreshVip;
import com.mirelor.chaoqijiaoyu.eventBus.EventPaySuccess;
import com.mirelor.chaoqijiaoyu.http.HttpUtils;
import com.mirelor.chaoqijiaoyu.jsbridge.BridgeHandler;
import com.mirelor.chaoqijiaoyu.jsbridge.CallBackFunction;
import com.mirelor.chaoqijiaoyu.jsbridge.XBridgeWebViewClient;
import com.mirelor.chaoqijiaoyu.newbean.ResultBean;
import com.mirelor.chaoqijiaoyu.newbean.RqNullPoint;
import com.mirelor.chaoqijiaoyu.retrofit.HttpEngine;
import com.mirelor.chaoqijiaoyu.retrofit.RetrofitService;
import com.mirelor.chaoqijiaoyu.ui.activity.LoginActivity;
import com.mirelor.chaoqijiaoyu.util.SPUtil;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;
import com.mirelor.chaoqijiaoyu.util.ToastUtils;
import com.mirelor.chaoqijiaoyu.util.WXPayUtils;
import com.mirelor.chaoqijiaoyu.view.PayPsdInputView;
import com.mirelor.chaoqijiaoyu.view.popup.ComClickDialog;
import com.mirelor.chaoqijiaoyu.jsbridge.BridgeWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TensentWebActivity extends BaseActivity {
    /**
     * Intent extra key for the page URL, read in initView; the title travels under "X_Title" and
     * is read in initData.
     */
    public static final String URL_TAG_X5="x5_tensent";
    private BridgeWebView webView;

    public static void JumpToWeb(Context context,String URL,String title){
        context.startActivity(new Intent(context,TensentWebActivity.class).putExtra(URL_TAG_X5,URL).putExtra("X_Title",title));
    }

    /**
     * The type argument is not put into the Intent, so this starts exactly the same Intent as the
     * three-argument overload.
     */
    public static void JumpToWeb(Context context,String URL,int type,String title){
        context.startActivity(new Intent(context,TensentWebActivity.class).putExtra(URL_TAG_X5,URL).putExtra("X_Title",title));
    }

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.img_subtitle)
    ImageView imgSubtitle;

    /**
     * Empty container that initWeb fills with the web view at full width and height.
     */
    @BindView(R.id.webView1)
    FrameLayout mViewParent;
    @BindView(R.id.tv_the_editor)
    TextView tvTheEditor;

    @BindView(R.id.view_title)
    RelativeLayout viewTitle;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_tensent_web;
    }

    @Override
    protected void initData() {
        // EventBus throws if the same subscriber is registered twice, so registration happens only
        // when it is missing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setMargin(viewTitle);
        // Only a first title: onReceivedTitle later replaces it with the loaded page's own title.
        String title=getIntent().getStringExtra("X_Title");

        tvTitle.setText(title);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps back through web history first and closes only when there is none; webView
                // is still null until initWeb has run.
                if (webView != null && webView.canGoBack()){
                    webView.goBack();
                }else {
                    finish();
                }
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for Back stops the default handling from also closing the activity after
        // goBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView != null && webView.canGoBack()){
                webView.goBack();
            }else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Set in initView and read once by initWeb when it loads the page.
     */
    private String url;
    @Override
    protected void initView() {
        //得到URL
        url=getIntent().getStringExtra(URL_TAG_X5);
        // The 10 ms delay moves web view creation into a later message, after initView has
        // returned.
        mTestHandler.sendEmptyMessageDelayed(MSG_INIT_UI, 10);
    }

    private static final int MSG_INIT_UI = 1;
    private static final int MSG_OPEN_TEST_URL =0;
    /**
     * First index of the numbered local test pages; mCurrentUrl starts here and goes up by one per
     * test load.
     */
    private final int mUrlStartNum = 0;
    private int mCurrentUrl = mUrlStartNum;
    private boolean mNeedTestPage = false;

    /**
     * A Handler built without a Looper uses the creating thread's looper, here the main thread, so
     * initWeb and the test loads run on the UI thread.
     */
    private Handler mTestHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_OPEN_TEST_URL:
                    // Test loads happen only while mNeedTestPage is true; otherwise the message is
                    // dropped.
                    if (!mNeedTestPage) {
                        return;
                    }

                    // With mCurrentUrl at 0 this loads ".../html/0.html", and the counter then
                    // moves to 1 for the next message.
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
     * Builds the web view, hooks up its page, chrome and download callbacks, applies settings,
     * then loads url. It must run on the main thread, and everything else that touches webView
     * depends on it having run.
     */
    private void initWeb(){

        webView = new BridgeWebView(this, null);

        mViewParent.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setWebViewClient(new XBridgeWebViewClient(webView){
            @Override
            public void onPageFinished(com.tencent.smtt.sdk.WebView view, String url) {
                super.onPageFinished(view, url);
                // Each finished page queues a test-page message 5 s later; the handler drops it
                // unless mNeedTestPage is set.
                mTestHandler.sendEmptyMessageDelayed(MSG_OPEN_TEST_URL, 5000);
                // Build.VERSION.SDK is the API level as a string; JELLY_BEAN is 16, so the back
                // button's alpha is only updated on API 16 and up.
                if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.JELLY_BEAN){
                    changeGoForwardButton(view);
                }
                initJs();
            }

            @Override
            public void onPageStarted(com.tencent.smtt.sdk.WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Registering at page start as well as at finish means the handlers are set
                // whichever callback the bridge client fires first.
                initJs();
            }

            @Override
            protected void onCustomPageFinishd(com.tencent.smtt.sdk.WebView view, String url) {
                super.onCustomPageFinishd(view, url);
                // The unbraced if covers only writeData. writeData copies the stored token into
                // Token before reloading, so the reloaded page compares equal and the write is not
                // repeated.
                if (!TextUtils.equals(RetrofitService.getInstance().Token, SPUtil.getUserToken(MyApplication.getInstance())))
                writeData();
            }

            @Override
            public boolean shouldOverrideUrlLoading(com.tencent.smtt.sdk.WebView view, String url) {
                // Returning false leaves every navigation inside this web view instead of passing
                // it to another app.
                return false;

            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
           // Fullscreen state kept between onShowCustomView and onHideCustomView: the callback to
           // notify and the two views that get swapped.
           IX5WebChromeClient.CustomViewCallback callback;
            View myNormalView;
            View myVideoView;
            @Override
            public void onReceivedTitle(com.tencent.smtt.sdk.WebView view, String title) {
                tvTitle.setText(title);
                super.onReceivedTitle(view, title);
            }

            @Override
            public boolean onJsConfirm(com.tencent.smtt.sdk.WebView view, String url, String message,
                                       JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public void onShowCustomView(View view,
                                         IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // Removes the web_filechooser frame from its parent and puts the fullscreen view
                // in its place, keeping both views and the callback so that onHideCustomView can
                // reverse the swap.
                FrameLayout normalView = findViewById(R.id.web_filechooser);
                ViewGroup viewGroup = (ViewGroup) normalView.getParent();
                viewGroup.removeView(normalView);
                viewGroup.addView(view);
                myVideoView = view;
                myNormalView = normalView;
                callback = customViewCallback;

            }

            @Override
            public void onHideCustomView() {
                // The callback is notified first and then cleared, so a second hide does not
                // notify it again.
                if (callback != null) {
                    callback.onCustomViewHidden();
                    callback = null;
                }
                if (myVideoView != null) {
                    ViewGroup viewGroup = (ViewGroup) myVideoView.getParent();
                    viewGroup.removeView(myVideoView);
                    viewGroup.addView(myNormalView);
                }
            }

            @Override
            public boolean onJsAlert(com.tencent.smtt.sdk.WebView view, String url, String message,
                                     JsResult result) {
                return super.onJsAlert(null, url, message, result);
            }


        });

        // Asks the user before a download; every outcome, including dismissing the dialog, is
        // reported only with a toast.
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                TbsLog.d("TAG", "url: " + url);
                new AlertDialog.Builder(TensentWebActivity.this)
                        .setTitle("allow to download？")
                        .setPositiveButton("yes",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        showToast("fake message: i'll download...");
                                    }
                                })
                        .setNegativeButton("no",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        showToast("fake message: refuse download...");
                                    }
                                })
                        .setOnCancelListener(
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        showToast("fake message: refuse download...");
                                    }
                                }).show();
            }
        });

        // JavaScript is needed for the bridge handlers, and DOM storage for the localStorage token
        // that writeData writes.
        com.tencent.smtt.sdk.WebSettings webSetting = webView.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        // Long.MAX_VALUE puts no practical limit on the app cache; getDir with mode 0
        // (MODE_PRIVATE) returns private app directories for the cache, database and geolocation
        // paths.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setAppCachePath(this.getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(this.getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(this.getDir("geolocation", 0)
                .getPath());
        webSetting.setPluginState(com.tencent.smtt.sdk.WebSettings.PluginState.ON_DEMAND);

        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        String ua=webView.getSettings().getUserAgentString();
        // The suffix is added with no separator, so a UA ending in "Safari/537.36" becomes
        // "Safari/537.36ChaoQiClient".
        webView.getSettings().setUserAgentString(ua+"ChaoQiClient");
        // Measures only the loadUrl call, which returns before the page loads, not how long the
        // page takes to load.
        long time = System.currentTimeMillis();
        webView.loadUrl(url);
        TbsLog.d("time-cost", "cost time: "
                + (System.currentTimeMillis() - time));
        // createInstance has to come before getInstance, which otherwise throws.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().sync();



        initJs();
    }

    /**
     * Writes the stored user token into the page's localStorage under 'token', records it as
     * RetrofitService's current Token, then reloads so the page starts again with it. It needs
     * webView to exist.
     */
    public void writeData() {
        String token = SPUtil.getUserToken(MyApplication.getInstance());

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // 此 ValueCallback 可以为 null
            webView.evaluateJavascript("window.localStorage.setItem('token','" + token + "');", null);
        } else {
            webView.loadUrl("javascript:localStorage.setItem('token','" + token + "');");
        }
        // Setting Token before the reload is what makes the check in onCustomPageFinishd compare
        // equal next time.
        RetrofitService.getInstance().Token = token;
        webView.reload();
    }

    /**
     * 写入H5 XBridge
     */
    private void initJs(){
        // Empty data leads to no logout, but the reply below is still sent. Logout posts
        // EventBusLogin (handled by Login here), clears the stored login flags and then asks the
        // server to log out.
        webView.registerHandler("logOut", new BridgeHandler() {

            @Override
            public void handler(Object data, CallBackFunction function) {
                if (!TextUtils.isEmpty(data.toString())) {
                    Log.d("交互", "通过调用Native方法接收数据：\n" + data);
                    showToast("正在退出!");
                    EventBus.getDefault().post(new EventBusLogin());
                    SPUtil.putBoolean("IS_LOGIN", false);
                    SPUtil.putLoginState(TensentWebActivity.this, false);
                    OkHttpLogOut();


                }

                // Sent for every call, whether or not a logout happened.
                function.onCallBack("Native已经接收到数据：" + data + "，请确认！");//回执一个消息给JS 通知JS我已经接收到数据
            }
        });
        webView.registerHandler("payOrder", new BridgeHandler() {

            @Override
            public void handler(Object data, CallBackFunction function) {

                Log.e("交互4","通过调用Native方法接收数据：" + data);
                // Routing is by substring of the raw JSON, checked in order: a payload containing
                // both "alipay" and "wallet" goes to Alipay. This handler never calls function;
                // results reach the page later through Send.
                if (data.toString().contains("alipay")){
                    ShopWPay shopWPay=gson.fromJson(data.toString(),ShopWPay.class);

                    toAliPay(shopWPay.getData().getUrl());
                }else if (data.toString().contains("wxpay")){
                    ShopZPay shopZPay = gson.fromJson(data.toString(), ShopZPay.class);
                    // The timestamp is joined to "" before parseInt, so it works whether the
                    // getter returns a number or a string; values outside int range throw
                    // NumberFormatException.
                    onWechat(new WxPay(shopZPay.getData().getAppid(), shopZPay.getData().getPartnerid(), shopZPay.getData().getPrepayid(),
                            shopZPay.getData().getPackageX(), shopZPay.getData().getNoncestr(), Integer.parseInt("" + shopZPay.getData().getTimestamp()),
                            shopZPay.getData().getSign()));
                }else if (data.toString().contains("wallet")){
                    X5Pay x5Pay=gson.fromJson(data.toString(),X5Pay.class);
                    Log.e("交互4","X5Pay - {=="+x5Pay.toString());
                    int[] orderIds=x5Pay.getOrderID();


                    // An empty order list shows a toast and opens no password dialog.
                    if (orderIds.length>0){
                        passwordDialog(orderIds);
                    }else {
                        showToast("坑爹呢你!");
                    }


                }
            }
        });
    }


    /**
     * 退出
     */
    private void OkHttpLogOut() {

        // Local logout state is already cleared before this request; its result is only shown as a
        // toast or logged.
        RetrofitService.getInstance().ApiLoginOut(new HttpEngine.DataListener() {
            @Override
            public void onRequestStart(int requestId) {

            }

            @Override
            public void onReceivedData(int requestId, Object data, int associateData) {
                if (requestId == RetrofitService.Api_Login_Out) {
                    ResultBean resultBean=(ResultBean) data;
                    Log.e("交互===",resultBean.getReason());
                    if (resultBean.getError_code().equals("SUCCESS")) {
                        ToastUtils.showToastCenter("退出登录成功!");

                    } else {
                        Log.e("交互===",resultBean.getReason());

                    }
                }
            }

            @Override
            public void onRequestEnd(int requestId) {

            }
        }, new RqNullPoint());
    }


    /**
     * 密码框
     * @param orderId
     */
    private void passwordDialog(int[] orderId) {
      // Wallet password prompt: once the user has typed the whole password, it goes straight to
      // PayHttp and the dialog closes. The close button dismisses it without paying.
      new ComClickDialog(this,R.layout.dialog_pay_password) {
          ImageButton close;
          PayPsdInputView inputView;
          @Override
          public void initView() {
              View view=getContentView();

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
                  public void inputFinished(String finishPsd) {

                      PayHttp(orderId, finishPsd);
                      dismiss();
                  }
              });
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
     * Reached from the logOut bridge handler's EventBusLogin post. Resets both RetrofitService
     * tags to 0, broadcasts closeAll=1 on BASE_ADDRESS, opens LoginActivity with CLEAR_TOP and
     * closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void Login(EventBusLogin eventBusLogin) {
        RetrofitService.getInstance().myTag = 0;
        RetrofitService.getInstance().X5Tag = 0;
        Intent intent = new Intent(BASE_ADDRESS);
        intent.putExtra("closeAll", 1);
        sendBroadcast(intent);
        startActivity(new Intent(this,LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }
    /**
     * Sends a wallet payment for the given orders. The signature is worked out after pay_type,
     * order_arr, pay_password and time are in the map, and is added last, so it covers those four
     * entries and not itself.
     */
    private void PayHttp(int[] orderId, String finishPsd) {
        Map<String, Object> map = new HashMap<>();
        map.put("pay_type", "wallet");
        // The int[] is sent as a List<Integer>, for example {12, 15} becomes [12, 15].
        map.put("order_arr", arrayAsList(orderId));
        map.put("pay_password", finishPsd);
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiShopWalletPay(map, new HttpEngine.DataListener() {
            @Override
            public void onRequestStart(int requestId) {

            }

            @Override
            public void onReceivedData(int requestId, Object data, int associateData) {
                // A null response posts no event, so the page then gets no payOrderResult.
                if (data != null) {
                    ResultBean res = (ResultBean) data;
                    Log.e("支付结果", res.toString());
                    showToast(res.getReason());
                    // Success posts EventPaySuccess, which GoInTo sends to the page as "SUCCESS".
                    // Failure posts EventBusPayCancel, which GoOutTo sends as "FAIL", and when the
                    // reason says no payment password is set, a new copy of this activity opens on
                    // the password setup page.
                    if (res.isOk()) {
                        Log.d("支付结果","支付成功");
                        EventBus.getDefault().post(new EventBusRefreshVip());
                        EventBus.getDefault().post(new EventPaySuccess());
                    } else {
                        Log.d("支付结果","支付错误");
                        EventBus.getDefault().post(new EventBusPayCancel());
                        if (res.getReason().contains("未设置支付密码")) {
                            TensentWebActivity.JumpToWeb(TensentWebActivity.this,"https://www.shop-portal.example/web/#/setSafepay",1,"设置支付密码");
                        }
                    }

                }
            }

            @Override
            public void onRequestEnd(int requestId) {

            }
        });


    }

    /**
     * Boxes each int in order; an empty array gives an empty list.
     */
    private List<Integer> arrayAsList(int[] orderId) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < orderId.length; i++) {
            list.add(orderId[i]);
        }

        return list;
    }


    /**
     * what value of the Alipay result messages; it shares the number 1 with MSG_INIT_UI, but they
     * go to different handlers.
     */
    private static final int SDK_PAY_FLAG = 1;

    private Alihandler mHandler = new Alihandler();

    /**
     * PayTask.pay blocks until the Alipay flow returns, so it runs on a new thread, and its result
     * string is handed to mHandler as a Message.
     */
    private void toAliPay(String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(TensentWebActivity.this);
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

    private void onWechat(WxPay wxPay) {
        // Copies the server's prepay fields into the WXPayUtils builder; the timestamp is passed
        // as a string.
        WXPayUtils.WXPayBuilder builder=new WXPayUtils.WXPayBuilder();

        builder.setAppId(wxPay.getAppid())
                .setNonceStr(wxPay.getNoncestr())
                .setPackageValue(wxPay.getPackageX())
                .setPartnerId(wxPay.getPartnerid())
                .setPrepayId(wxPay.getPrepayid())
                .setSign(wxPay.getSign())
                .setTimeStamp(String.valueOf(wxPay.getTimestamp()))
                .build().toWXPayNotSign(this,wxPay.getAppid());
    }
    /**
     * Shared by payOrder, to parse incoming payloads, and by Send, to serialize outgoing ones.
     */
    Gson gson=new Gson();
    /**
     * Calls a JS handler registered by the page with the object as JSON. A String argument is
     * serialized with quotes, so "SUCCESS" arrives as "\"SUCCESS\"".
     */
    private void Send(String handlerName,Object object){
        webView.callHandler(
                handlerName,              //与JS中的registerHandler中的第一个参数中的值对应
                gson.toJson(object),   //给JS传json对象 object to json
                new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        Log.e("提交返回的数据", data);
                    }
                });
    }
    /**
     * Runs on the main thread because Send touches webView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GoInTo(EventPaySuccess eventPaySuccess){
        Send("payOrderResult","SUCCESS");
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GoOutTo(EventBusPayCancel eventBusPayCancel){
        showToast("支付失败!");
        Send("payOrderResult","FAIL");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Only called from onPageFinished. For example, enable 255 gives alpha 1.0, and disable 120
     * gives about 0.47 when there is no history.
     */
    @SuppressLint("Range")
    private void changeGoForwardButton(com.tencent.smtt.sdk.WebView view) {
        // View alpha is 0..1, the constants are on a 0..255 scale
        if (view.canGoBack())
            llBack.setAlpha(enable / 255f);
        else
            llBack.setAlpha(disable / 255f);
    }
    private final int disable = 120;
    private final int enable = 255;
}
