/*
 * Hosts the mall web page in a BridgeWebView that is built in code rather than taken from the
 * layout, and placed inside the mViewParent frame once mTestHandler handles a short delayed
 * message. initWeb configures that view and loads the mall start page, then initJs registers
 * bridge handlers through which the page shows or hides the bottom bar, the back control and the
 * edit button. Back presses walk web history first. With no history left, the on-screen back
 * control finishes the activity, while the hardware key needs a second press within two seconds to
 * send a close broadcast. Taps on the tab rows post an EventBusMallNum and then finish.
 */
package com.mirelor.chaoqijiaoyu.tensent;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tencent.smtt.utils.TbsLog;
import com.mirelor.chaoqijiaoyu.MyApplication;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.SingleActivity;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.eventBus.EventBusMallNum;
import com.mirelor.chaoqijiaoyu.jsbridge.BridgeHandler;
import com.mirelor.chaoqijiaoyu.jsbridge.CallBackFunction;
import com.mirelor.chaoqijiaoyu.util.AnimationUtil;
import com.mirelor.chaoqijiaoyu.util.AppUtils;
import com.mirelor.chaoqijiaoyu.jsbridge.BridgeWebView;

import org.greenrobot.eventbus.EventBus;

/**
 * 商城
 */
public class MallActivity extends BaseActivity {
    /**
     * Created in initWeb rather than bound from the layout, so it is null until MSG_INIT_UI has
     * been handled and again after onDestroy; the click, key and handler paths check for null
     * before using it.
     */
    private BridgeWebView webView;

    //------------------------------------------------------------------------------------
    private final int mUrlStartNum = 0;
    /**
     * Index of the next numbered test file to open; starts at mUrlStartNum and rises by one for
     * each MSG_OPEN_TEST_URL that gets past the mNeedTestPage check.
     */
    private int mCurrentUrl = mUrlStartNum;

    /**
     * Gate for the test-page chain: while it is false, MSG_OPEN_TEST_URL messages are dropped
     * without loading anything.
     */
    private boolean mNeedTestPage = false;

    private final static int MSG_OPEN_TEST_URL = 0;
    private final static int MSG_INIT_UI = 1;
    /**
     * The no-argument Handler attaches to the looper of the thread that constructs the activity,
     * so both messages run on that thread, where views may be touched.
     */
    private Handler mTestHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_OPEN_TEST_URL:
                    // Returning here also skips super.handleMessage, which does nothing in the
                    // base Handler.
                    if (!mNeedTestPage) {
                        return;
                    }

                    // With mCurrentUrl at 3 this opens 3.html in that folder, and the increment
                    // below points the next message at 4.html.
                    String testUrl = "file:///sdcard/outputHtml/html/" + Integer.toString(mCurrentUrl) + ".html";
                    if (webView != null) {
                        webView.loadUrl(testUrl);
                    }

