package com.mirelor.chaoqijiaoyu.alipay;

import android.os.Handler;
import android.os.Message;

import com.mirelor.chaoqijiaoyu.eventBus.EventBusPayCancel;
import com.mirelor.chaoqijiaoyu.eventBus.EventBusRefreshVip;
import com.mirelor.chaoqijiaoyu.eventBus.EventPaySuccess;
import com.mirelor.chaoqijiaoyu.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the string PayTask.pay returns (what = 1, obj = the result) on the thread that created
 * it. A resultStatus of 9000 is a paid order and posts the same events as a wallet payment;
 * anything else says the payment failed and posts EventBusPayCancel.
 */
public class Alihandler extends Handler {
    private static final int SDK_PAY_FLAG = 1;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == SDK_PAY_FLAG) {
            if ("9000".equals(getResultStatus((String) msg.obj))) {
                ToastUtils.showToastCenter("支付成功!");
                EventBus.getDefault().post(new EventBusRefreshVip());
                EventBus.getDefault().post(new EventPaySuccess());
            } else {
                ToastUtils.showToastCenter("支付失败!");
                EventBus.getDefault().post(new EventBusPayCancel());
            }
        }
    }

    /**
     * The result reads resultStatus={9000};memo={...};result={...}.
     */
    private static String getResultStatus(String result) {
        if (result == null) {
            return null;
        }
        String key = "resultStatus={";
        int start = result.indexOf(key);
        if (start < 0) {
            return null;
        }
        start += key.length();
        int end = result.indexOf('}', start);
        return end < 0 ? null : result.substring(start, end);
    }
}
