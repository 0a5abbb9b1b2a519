/*
 * Shows one course's purchase page and runs its payment. initData reads the lesson id from the
 * intent and posts a signed detail request. That request's success callback fills in the cover,
 * title, lesson count and prices, then builds the payment popup with the price. The pay button
 * posts a signed order request; when the reply marks the order unpaid, the popup opens and uses
 * the stored orderId. Its checkboxes choose between Alipay, wxpay and wallet. Wallet payment first
 * asks for a password in a dialog, and a successful wallet payment posts EventBus events, one of
 * which finishes this activity.
 */
package com.mirelor.chaoqijiaoyu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;
import com.zhouyou.http.request.PostRequest;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.adapter.BuyAdapter;
import com.mirelor.chaoqijiaoyu.alipay.Alihandler;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.bean.AliPay;
import com.mirelor.chaoqijiaoyu.bean.Article;
import com.mirelor.chaoqijiaoyu.bean.PayStatue;
import com.mirelor.chaoqijiaoyu.bean.WxPay;
import com.mirelor.chaoqijiaoyu.eventBus.EventBusLogin;
import com.mirelor.chaoqijiaoyu.eventBus.EventBusPayCancel;
import com.mirelor.chaoqijiaoyu.eventBus.EventBusRefreshVip;
import com.mirelor.chaoqijiaoyu.eventBus.EventPaySuccess;
import com.mirelor.chaoqijiaoyu.http.EasyHttpHead;
import com.mirelor.chaoqijiaoyu.http.HttpUtils;
import com.mirelor.chaoqijiaoyu.newbean.ResultBean;
import com.mirelor.chaoqijiaoyu.retrofit.HttpEngine;
import com.mirelor.chaoqijiaoyu.retrofit.RetrofitService;
import com.mirelor.chaoqijiaoyu.tools.MyWebViewActivity;
import com.mirelor.chaoqijiaoyu.util.GlideUtil;
import com.mirelor.chaoqijiaoyu.util.SpannableUtil;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;
import com.mirelor.chaoqijiaoyu.util.ToastUtils;
import com.mirelor.chaoqijiaoyu.util.WXPayUtils;
import com.mirelor.chaoqijiaoyu.view.PayPsdInputView;
import com.mirelor.chaoqijiaoyu.view.popup.ComClickDialog;
import com.mirelor.chaoqijiaoyu.view.popup.CommonPopupWindow;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class BuyActivity extends BaseActivity {


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.img_subtitle)
    ImageView imgSubtitle;
    @BindView(R.id.rec_classes)
    RecyclerView recClasses;
    @BindView(R.id.tv_much)
    TextView tvMuch;
    @BindView(R.id.tv_preferential)
    TextView tvPreferential;
    @BindView(R.id.btn_payed)
    Button btnPayed;
    @BindView(R.id.layout_main)
    RelativeLayout layoutMain;
    @BindView(R.id.tv_the_editor)
    TextView tvTheEditor;
    @BindView(R.id.view_title)
    RelativeLayout viewTitle;
    @BindView(R.id.img_sliben)
    ImageView imgSliben;
    @BindView(R.id.tv_zytype)
    TextView tvZytype;
    @BindView(R.id.tv_b_title)
    TextView tvBTitle;
    @BindView(R.id.tv_b_msg)
    TextView tvBMsg;
    @BindView(R.id.tv_b_free)
    TextView tvBFree;
    @BindView(R.id.tv_pay_1)
    TextView tvPrice;
    @BindView(R.id.tv_pay_2)
    TextView tvMarketPrice;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.ll_ret)
    LinearLayout llRet;
    /**
     * Lesson id read from the Artic_ID extra; it is 0 when the extra is absent, and that 0 is
     * still sent as lesson_id.
     */
    private int articleId;
    /**
     * Payment popup; it stays null until the detail request succeeds, and the pay button's null
     * check relies on that.
     */
    private CommonPopupWindow window;
    /**
     * Course price as text, built by string concatenation in the detail callback and shown on the
     * popup's pay button.
     */
    private String newMuch;
    /**
     * Order id from the latest order reply; the popup's pay button reads this field at click time,
     * so a later order replaces it for all three payment routes.
     */
    private int orderId;
    private BuyAdapter adapter;
    private Alihandler mHandler = new Alihandler();

    /**
     * Value put in the what field of the Alipay result message sent to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Holds only the detail request's subscription so onDestroy can cancel it; the order and pay
     * requests are not kept here.
     */
    private Disposable disposable;
    /**
     * Starts this screen with the lesson id under the Artic_ID key, the same key initData reads
     * back.
     */
    public static void GoToBuyIt(Context context,int id){
        context.startActivity(new Intent(context,BuyActivity.class).putExtra("Artic_ID",id));
    }
    @Override
    protected void initData() {
        setMargin(viewTitle);
        tvTitle.setText("购买课程");
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        articleId = getIntent().getIntExtra("Artic_ID",0);
        // The request runs asynchronously, so the price and the popup only exist some time after
        // the screen is shown.
        ForHttp(articleId);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_buy;
    }

    @Override
    protected void initView() {
        btnPayed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The payment popup is built only once the detail request has brought the price,
                // so there is nothing to order before that.
                if (window == null){
                    return;
                }
                // The num value is fixed at 1, and articleId is used as the lesson_id for the
                // order.
                GeneralOriderHttp(articleId,1);
            }
        });
    }


    /**
     * Shows the wallet password dialog for the given order; the password is sent once input
     * finishes, and the dialog closes right away, before the wallet reply arrives.
     */
    private void passwordDialog(final int orderId){
        ComClickDialog dialog = new ComClickDialog(this,R.layout.dialog_pay_password) {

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
                // onDifference and onEqual are left empty; only inputFinished starts the wallet
                // payment.
                inputView.setComparePassword(new PayPsdInputView.onPasswordListener() {
                    @Override
                    public void onDifference(String oldPsd, String newPsd) {

                    }

                    @Override
                    public void onEqual(String psd) {

                    }

                    @Override
                    public void inputFinished(String inputPsd) {
                        PayHttpYE(orderId,inputPsd);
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
        };
        dialog.show();
    }
    /**
     * Builds the payment popup without showing it, with the price text on its pay button; each
     * call replaces window.
     */
    private void initPop(final String much){

        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Popup height is 60% of the screen height: a 2000-pixel display gives 1200, truncated to
        // int.
        double height = 0.6*dm.heightPixels;
        window = new CommonPopupWindow(this,R.layout.pop_window_pay,-1,(int)height) {
            CheckBox cbZfb ,cbWct ,cbYe;
            Button btn ;
            @Override
            protected void initView() {
                View view = getContentView();
                cbZfb = view.findViewById(R.id.cb_zfb);
                cbWct = view.findViewById(R.id.cb_wct);
                cbYe = view.findViewById(R.id.cb_ye);
                btn = view.findViewById(R.id.btn_e_pay);
                btn.setText("立即支付￥"+much);
            }

            @Override
            protected void initEvent() {
                // These three click listeners make the checkboxes act like a radio group: checking
                // one unchecks the other two, while unchecking one leaves none selected.
                cbZfb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cbZfb.isChecked()){
                            cbWct.setChecked(false);
                            cbYe.setChecked(false);
                        }
                    }
                });
                cbWct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cbWct.isChecked()){
                            cbZfb.setChecked(false);
                            cbYe.setChecked(false);
                        }
                    }
                });
                cbYe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cbYe.isChecked()){
                            cbZfb.setChecked(false);
                            cbWct.setChecked(false);
                        }
                    }
                });
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Picks the route from the checked box; with none checked no payment
                        // starts, but the popup still closes below.
                        if (cbZfb.isChecked()){
                            PayHttpAli(orderId);
                        }else if (cbWct.isChecked()){
                            PayHttpWct(orderId);
                        }else if (cbYe.isChecked()){
                            passwordDialog(orderId);
                        }

                        // Dismissing fires the listener set in initWindow, which undoes the
                        // dimming applied when the popup was shown.
                        BuyActivity.this.window.getPopupWindow().dismiss();
                    }
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();
                // Restores full opacity and clears FLAG_DIM_BEHIND, reversing the 0.3 alpha set in
                // GeneralOriderHttp's success path.
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = BuyActivity.this.getWindow().getAttributes();
                        lp.alpha=1f;
                        BuyActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        BuyActivity.this.getWindow().setAttributes(lp);
                    }
                });
            }
        };
    }

    /**
     * Fetches the course detail. The sign is computed over lesson_id and time before it is put in
     * the map, so it does not cover itself, and the whole map is then sent as a JSON body.
     */
    private void ForHttp(int articleId){
        Map<String,Object> usermap = new HashMap<>();

        usermap.put("lesson_id",articleId);
        usermap.put("time", TimeUtil.getNow());
        usermap.put("sign",HttpUtils.mapToSign(usermap));

        JSONObject json = new JSONObject(usermap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        EasyHttpHead.init(this);
        EasyHttp.getInstance();
        disposable = EasyHttp.post("school.index/detail")
                .requestBody(body)
                .execute(new CallBackProxy<ApiResult<Article>, Article>(
                        new SimpleCallBack<Article>() {
                            @Override
                            public void onError(ApiException e) {
                                Log.e("Article", e.getMessage() + "***" + e.getCode());
                                // On 400 or 401, the shared RetrofitService.ToLogin flag lets only
                                // the first failure post EventBusLogin and show the logout toast;
                                // while the flag stays true, later failures only log. Other error
                                // codes are just logged.
                                if (e.getCode() == 400 || e.getCode() == 401) {
                                    if (!RetrofitService.ToLogin) {
                                        RetrofitService.ToLogin = true;
                                        EventBus.getDefault().post(new EventBusLogin());
                                        ToastUtils.showToastCenter(getResources().getString(R.string.logout));
                                    }
                                }
                            }

                            @Override
                            public void onSuccess(Article article) {
                                Log.e("Article", article.toString());
                                GlideUtil.putrollCornerImg(BuyActivity.this, article.getLesson_info().getPicture(), imgSliben,70);
                                tvBTitle.setText(article.getLesson_info().getTitle());
                                tvBMsg.setText("共"+article.getLesson_info().getUpdate_progress()+"课");
                                // The price becomes text by concatenation and is compared with the
                                // market price as strings: with price 99 and market "99" the
                                // market price is hidden, while with market "129" it shows as ¥, a
                                // tab, then 129, struck through.
                                newMuch = ""+ article.getLesson_info().getPrice();
                                String mu = article.getLesson_info().getMarket_price();
                                String much = "¥\t"+mu;
                                if (newMuch.equals(mu)){
                                    tvMarketPrice.setVisibility(View.GONE);
                                }else {
                                    tvMarketPrice.setVisibility(View.VISIBLE);
                                }
                                tvPrice.setText("\t"+newMuch);
                                // The strikethrough spans the whole market price text, from index
                                // 0 to its length.
                                tvMarketPrice.setText(SpannableUtil.TextDeleteLine(much,0,much.length()));
                                tvMuch.setText(""+newMuch);
                                // Creating the popup here is what lets the pay button place
                                // orders.
                                initPop(newMuch);
                            }


                        }) {
                });
    }

    /**
     * Creates an order for the lesson with catalog_id 0 and num set to flag; as in the other
     * requests, the sign is computed before it is added.
     */
    private void GeneralOriderHttp(int lessonId,int flag){
        Map<String,Object> usermap = new HashMap<>();

        usermap.put("lesson_id",lessonId);
        usermap.put("catalog_id",0);

        usermap.put("num",flag);

        usermap.put("time", TimeUtil.getNow());
        usermap.put("sign",HttpUtils.mapToSign(usermap));

        JSONObject json = new JSONObject(usermap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        EasyHttpHead.init(this);

        EasyHttp.post("school.order/buy")
                .requestBody(body)
                .execute(new CallBackProxy<ApiResult<PayStatue>, PayStatue>(
                        new SimpleCallBack<PayStatue>() {
                            @Override
                            public void onError(ApiException e) {

                            }

                            @Override
                            public void onSuccess(PayStatue payStatue) {
                                // Integer.parseInt throws NumberFormatException if the returned
                                // order id is null or not a whole number.
                                orderId = Integer.parseInt(payStatue.getOrder_id());
                                // pay_status 1 opens the popup for payment; any other value is
                                // treated as already paid.
                                if (payStatue.getPay_status() == 1){
                                    //未支付 去支付
                                    window.getPopupWindow().setAnimationStyle(R.style.animTranslate);
                                    // The pay button orders only once initPop has run in the
                                    // detail request's success callback, so window is set here.
                                    window.showAtLocation(layoutMain, Gravity.BOTTOM,0,0);

                                    // Dims the activity to 0.3 alpha behind the popup; the popup's
                                    // dismiss listener sets it back to 1.
                                    final WindowManager.LayoutParams lp = getWindow().getAttributes();
                                    lp.alpha=0.3f;
                                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                                    getWindow().setAttributes(lp);

                                }
                                else{
                                    //已支付
                                    showToast("支付成功!");
                                }
                            }

                        }) {
                });
    }
    /**
     * Pays the order from the wallet through RetrofitService rather than EasyHttp, passing the
     * signed map directly; a null reply does nothing.
     */
    private void PayHttpYE(int orderId,String password){
        Map<String,Object> usermap = new HashMap<>();

        usermap.put("pay_type","wallet");
        usermap.put("order_id",orderId);
        usermap.put("pay_password",password);

        usermap.put("time", TimeUtil.getNow());
        usermap.put("sign",HttpUtils.mapToSign(usermap));

        RetrofitService.getInstance().ApiClassWalletPay(usermap, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int requestType, Object data, int responseCode) {
                if (data!=null){
                    ResultBean result = (ResultBean) data;
                    Log.e("支付结果",result.toString());

                    // The server's reason is shown for both success and failure.
                    showToast(result.getReason());
                    if (result.isOk()){
                        //支付成功 并更新VIP
                        Log.d("支付结果", "支付成功");
                        // Success posts a VIP refresh and EventPaySuccess; the latter reaches
                        // GoInTo, which finishes this screen if the activity is registered.
                        EventBus.getDefault().post(new EventBusRefreshVip());
                        EventBus.getDefault().post(new EventPaySuccess());

                    }else {
                        Log.d("支付结果", "支付错误");
                        // Failure posts EventBusPayCancel, and when the reason says no payment
                        // password is set, a web page for setting one opens.
                        EventBus.getDefault().post(new EventBusPayCancel());

                        if (result.getReason().contains("未设置支付密码")){
                            MyWebViewActivity.GoToHere(BuyActivity.this,"https://www.edu-pay.example/web/#/setSafepay","设置支付密码",1);
                        }

                    }

                }
            }

            @Override
            public void onRequestStart(int requestType) {

            }

            @Override
            public void onRequestEnd(int requestType) {

            }
        });

    }

    /**
     * Requests Alipay parameters for the order from get_pay_param and hands the returned url
     * string to toAliPay; errors are ignored.
     */
    private void PayHttpAli(int orderId){
        Map<String,Object> usermap = new HashMap<>();

        usermap.put("pay_type","alipay");
        usermap.put("order_id",orderId);

        usermap.put("time", TimeUtil.getNow());
        usermap.put("sign",HttpUtils.mapToSign(usermap));

        JSONObject json = new JSONObject(usermap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        EasyHttpHead.init(this);

        EasyHttp.post("school.order/get_pay_param")
                .requestBody(body)
                .execute(new CallBackProxy<ApiResult<AliPay>, AliPay>(
                        new SimpleCallBack<AliPay>() {
                            @Override
                            public void onError(ApiException e) {

                            }

                            @Override
                            public void onSuccess(AliPay aliPay) {
                                toAliPay(aliPay.getUrl());//去支付
                            }

                        }) {
                });

    }
    /**
     * PayTask.pay is run on a new thread rather than the main thread; its result string goes to
     * mHandler as a message whose what is SDK_PAY_FLAG.
     */
    private void toAliPay(final String ali){
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(BuyActivity.this);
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
     * Uses the same get_pay_param endpoint as the Alipay path, but with pay_type wxpay and a WxPay
     * reply that onWechat turns into a pay request.
     */
    private void PayHttpWct(int orderId){
        Map<String,Object> usermap = new HashMap<>();

        usermap.put("pay_type","wxpay");
        usermap.put("order_id",orderId);

        usermap.put("time", TimeUtil.getNow());
        usermap.put("sign",HttpUtils.mapToSign(usermap));

        JSONObject json = new JSONObject(usermap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), json.toString());
        EasyHttpHead.init(this);

        EasyHttp.post("school.order/get_pay_param")
                .requestBody(body)
                .execute(new CallBackProxy<ApiResult<WxPay>, WxPay>(
                        new SimpleCallBack<WxPay>() {
                            @Override
                            public void onError(ApiException e) {

                            }

                            @Override
                            public void onSuccess(WxPay wxPay) {
                                onWechat(wxPay);
                            }

                        }) {
                });
    }

    /**
     * Copies each field of the reply into the builder; the timestamp is turned into a string by
     * concatenation.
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
                .build()
                .toWXPayNotSign(this, wxPay.getAppid());
    }






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through BuyActivity_ViewBinding.
        ButterKnife.bind(this);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, then cancels the detail request's subscription so its
        // callback no longer runs after the activity is gone.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        EasyHttp.cancelSubscription(disposable);
    }
    /**
     * Runs on the main thread when EventPaySuccess is posted, such as after a successful wallet
     * payment, and closes the purchase screen; it only receives events while this activity is
     * registered with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GoInTo(EventPaySuccess buy) {
        finish();
    }


}
