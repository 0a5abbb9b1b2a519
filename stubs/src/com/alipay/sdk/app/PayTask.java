/*
 * Stand-in for the Alipay SDK's PayTask. Payment cannot be made here: pay() always answers
 * "not paid, cancelled by the user" (resultStatus 6001), never success.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