                    mCurrentUrl++;
                    break;
                // Posted once, from initView; it builds the web view and loads the mall page.
                case MSG_INIT_UI:
                    initWeb();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }

    };
    //-------------------------底部bottombar-----------------------------------
    private int[] mips = {
            com.mirelor.chaoqijiaoyu.R.mipmap.hd_tab_icon_cqxt,
            com.mirelor.chaoqijiaoyu.R.mipmap.shouye_tab_icon_hd,
            com.mirelor.chaoqijiaoyu.R.mipmap.shouye_tab_icon_sc,
            com.mirelor.chaoqijiaoyu.R.mipmap.shouye_tab_icon_wd
    };
    private int[] maps = {
            com.mirelor.chaoqijiaoyu.R.mipmap.shouye_tab_icon_cqxt,
            com.mirelor.chaoqijiaoyu.R.mipmap.hd_tab_icon_hd,
            com.mirelor.chaoqijiaoyu.R.mipmap.scym_content_tab_sc_selected,
            com.mirelor.chaoqijiaoyu.R.mipmap.grzx_tab_icon_wd
    };
    /**
     * Alpha on the 0 to 255 scale; changeGoForwardButton divides by 255, so 120 gives about 0.47
     * and 255 gives 1.0.
     */
    private final int disable = 120; //[0,255],0为完全透明
    private final int enable = 255;
    @BindView(R.id.img_subtitle)
    ImageView imgSubtitle;
    /**
     * Despite its id this is the container frame; initWeb adds the BridgeWebView into it at full
     * width and height.
     */
    @BindView(R.id.webView1)
    FrameLayout mViewParent;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.view_title)
    RelativeLayout viewTitle;
    @BindView(R.id.iv_cqxt)
    ImageView ivCqxt;
    @BindView(R.id.tv_luckdraw)
    TextView tvLuckdraw;
    @BindView(R.id.ll_1)
    LinearLayout ll1;
    @BindView(R.id.iv_hd)
    ImageView ivHd;
    @BindView(R.id.tv_show)
    TextView tvShow;
    @BindView(R.id.ll_2)
    LinearLayout ll2;
    @BindView(R.id.iv_sc)
    ImageView ivSc;
    @BindView(R.id.tv_beauty)
    TextView tvBeauty;
    @BindView(R.id.ll_3)
    LinearLayout ll3;
    @BindView(R.id.iv_wd)
    ImageView ivWd;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.ll_4)
    LinearLayout ll4;
    @BindView(R.id.ll_single_bottom)
    LinearLayout bottombar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_the_editor)
    TextView tvTheEditor;

    /**
     * Registers only when not yet registered, because registering the same subscriber twice makes
     * EventBus throw; onDestroy undoes the registration.
     */
    @Override
    protected void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setMargin(viewTitle);
        // A missing X_Title extra gives null, which the TextView shows as empty text.
        String title = getIntent().getStringExtra("X_Title");
        tvTitle.setText(title);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before initWeb has run, webView is null, so a tap at that point closes the
                // activity instead of navigating.
                if (null != webView && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }


    @Override
    protected void initView() {
        // Defers initWeb by 10 ms through mTestHandler, so the web view is created on a later pass
        // of the message loop rather than inside the current setup call.
        mTestHandler.sendEmptyMessageDelayed(MSG_INIT_UI, 10);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mall;
    }

    /**
     * Creates the BridgeWebView and fills mViewParent with it, attaches the page, chrome and
     * download callbacks, applies the settings and loads the mall start page. It then syncs
     * cookies and registers the JS bridge handlers last, after the view exists.
     */
    private void initWeb() {
        webView = new BridgeWebView(this, null);
        mViewParent.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this view load each navigated URL itself rather than
                // handing it to another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Each finished page schedules a test message five seconds later. While
                // mNeedTestPage is true this chains loads of 0.html, 1.html, 2.html and so on, one
                // for each page that finishes.
                mTestHandler.sendEmptyMessageDelayed(MSG_OPEN_TEST_URL, 5000);

                // Build.VERSION.SDK is the API level as a string, so it is parsed before
                // comparing. changeGoForwardButton fades llBack when there is no history.
                if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.JELLY_BEAN) {
                    changeGoForwardButton(webView);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            // Hold the swapped-out layout view, the full-screen view and its callback between
            // onShowCustomView and onHideCustomView.
            View myNormalView;
            IX5WebChromeClient.CustomViewCallback myCallback;
            View myVideoView;


            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(null, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // Takes the web_filechooser frame out of its parent and puts the full-screen view
                // supplied by the page in the same parent; onHideCustomView reverses the swap
                // using the saved references.
                FrameLayout normalView = findViewById(R.id.web_filechooser);
                ViewGroup viewGroup = (ViewGroup) normalView.getParent();
                viewGroup.removeView(normalView);
                viewGroup.addView(view);
                myVideoView = view;
                myNormalView = normalView;
                myCallback = customViewCallback;
            }

            @Override
            public void onHideCustomView() {
                if (myCallback != null) {
                    // Tells the web view the custom view is gone; clearing the callback keeps a
                    // second hide from notifying it again.
                    myCallback.onCustomViewHidden();
                    myCallback = null;
                }
                if (myVideoView != null) {
                    ViewGroup viewGroup = (ViewGroup) myVideoView.getParent();
                    viewGroup.removeView(myVideoView);
                    viewGroup.addView(myNormalView);
                }
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Asks the user in a dialog. Yes, no and dismissal each only show a toast, and
                // nothing in this listener fetches the file.
                TbsLog.d("TAG", "url: " + url);
                new AlertDialog.Builder(MallActivity.this)
                        .setTitle("allow to download？")
                        .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                showToast("fake message: i'll download...");
                            }
                        })
                        .setNegativeButton("no",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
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
        // JavaScript must stay enabled for the page to reach the bridge handlers registered in
        // initJs, and file access lets the view open file: URLs such as the numbered test pages.
        WebSettings webSetting = webView.getSettings();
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
        // Long.MAX_VALUE puts no practical cap on the app cache size.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // getDir with mode 0 (private) returns an app-private directory and creates it if needed;
        // the app cache, databases and geolocation store each get their own directory.
        webSetting.setAppCachePath(this.getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(this.getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(this.getDir("geolocation", 0).getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        // The logged cost covers only the loadUrl call itself, not the page load.
        long time = System.currentTimeMillis();
        webView.loadUrl("https://mall.example/web/#/");
        TbsLog.d("time-cost", "cost time: " + (System.currentTimeMillis() - time));

        // createInstance has to come before getInstance, which fails without it.
        CookieSyncManager.createInstance(MallActivity.this);
        CookieSyncManager.getInstance().sync();

        initJs();
    }

    /**
     * Each handler reads the payload as text and branches on contains. A payload with "1" takes
     * the first branch even if it also holds "0", as "10" does, and one with neither, such as "2",
     * changes nothing. The callBack argument is never invoked, so the page gets no reply.
     */
    private void initJs() {
        // Native 注册方法 JS 端可以直接调用
        webView.registerHandler("changeTabBar", new BridgeHandler() {
            @Override
            public void handler(Object data, CallBackFunction callBack) {
                Log.e("交互1", "通过调用Native方法接收数据：" + data);
                // A "1" shows the back control, runs one pair of bar and title animations and
                // calls setMargin(mViewParent, 5). A "0" hides the back control, calls
                // SingleActivity.isTabShow(1), runs the opposite animations and calls the
                // one-argument setMargin.
                if (data.toString().contains("1")) {
                    AnimationUtil.leftMoveToViewLocation(bottombar, 100);
                    llBack.setVisibility(View.VISIBLE);
                    AnimationUtil.rightMoveToViewLocation(viewTitle, 200);
                    setMargin(mViewParent, 5);
                } else if (data.toString().contains("0")) {
                    AnimationUtil.moveToViewLeft(bottombar, 100);
                    SingleActivity.isTabShow(1);
                    llBack.setVisibility(View.GONE);
                    AnimationUtil.moveToViewRight(viewTitle, 200);
                    setMargin(mViewParent);
                }
            }
        });
        // Lets the page show or hide the edit button in the title bar.
        webView.registerHandler("showEditBtn", new BridgeHandler() {
            @Override
            public void handler(Object data, CallBackFunction callBack) {
                Log.e("交互2", "通过调用Native方法接收数据：" + data);
                if (data.toString().contains("1")) {
                    tvTheEditor.setVisibility(View.VISIBLE);
                } else if (data.toString().contains("0")) {
                    tvTheEditor.setVisibility(View.GONE);
                }
            }
        });
        // Lets the page switch the edit button's label between its two texts.
        webView.registerHandler("editCart", new BridgeHandler() {
            @Override
            public void handler(Object data, CallBackFunction callBack) {
                Log.e("交互3", "通过调用Native方法接收数据：" + data);
                if (data.toString().contains("1")) {
                    tvTheEditor.setText("编辑");
                } else if (data.toString().contains("0")) {
                    tvTheEditor.setText("完成");
                }
            }
        });
    }

    /**
     * Bound to all four tab rows, and each tap arrives through the debouncing listeners in
     * MallActivity_ViewBinding.
     */
    @OnClick({com.mirelor.chaoqijiaoyu.R.id.ll_1, com.mirelor.chaoqijiaoyu.R.id.ll_2,
            com.mirelor.chaoqijiaoyu.R.id.ll_3, com.mirelor.chaoqijiaoyu.R.id.ll_4})
    protected void OnLineClicked(View view) {
        // ll_3 has no case, so a tap on it falls to default and does nothing. The other rows post
        // their tab number (1, 2 or 4) through EventBus and close this screen.
        switch (view.getId()) {
            case com.mirelor.chaoqijiaoyu.R.id.ll_1:
                //超齐
                EventBus.getDefault().post(new EventBusMallNum(1));
                finish();
                // overridePendingTransition has to follow finish directly to replace the default
                // exit animation.
                overridePendingTransition(R.anim.flat_in,R.anim.flat_out);
                break;
            case com.mirelor.chaoqijiaoyu.R.id.ll_2:
                //活动
                EventBus.getDefault().post(new EventBusMallNum(2));
                finish();
                overridePendingTransition(R.anim.flat_in,R.anim.flat_out);
                break;
            case com.mirelor.chaoqijiaoyu.R.id.ll_4:
                //我的
                EventBus.getDefault().post(new EventBusMallNum(4));
                finish();
                overridePendingTransition(R.anim.flat_in,R.anim.flat_out);
                break;
            default:
                break;
        }
    }

    /**
     * Reached only from onPageFinished, so the back control's opacity is refreshed after each page
     * load.
     */
    @SuppressLint("Range")
    private void changeGoForwardButton(WebView view) {
        // View alpha is in [0,1]
        if (view.canGoBack()) {
            llBack.setAlpha(enable / 255f);
        } else {
            llBack.setAlpha(disable / 255f);
        }
    }

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * with no web history always shows the hint.
     */
    private long time;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key gets the same history check as the on-screen back control, but
        // with no history it needs a confirming second press instead of finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != webView && webView.canGoBack()) {
                webView.goBack();
            } else {
                // Example: the hint shows at t=10000 ms. A press at 11500 ms is 1500 ms later and
                // sends the close broadcast, while a press at 12500 ms is 2500 ms later and shows
                // the hint again, restarting the window.
                if (System.currentTimeMillis() - time > 2000) {
                    time = System.currentTimeMillis();
                    showToast("再点击一次退出程序");
                } else {
                    // The action is the package name followed by .base.BaseActivity, and the
                    // closeAll=1 extra goes to whatever receiver listens on that action.
                    String activityName = AppUtils.getPackageName(MyApplication.getInstance()) + ".base.BaseActivity";
                    Intent intent = new Intent(activityName);
                    intent.putExtra("closeAll", 1);
                    sendBroadcast(intent);
                }
            }
            // Back is consumed here, so the default back handling never runs; other keys keep
            // their default action.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks the views up from the window's decor view, so the layout must
        // already be set when it runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Clearing webView makes a MSG_OPEN_TEST_URL still in the queue skip its loadUrl at the
        // null check; the unregister below pairs with the register in initData.
        super.onDestroy();
        webView = null;
        //删除注册的eventbus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
