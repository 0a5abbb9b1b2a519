/*
 * Hosts the app's main web page in a Tencent X5 bridge web view inside a fragment, and connects
 * the page's JavaScript calls to native title-bar changes, payment, sharing and a cart edit
 * toggle. The fragment's setup hooks schedule initWeb through a Handler; initWeb creates the view,
 * installs its clients and settings, and calls initJs, which registers the named bridge handlers
 * again on every page start and finish. Payment handlers start Alipay, WeChat or a signed wallet
 * request. Wallet results come back as EventBus events, which Send forwards to the page as
 * payOrderResult. A flag on the RetrofitService singleton makes the stored login token get written
 * into the page's localStorage only once.
 */
package com.mirelor.chaoqijiaoyu.ui.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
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
import butterknife.Unbinder;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.utils.TbsLog;
import com.mirelor.chaoqijiaoyu.MyApplication;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.SingleActivity;
import com.mirelor.chaoqijiaoyu.alipay.Alihandler;
import com.mirelor.chaoqijiaoyu.base.BaseFragment;
import com.mirelor.chaoqijiaoyu.base.OnBackListener;
import com.mirelor.chaoqijiaoyu.bean.JSShare;
import com.mirelor.chaoqijiaoyu.bean.ShopWPay;
import com.mirelor.chaoqijiaoyu.bean.ShopZPay;
import com.mirelor.chaoqijiaoyu.bean.WxPay;
import com.mirelor.chaoqijiaoyu.bean.X5Pay;
import com.mirelor.chaoqijiaoyu.eventBus.EventBusPayCancel;
import com.mirelor.chaoqijiaoyu.eventBus.EventBusRefreshVip;
import com.mirelor.chaoqijiaoyu.eventBus.EventPaySuccess;
import com.mirelor.chaoqijiaoyu.http.HttpUtils;
import com.mirelor.chaoqijiaoyu.jsbridge.BridgeHandler;
import com.mirelor.chaoqijiaoyu.jsbridge.CallBackFunction;
import com.mirelor.chaoqijiaoyu.jsbridge.XBridgeWebViewClient;
import com.mirelor.chaoqijiaoyu.newbean.ResultBean;
import com.mirelor.chaoqijiaoyu.retrofit.HttpEngine;
import com.mirelor.chaoqijiaoyu.retrofit.RetrofitService;
import com.mirelor.chaoqijiaoyu.tensent.TensentWebActivity;
import com.mirelor.chaoqijiaoyu.util.AnimationUtil;
import com.mirelor.chaoqijiaoyu.util.AppUtils;
import com.mirelor.chaoqijiaoyu.util.SPUtil;
import com.mirelor.chaoqijiaoyu.util.ScreenUtil;
import com.mirelor.chaoqijiaoyu.util.ShareUtil;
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

/**
 * Also acts as the back-press listener: back presses first navigate the web history, then fall
 * through to a double-press exit.
 */
