/*
 * A full-screen activity shown like a dialog that collects a payment password and hands it on
 * through an event bus. Callers start it with SampleToDialog, passing a pay type and an int array
 * as extras, which initData reads back. When the PayPsdInputView reports that input is finished,
 * the screen posts an EventBusPay with the array, the type and the password on the "pay_http"
 * channel, hides the keyboard and closes. The close button and onDestroy also hide the keyboard.
 */
package com.mirelor.chaoqijiaoyu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.eventBus.EventBusPay;
import com.mirelor.chaoqijiaoyu.util.SoftInputUtils;
import com.mirelor.chaoqijiaoyu.view.PayPsdInputView;

/**
 * 伪对话框
 */
public class PayDialogActivity extends BaseActivity {

    @BindView(R.id.password)
    PayPsdInputView inputView;
    @BindView(R.id.ib_close)
    ImageButton close;

    /**
     * Passed through unchanged into the posted event; this class never reads its contents.
     */
    private int[] arrays;
    private int type;

    /**
     * @param context 上下文
     * @param typePay   那种支付
     * @param arrays   携带参数
     */
    public static void SampleToDialog(Context context,int typePay,int[] arrays) {

        // The extra keys "arrays" and "pay_type" must match the keys read in initData.
        Intent intent = new Intent(context, PayDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putIntArray("arrays",arrays);
        bundle.putInt("pay_type",typePay);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected int setLayoutId() {
        return R.layout.dialog_pay_password;
    }

    @Override
    protected void initData() {
        // Expects the extras written by SampleToDialog; if "pay_type" is absent, getInt yields 0.
        Bundle bundle = getIntent().getExtras();
        arrays = bundle.getIntArray("arrays");
        type = bundle.getInt("pay_type");
        Log.e("返回的","携带数据"+arrays.toString());
        Log.e("返回的","携带数据"+type);
        inputView.setComparePassword(new PayPsdInputView.onPasswordListener() {
            // Only inputFinished acts; the compare callbacks are left empty.
            @Override
            public void onDifference(String oldPsd, String newPsd) {
            }
            @Override
            public void onEqual(String psd) {
            }
            @Override
            public void inputFinished(String inputPsd) {
                // Nothing in this class sends the payment itself; it only posts the password, and
                // observers of "pay_http" receive it.
                LiveEventBus.get().with("pay_http").post(new EventBusPay(arrays,type,inputPsd));
                closeKeyBoard();
                finish();
            }

        });
    }

    @Override
    protected void initView() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeyBoard();
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard on every exit path, including the back button, which skips the
        // close-button handler.
        closeKeyBoard();
    }

    /**
     * Hides the keyboard in two ways, once through the activity and once through the password
     * view's input manager.
     */
    private void closeKeyBoard(){
        SoftInputUtils.hideSoftInput(this);
        SoftInputUtils.hideInputManager(this,inputView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
