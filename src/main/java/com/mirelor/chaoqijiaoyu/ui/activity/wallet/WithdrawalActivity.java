/*
 * Lets the user request a withdrawal to Alipay or WeChat. A text watcher keeps the amount field in
 * a valid form: at most two decimals, a leading "." becomes "0.", and a leading zero may only be
 * followed by ".". The method row opens an action sheet that sets txType and updates the method
 * icon and label. Either submit control checks the amount and the saved binding flag for the
 * chosen method, then calls withdrawalHttp. That method starts the countdown and sends a signed
 * request, and it closes the screen when the server reports success. A separate control offers to
 * call a support number.
 */
package com.mirelor.chaoqijiaoyu.ui.activity.wallet;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.coorchice.library.SuperTextView;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.http.HttpUtils;
import com.mirelor.chaoqijiaoyu.newbean.ResultBean;
import com.mirelor.chaoqijiaoyu.receiver.MyBtnCountDOwnTimer;
import com.mirelor.chaoqijiaoyu.retrofit.HttpEngine;
import com.mirelor.chaoqijiaoyu.retrofit.RetrofitService;
import com.mirelor.chaoqijiaoyu.util.GlideUtil;
import com.mirelor.chaoqijiaoyu.util.SPUtil;
import com.mirelor.chaoqijiaoyu.util.SnackbarUtil;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;
import com.mirelor.chaoqijiaoyu.util.ToastUtils;
import com.mirelor.chaoqijiaoyu.view.dialog.ActionSheetDialog;
import com.mirelor.chaoqijiaoyu.view.popup.ComClickDialog;