public class X5Fragment extends BaseFragment implements OnBackListener {
    /**
     * Empty container that initWeb fills with the BridgeWebView at full width and height.
     */
    @BindView(R.id.webView1)
    FrameLayout mViewParent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.img_subtitle)
    ImageView imgSubtitle;
    @BindView(R.id.tv_the_editor)
    TextView tvTheEditor;
    @BindView(R.id.view_title)
    RelativeLayout viewTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    /**
     * Created only in initWeb and set to null in onDestroyView, so it is null before the first
     * MSG_INIT_UI message runs and after the view is destroyed.
     */
    private BridgeWebView webView;
    private String url = "https://www.app.example/web/#/";
    private Gson gson = new Gson();
    /**
     * Alternates between 0 and 1 through onTagNum. It is the value the initDato click listener
     * sends as editCart.
     */
    int abTag = 0;

    /**
     * Alpha levels on a 0–255 scale for the back button. changeGoForwardButton divides by 255f, so
     * disabled is 120/255 ≈ 0.47 opacity and enabled is 1.0.
     */
    private final int disable = 120;
    private final int enable = 255;
    Unbinder unbinder;
    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press always counts as more than 2000 ms later.
     */
    private long time;

    /**
     * Arguments bundle is empty; the fragment reads no arguments in the shown code.
     */
    public static X5Fragment newInstance() {
        Bundle args = new Bundle();
        X5Fragment fragment = new X5Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_tensent_web;
    }

    @Override
    protected void initDato() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        llBack.setVisibility(View.INVISIBLE);
        viewTitle.setVisibility(View.GONE);
        setMargin(mViewParent, 5);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button does nothing until initWeb has created the view, and nothing when
                // there is no history to go back to.
                if (webView != null) {
                    if (webView.canGoBack())
                        webView.goBack();
                }
            }
        });
        tvTheEditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with abTag 0 and the label "编辑" (Edit), the label becomes "完成" (Done),
                // editCart is sent with 1, and abTag becomes 1. The next click sends 0 and resets
                // abTag to 0.
                if (tvTheEditor.getText().toString().equals("编辑")) {
                    tvTheEditor.setText("完成");
                    Send("editCart", onTagNum(abTag));

                } else if (tvTheEditor.getText().toString().equals("完成")) {
                    tvTheEditor.setText("编辑");
                    Send("editCart", onTagNum(abTag));
                }
                // Flips even when the label is neither string, so abTag can fall out of step with
                // the label.
                abTag = onTagNum(abTag);
            }
        });
    }

    @Override
    protected void initView() {
        int statueBarHeight = ScreenUtil.getStatueBarHeight(getContext());
        setMargin(mViewParent);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(viewTitle.getLayoutParams());
        layoutParams.setMargins(0, statueBarHeight, 0, 0);
        viewTitle.setLayoutParams(layoutParams);
        mTestHandler.sendEmptyMessageDelayed(MSG_INIT_UI, 10);
        // A view keeps only one click listener, so whichever of this assignment and the one in
        // initDato runs last decides what the button sends. This one sends 1 for Edit→Done and 0
        // for any other label.
        tvTheEditor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tvTheEditor.getText().toString().equals("编辑")) {
                    tvTheEditor.setText("完成");
                    Send("editCart", 1);
                } else {
                    tvTheEditor.setText("编辑");
                    Send("editCart", 0);
                }
            }
        });
    }

    @SuppressLint("Range")
    private void changeGoForwardButton(WebView view) {
        if (view.canGoBack())
            llBack.setAlpha(enable / 255f);
        else
            llBack.setAlpha(disable / 255f);
    }

    /**
     * Handles both messages on the main thread: MSG_INIT_UI builds the web view, and
     * MSG_OPEN_TEST_URL loads numbered local test pages.
     */
    private Handler mTestHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case MSG_OPEN_TEST_URL:
                    // mNeedTestPage is false and nothing in the shown code sets it, so the delayed
                    // message that every onPageFinished posts returns here without loading
                    // anything.
                    if (!mNeedTestPage) {
                        return;
                    }
                    String testUrl = "file:///sdcard/outputHtml/html/" + Integer.toString(mCurrentUrl) + ".html";
                    if (webView != null) {
                        webView.loadUrl(testUrl);
                    }
                    // Advances the page number, so each message loads the next file, starting from
                    // mUrlStartNum (0).
                    mCurrentUrl++;
                    break;
                case MSG_INIT_UI:
                    initWeb();
                    break;
            }
            // Passed to the base Handler after the switch, except in the early return above.
            super.handleMessage(msg);
        }
    };
    private boolean mNeedTestPage = false;
    private final int mUrlStartNum = 0;
    private int mCurrentUrl = mUrlStartNum;
    public static final int MSG_OPEN_TEST_URL = 0;
    private static final int MSG_INIT_UI = 1;

    /**
     * Runs once from MSG_INIT_UI. It builds the view, starts loading url, then attaches the chrome
     * client, page client, download listener and settings, and ends with initJs.
     */
    private void initWeb() {
        webView = new BridgeWebView(getContext(), null);
        mViewParent.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        webView.loadUrl(url);
        // Shows each page title in tvTitle, but keeps the previous title when the page reports an
        // empty or null one.
        webView.setWebChromeClient(new WebChromeClient() {
            View myVideoView;
            View myNormalView;
            IX5WebChromeClient.CustomViewCallback callback;

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                Log.e("h5传递过来的数据", s + "//");
                if (!TextUtils.isEmpty(s))
                    tvTitle.setText(s);
                super.onReceivedTitle(webView, s);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Only a progress of exactly 99 is logged; the value is passed on unchanged in
                // every case.
                if (newProgress == 99) {
                    Log.e("X5Fragment", "我快加载完啦!" + newProgress);
                }

                super.onProgressChanged(view, newProgress);
            }


            @Override
            public boolean onJsConfirm(WebView arg0, String arg1, String arg2,
                                       JsResult arg3) {
                return super.onJsConfirm(arg0, arg1, arg2, arg3);
            }

            @Override
            public boolean onJsAlert(WebView arg0, String arg1, String arg2,
                                     JsResult arg3) {
                // Passes null as the view while keeping the message, text and result.
                return super.onJsAlert(null, arg1, arg2, arg3);
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            }

            // If a custom-view callback is held, it is notified once and then cleared, so a second
            // hide call does not notify it again.
            @Override
            public void onHideCustomView() {
                if (callback != null) {
                    callback.onCustomViewHidden();
                    callback = null;
                }
                if (myVideoView != null) {
                    ViewGroup parent = (ViewGroup) myVideoView.getParent();
                    parent.removeView(myVideoView);
                    parent.addView(myNormalView);
                }
            }

        });

        // Both page start and page finish call initJs, so the bridge handlers are re-registered
        // for each page load as well as once at setup.
        webView.setWebViewClient(new XBridgeWebViewClient(webView) {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Posts the test-page message after 5 seconds on every finished page; the handler
                // ignores it while mNeedTestPage is false.
                mTestHandler.sendEmptyMessageDelayed(MSG_OPEN_TEST_URL, 5000);
                // Build.VERSION.SDK is the API level as a string, so it is parsed before comparing
                // with JELLY_BEAN.
                if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.JELLY_BEAN) {
                    changeGoForwardButton(webView);
                }
                initJs();
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                initJs();
            }

            @Override
            protected void onCustomPageFinishd(WebView webView, String url) {
                super.onCustomPageFinishd(webView, url);
                // X5Tag lives on the RetrofitService singleton and writeData sets it to 1, so the
                // token write and reload happen on the first custom page finish and not after the
                // reload that writeData itself triggers.
                if (RetrofitService.getInstance().X5Tag == 0)
                    writeData();
            }
        });

        // Asks before downloading. Yes, No and cancelling the dialog each only show a toast; no
        // download is started in the code shown here.
        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                TbsLog.d("TAG", "url: " + url);
                new AlertDialog.Builder(getContext())
                        .setTitle("allow to download？")
                        .setPositiveButton("yes",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        makeFrToast("fake message: i'll download...");
                                    }
                                })
                        .setNegativeButton("no",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog,
                                            int which) {
                                        makeFrToast("fake message: refuse download...");
                                    }
                                })
                        .setOnCancelListener(
                                new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        makeFrToast("fake message: refuse download...");
                                    }
                                }).show();

            }
        });


        WebSettings webSetting = webView.getSettings();
        // A later setAppCachePath call in this method replaces this path with the context cache
        // directory.
        webSetting.setAppCachePath(getContext().getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(getContext().getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(getContext().getDir("geolocation", 0).getPath());

        // Appends a tab and a client tag to the default user agent, so the server can tell
        // requests from this app apart from plain browser requests.
        webSetting.setUserAgentString(webView.getSettings().getUserAgentString() + "\tSampleClient/1.5.0");
        webSetting.setDomStorageEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setAllowFileAccess(true);
        // File access is on for the view itself, but pages loaded from file URLs may not read
        // other files or other origins.
        webSetting.setAllowFileAccessFromFileURLs(false);
        webSetting.setAllowUniversalAccessFromFileURLs(false);
        webSetting.setAppCachePath(getContext().getCacheDir().getAbsolutePath());
        webSetting.setAppCacheEnabled(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        // Registers the handlers once before any page event, so calls made early during the first
        // load have a target.
        initJs();
    }

    //写入缓存token
    public void writeData() {
        String token = SPUtil.getUserToken(getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("window.localStorage.setItem('token','" + token + "');", null);
            RetrofitService.getInstance().Token = token;
            RetrofitService.getInstance().X5Tag = 1;
        } else {
            webView.loadUrl("javascript:localStorage.setItem('token','" + token + "');");
            RetrofitService.getInstance().X5Tag = 1;
        }
        webView.reload();
    }

    /**
     * Called from initWeb, onPageStarted and onPageFinished. When the page has no back history,
     * the tab bar is shown (isTabShow(1)) before the handlers are registered.
     */
    private void initJs() {
        if (!webView.canGoBack())
            SingleActivity.isTabShow(1);
        webView.registerHandler("changeTabBar", new BridgeHandler() {
            @Override
            public void handler(Object data, CallBackFunction function) {
                Log.e("交互1", "通过调用Native方法接收数据：" + data);
                // The payload is matched by substring, and "1" is tested before "0". A payload
                // containing both, such as "10", takes the show-back-button branch that hides the
                // tab bar; one containing neither changes nothing.
                if (data.toString().contains("1")) {
                    SingleActivity.isTabShow(0);
                    llBack.setVisibility(View.VISIBLE);
                    AnimationUtil.rightMoveToViewLocation(viewTitle, 200);
                    setMargin(mViewParent, 5);
                } else if (data.toString().contains("0")) {
                    SingleActivity.isTabShow(1);
                    llBack.setVisibility(View.GONE);
                    setMargin(mViewParent);
                    AnimationUtil.moveToViewTop(viewTitle, 20);
                }
            }
        });
        webView.registerHandler("showEditBtn", new BridgeHandler() {
            @Override
            public void handler(Object data, CallBackFunction function) {
                Log.e("交互2", "通过调用Native方法接收数据：" + data);
                // Uses the same substring test: "1" shows the Edit button, "0" hides it, and
                // anything else leaves it as it is.
                if (data.toString().contains("1")) {
                    tvTheEditor.setVisibility(View.VISIBLE);
                } else if (data.toString().contains("0")) {
                    tvTheEditor.setVisibility(View.GONE);
                }
            }
        });
        // Picks the payment method by substring in the order alipay, wxpay, wallet, so a payload
        // mentioning alipay never reaches the later branches. Each branch parses the whole payload
        // with Gson into its own bean.
        webView.registerHandler("payOrder", new BridgeHandler() {
            @Override
            public void handler(Object data, CallBackFunction function) {
                Log.e("交互4", "通过调用Native方法接收数据：" + data);
                if (data.toString().contains("alipay")) {
                    ShopWPay shopWPay = gson.fromJson(data.toString(), ShopWPay.class);
                    toAliPay(shopWPay.getData().getUrl());
                } else if (data.toString().contains("wxpay")) {
                    ShopZPay shopZPay = gson.fromJson(data.toString(), ShopZPay.class);
                    WxPay payData = new WxPay(
                            shopZPay.getData().getAppid(),
                            shopZPay.getData().getPartnerid(),
                            shopZPay.getData().getPrepayid(),
                            shopZPay.getData().getPackageX(),
                            shopZPay.getData().getNoncestr(),
                            Integer.parseInt(shopZPay.getData().getTimestamp() + ""),
                            shopZPay.getData().getSign()
                    );
                    onWechat(payData);
                } else if (data.toString().contains("wallet")) {
                    X5Pay x5Pay = gson.fromJson(data.toString(), X5Pay.class);
                    Log.e("交互4", "X5Pay - {==" + x5Pay.toString());
                    // An empty order list shows a toast instead of the password dialog. Type 1
                    // sends the password to the shop wallet endpoint through PayHttp.
                    int[] orderID = x5Pay.getOrderID();
                    if (orderID.length > 0)
                        passwordDialog(orderID, 1);
                    else showToast("坑爹呢你!");
                }

            }
        });
        // shareToFriend and shareToCircle differ only in the platform argument (0 or 2). Both use
        // the page's text as title and content, and report the outcome with a toast.
        webView.registerHandler("shareToFriend", new BridgeHandler() {
            @Override
            public void handler(Object data, CallBackFunction function) {
                Log.e("交互5", "通过调用Native方法接收数据：" + data);
                JSShare jsShare = gson.fromJson(data.toString(), JSShare.class);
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
        // Handles only wallet payloads; any other payment type sent to this handler is ignored.
        // Type 2 sends the password through OkhttpYE.
        webView.registerHandler("collagePayOrder", new BridgeHandler() {
            @Override
            public void handler(Object data, CallBackFunction function) {
                Log.e("交互7", "通过调用Native方法接收数据：" + data);
                Log.e("交互7", "通过调用Native方法接收数据：" + data);
                if (data.toString().contains("wallet")) {
                    X5Pay x5Pay = gson.fromJson(data.toString(), X5Pay.class);
                    Log.e("交互7", "X5Pay - {==" + x5Pay.toString());
                    int[] orderID = x5Pay.getOrderID();
                    if (orderID.length > 0)
                        passwordDialog(orderID, 2);
                    else showToast("坑爹呢你!");
                }
            }
        });
    }

    /**
     * Shows the six-digit-style password dialog. When input finishes, type 1 goes to PayHttp, any
     * other type goes to OkhttpYE, and the dialog closes. The close button dismisses without
     * paying.
     */
    private void passwordDialog(final int[] orderIds, final int type) {
        new ComClickDialog(getContext(), R.layout.dialog_pay_password) {
            PayPsdInputView inputView;
            ImageButton close;

            @Override
            public void initView() {
                View contentView = getContentView();
                inputView = contentView.findViewById(R.id.password);
                close = contentView.findViewById(R.id.ib_close);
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
                    public void inputFinished(String password) {
                        // orderIds and type are captured as final, so the listener uses the values
                        // given when the dialog was opened.
                        if (type == 1)
                            PayHttp(orderIds, password);
                        else OkhttpYE(orderIds, password);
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
     * Builds the wallet request for the type 2 (collage) flow. The sign is computed over the map
     * before "sign" is added, so the signature covers pay_type, order_arr, pay_password and time
     * only.
     */
    private void OkhttpYE(int[] orderId, String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("pay_type", "wallet");
        map.put("order_arr", arrayAsList(orderId));
        map.put("pay_password", password);
        map.put("time", TimeUtil.getNow());
        String sign = HttpUtils.mapToSign(map);
        map.put("sign", sign);
        RetrofitService.getInstance().ApiYYEE(map, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int i, Object o, int i1) {
                if (o != null) {
                    final ResultBean resultBean = (ResultBean) o;
                    // The server's reason is shown whether or not payment succeeded. Only success
                    // posts events: EventPaySuccess reaches GoInTo, which tells the page SUCCESS.
                    // A failure here posts nothing, so the page gets no result.
                    ToastUtils.showToastCenter(resultBean.getReason());
                    if (resultBean.isOk()) {
                        Log.d("支付结果", "支付成功");
                        EventBus.getDefault().post(new EventBusRefreshVip());
                        EventBus.getDefault().post(new EventPaySuccess());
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

    /**
     * Same signed wallet request as OkhttpYE, but sent to the shop wallet endpoint. On failure it
     * also posts EventBusPayCancel, so GoOutTo tells the page FAIL.
     */
    private void PayHttp(final int[] orderId, String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("pay_type", "wallet");
        map.put("order_arr", arrayAsList(orderId));
        map.put("pay_password", password);
        map.put("time", TimeUtil.getNow());
        String sign = HttpUtils.mapToSign(map);
        map.put("sign", sign);
        RetrofitService.getInstance().ApiShopWalletPay(map, new HttpEngine.DataListener() {

            @Override
            public void onReceivedData(int i, Object o, int i1) {
                if (o != null) {
                    final ResultBean resultBean = (ResultBean) o;
                    Log.e("支付结果", resultBean.toString());
                    showToast(resultBean.getReason());
                    if (resultBean.isOk()) {
                        Log.d("支付结果", "支付成功");
                        EventBus.getDefault().post(new EventBusRefreshVip());
                        EventBus.getDefault().post(new EventPaySuccess());
                    } else {
                        Log.d("支付结果", "支付错误");
                        EventBus.getDefault().post(new EventBusPayCancel());
                        // When the reason says no payment password has been set ("未设置支付密码"), the
                        // user is sent to the web page for setting one.
                        if (resultBean.getReason().contains("未设置支付密码")) {
                            TensentWebActivity.JumpToWeb(getContext(), "https://www.app.example/web/#/setSafepay", "设置支付密码");
                        }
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

    /**
     * Boxes the ids one by one so Gson-style serialization sends a JSON array; an empty array
     * gives an empty list.
     */
    private List<Integer> arrayAsList(int[] orderId) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < orderId.length; i++)
            list.add(orderId[i]);
        return list;
    }

    /**
     * Message code the Alipay result is tagged with, for Alihandler to recognise.
     */
    private static final int SDK_PAY_FLAG = 1;
    private Alihandler mHandler = new Alihandler();

    /**
     * The pay call waits for the user to finish in the Alipay flow, so it runs on a new thread.
     * Its result string reaches Alihandler as a Message with what = 1 and the result in obj.
     */
    private void toAliPay(final String ali) {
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

    /**
     * Copies every field from the bridge payload into the WeChat pay request; the timestamp goes
     * back to a string.
     */
    private void onWechat(WxPay wxPay) {
        new WXPayUtils.WXPayBuilder()
                .setAppId(wxPay.getAppid())
                .setNonceStr(wxPay.getNoncestr())
                .setPackageValue(wxPay.getPackageX())
                .setPartnerId(wxPay.getPartnerid())
                .setPrepayId(wxPay.getPrepayid())
                .setSign(wxPay.getSign())
                .setTimeStamp(wxPay.getTimestamp() + "")
                .build().toWXPayNotSign(getContext(), wxPay.getAppid());
    }

    /**
     * Serializes obj with Gson, then strips all backslashes and double quotes before calling the
     * page handler. Example: "SUCCESS" becomes "\"SUCCESS\"" and then SUCCESS; the int 1 becomes
     * 1. Strings that themselves contain quotes or backslashes lose them too.
     */
    private void Send(String name, Object obj) {
        String json = gson.toJson(obj);
        webView.callHandler(name, json.replace("\\", "").replace("\"", ""), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                Log.e("提交返回的数据", data.replace("\\", "").replace("\"", ""));
            }
        });
    }

    /**
     * Runs on the main thread because Send touches the web view. It fires for both wallet flows on
     * success.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GoInTo(EventPaySuccess event) {
        Send("payOrderResult", "SUCCESS");
    }

    /**
     * Fired only by PayHttp's failure branch in the shown code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GoOutTo(EventBusPayCancel event) {
        showToast("支付失败!");
        Send("payOrderResult", "FAIL");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds the @BindView fields to the inflated view; the Unbinder is kept for
        // onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // webView is cleared so the back handlers stop using it. The page content itself remains
        // in mViewParent until that is released.
        super.onDestroyView();
        webView = null;
        unbinder.unbind();
    }

    @Override
    public void onBackPressed() {
        // Web history comes first. Only when there is no page to go back to does the double-press
        // exit apply.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            // Example: a press at 10 000 ms after a hint at 9 000 ms (1000 ms apart) exits. A
            // press at 12 500 ms after a hint at 10 000 ms (2500 ms apart) shows the hint again
            // and resets time.
            if ((System.currentTimeMillis() - time) > 2000) {
                time = System.currentTimeMillis();
                showToast("再点击一次退出程序");
            } else {
                // The broadcast action is the package name plus ".base.BaseActivity", with
                // closeAll = 1 as the extra, sent through the host activity.
                String action = AppUtils.getPackageName(MyApplication.getInstance()) + ".base.BaseActivity";
                Intent intent = new Intent(action);
                intent.putExtra("closeAll", 1);
                getActivity().sendBroadcast(intent);
            }
        }
    }

    /**
     * Returns 1 for 0 and 0 for any other value, including negative numbers or 2.
     */
    private int onTagNum(int num) {
        if (num == 0)
            return 1;
        else return 0;
    }
}