import java.util.HashMap;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class WithdrawalActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_the_editor)
    TextView tvTheEditor;
    @BindView(R.id.img_subtitle)
    ImageView imgSubtitle;
    @BindView(R.id.view_title)
    RelativeLayout viewTitle;
    @BindView(R.id.parent)
    LinearLayout parent;
    @BindView(R.id.img_pickes)
    ImageView imgPickes;
    @BindView(R.id.tv_pickes)
    TextView tvPickes;
    @BindView(R.id.stv_tx)
    SuperTextView stvTx;
    @BindView(R.id.tv_subline)
    TextView tvSubline;
    @BindView(R.id.et_muchet)//提现的金额
    EditText etMuchet;
    @BindView(R.id.rl_fifa)
    RelativeLayout rlFifa;
    @BindView(R.id.btn_payed)
    Button btnPayed;
    @BindView(R.id.tv_click_call)
    TextView tvClickCall;

    /**
     * Built in initData for stvTx and started on every withdrawal request from either submit
     * control.
     */
    private MyBtnCountDOwnTimer countDownTimer;
    /**
     * Starts at 1, so Alipay is the method until the action sheet picks WeChat; the bank option
     * never changes it.
     */
    private int txType = 1;//1.支付宝，2.微信

    /**
     * Read by the text watcher to cap decimal places.
     */
    private int digits = 2;//限制小数位数

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected void initData() {
        tvTitle.setText("申请提现");
        setMargin(viewTitle);
        String can_tx = getIntent().getStringExtra("can_tx");
        // Only the hint shows this limit; nothing here compares the typed amount with it, and a
        // missing extra prints as "null".
        tvSubline.setHint("最多可提现 ¥ " + can_tx);

        // 60 seconds total, ticking once per second, tied to stvTx.
        countDownTimer = new MyBtnCountDOwnTimer(60 * 1000, 1000, stvTx);
    }

    @Override
    protected void initView() {
        // Allows digits and one decimal point on the keyboard; the watcher below handles the finer
        // format rules.
        etMuchet.setInputType(EditorInfo.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);   //设置带小数点的数字键盘
        // Each setText inside this watcher calls it again with the new text, and that repeat pass
        // finds nothing left to change.
        etMuchet.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().contains(".")) {
                    // Counts digits after the point. For "12.345": 6 - 1 - 2 = 3 > 2, so the text
                    // is cut to subSequence(0, 2 + 2 + 1) = "12.34" and the cursor goes to the
                    // end.
                    if (s.length() - 1 - s.toString().indexOf(".") > digits) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + digits + 1);
                        etMuchet.setText(s);
                        etMuchet.setSelection(s.length());
                    }
                }
                // Matches only when the whole field is ".", which is turned into "0." with the
                // cursor after the point.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etMuchet.setText(s);
                    etMuchet.setSelection(2);
                }

                // A leading zero must be followed by a point: "05" is cut back to "0", while "0.5"
                // is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etMuchet.setText(s.subSequence(0, 1));
                        etMuchet.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The method-picker row only accepts taps while some amount is typed.
                if (TextUtils.isEmpty(s)) {
                    rlFifa.setClickable(false);
                } else {
                    rlFifa.setClickable(true);
                }
            }
        });
    }


    /**
     * One handler serves back, both submit controls, the method picker and the support call.
     */
    @OnClick({R.id.ll_back, R.id.btn_payed, R.id.rl_fifa, R.id.stv_tx, R.id.tv_click_call})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_payed:
                // The field holds only an empty string or digits shaped by the watcher, so two
                // checks remain: it must not be empty, and it must not end in "." (for example
                // "12." or the "0." made from ".").
                String dsMoney = etMuchet.getText().toString();
                if (TextUtils.isEmpty(dsMoney)) {
                    SnackbarUtil
                            .IndefiniteSnackbar(parent, "请输入金额", 2000, 3)
                            .show();
                    return;
                } else {
                    String s = dsMoney.charAt(dsMoney.length() - 1) + "";

                    if (s.equals(".")) {
                        SnackbarUtil
                                .IndefiniteSnackbar(parent, "请按规范输入", 2000, 3)
                                .show();
                        return;
                    }
                }
                // The stored flag for the chosen method must be true; an absent flag counts as
                // false and only a toast is shown. The amount goes out as the raw field text.
                if (txType == 1) {
                    //走支付宝
                    boolean is_ali = SPUtil.getBoolean("IS_ALI", false);
                    if (is_ali) {
                        withdrawalHttp(etMuchet.getText().toString(), txType, "", "");
                    } else {
                        ToastUtils.showToastCenter("请去个人中心绑定支付宝之后再操作!");
                    }
                } else if (txType == 2) {
                    //走微信
                    boolean is_wechat = SPUtil.getBoolean("IS_WECHAT", false);
                    if (is_wechat) {
                        withdrawalHttp(etMuchet.getText().toString(), txType, "", "");
                    } else {
                        ToastUtils.showToastCenter("请去个人中心绑定微信之后再操作!");
                    }
                }
                break;
            case R.id.rl_fifa:
                // Cannot be dismissed by tapping outside, so the user has to pick an item from the
                // sheet.
                new ActionSheetDialog(this)
                        .builder()
                        .setTitle("请选择提现方式")
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .addSheetItem("提现到支付宝", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // The field is set before txmethod, so the label and the
                                        // next submit both use Alipay.
                                        txType = 1;
                                        txmethod(1);
                                    }
                                })
                        .addSheetItem("提现到微信", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        txType = 2;
                                        txmethod(2);
                                    }
                                }).addSheetItem("提现到银行卡", ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                // Leaves txType and the displayed method unchanged.
                                showToast("暂未开通此项功能!");
                            }
                        })
                        .show();
                break;
            case R.id.stv_tx:
                // Repeats the btn_payed checks and request exactly, so both controls submit the
                // same way.
                String money = etMuchet.getText().toString();
                if (TextUtils.isEmpty(money)) {
                    SnackbarUtil
                            .IndefiniteSnackbar(parent, "请输入金额", 2000, 3)
                            .show();
                    return;
                } else {
                    String s = money.charAt(money.length() - 1) + "";
                    if (s.equals(".")) {
                        SnackbarUtil
                                .IndefiniteSnackbar(parent, "请按规范输入", 2000, 3)
                                .show();
                        return;
                    }
                }
                if (txType == 1) {
                    //走支付宝
                    boolean is_ali = SPUtil.getBoolean("IS_ALI", false);
                    if (is_ali) {
                        withdrawalHttp(etMuchet.getText().toString(), txType, "", "");
                    } else {
                        ToastUtils.showToastCenter("请去个人中心绑定支付宝之后再操作!");
                    }
                } else if (txType == 2) {
                    //走微信
                    boolean is_wechat = SPUtil.getBoolean("IS_WECHAT", false);
                    if (is_wechat) {
                        withdrawalHttp(etMuchet.getText().toString(), txType, "", "");
                    } else {
                        ToastUtils.showToastCenter("请去个人中心绑定微信之后再操作!");
                    }
                }
                break;
            case R.id.tv_click_call:
                // The dialog's views are looked up in initView and used in initEvent, so that
                // order must hold.
                new ComClickDialog(this, R.layout.dialog_tel_phone) {
                    TextView enter;
                    TextView no;

                    @Override
                    public void initView() {
                        View v = getContentView();
                        enter = v.findViewById(R.id.tv_yes);
                        no = v.findViewById(R.id.tv_no);
                    }

                    @Override
                    public void initEvent() {
                        enter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                                // ACTION_CALL dials at once and needs the CALL_PHONE permission at
                                // run time; without it the permission is asked for instead.
                                if (!EasyPermissions.hasPermissions(WithdrawalActivity.this, Manifest.permission.CALL_PHONE)) {
                                    EasyPermissions.requestPermissions(WithdrawalActivity.this,
                                            "请打开相关权限,以保证您可以正常使用app!",
                                            100, Manifest.permission.CALL_PHONE);
                                    return;
                                }
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_CALL);
                                // Uses the saved support number, or the hard-coded default when
                                // none is stored.
                                String tel = SPUtil.getString("kf_tel", "10086");
                                intent.setData(Uri.parse("tel:" + tel));
                                startActivity(intent);
                            }
                        });
                        no.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                            }
                        });
                    }
                }.show();
                break;
        }
    }

    /**
     * Callers always pass empty bank fields, since bank withdrawal cannot be selected.
     */
    private void withdrawalHttp(String money, int txType, String bank_no, String bank_name) {
        // The countdown starts before the request is sent, whatever the reply turns out to be.
        countDownTimer.start();
        Map<String, Object> map = new HashMap<>();
        map.put("money", money);//提现金额
        map.put("type", txType);//提现方式：1支付宝，2微信
        map.put("bank_no", bank_no);//银行卡号
        map.put("bank_name", bank_name);//开户行
        map.put("time", TimeUtil.getNow());
        // The signature covers money, type, bank fields and time; "sign" is added afterwards and
        // is not part of its own input.
        String sign = HttpUtils.mapToSign(map);
        map.put("sign", sign);
        RetrofitService.getInstance().ApiMyWalletWithDraw(map,
                new HttpEngine.DataListener() {
                    @Override
                    public void onReceivedData(int flag, Object data, int type) {
                        // Any non-null reply shows its reason text, whether it reports success or
                        // failure.
                        if (data != null) {
                            ResultBean resultBean = (ResultBean) data;
                            ToastUtils.showToastCenter(resultBean.getReason());

                            // Only success closes the screen; after a failure the typed amount
                            // stays for another try.
                            if (resultBean.isOk()) {
                                //成功
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onRequestStart(int flag) {

                    }

                    @Override
                    public void onRequestEnd(int flag) {

                    }
                });
    }

    /**
     * 1支付宝，2微信
     */
    private void txmethod(int txType) {
        // Only 1 and 2 change the icon and label; any other value leaves the previous method
        // shown.
        switch (txType) {
            case 1:
                GlideUtil.putLocalImg(this, R.mipmap.sqdls_content_icon_zfb, imgPickes);
                tvPickes.setText(getResources().getText(R.string.zfb));
                break;
            case 2:
                GlideUtil.putLocalImg(this, R.mipmap.sqdls_content_icon_wx, imgPickes);
                tvPickes.setText(getResources().getText(R.string.wx));
                break;
        }
    }
}
