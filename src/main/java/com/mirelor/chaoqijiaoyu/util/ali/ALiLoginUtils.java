/*
 * Runs Alipay authorisation off the main thread, then returns to the UI thread to either post the
 * auth code on the default EventBus or show a failure toast. authV2 starts the work and
 * getAuthCode reads the SDK's result map.
 */
package com.mirelor.chaoqijiaoyu.util.ali;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.mirelor.chaoqijiaoyu.eventBus.EventBusAlipay;
import com.mirelor.chaoqijiaoyu.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 支付宝授权登录: 授权成功后把 auth_code 通过 EventBusAlipay 发出, 用于绑定支付宝。
 */
public class ALiLoginUtils {
    private Activity activity;

    public ALiLoginUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * @param authInfo 服务端生成的授权参数
     */
    public void authV2(final String authInfo) {
        // AuthTask.authV2 blocks until the user finishes in Alipay, so it runs on a new thread;
        // true asks the SDK to show its loading indicator.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new AuthTask(activity).authV2(authInfo, true);
                final String authCode = getAuthCode(result);
                // The outcome is handed back with runOnUiThread, so the toast and the EventBus
                // post both happen on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (authCode != null) {
                            EventBus.getDefault().post(new EventBusAlipay(authCode));
                        } else {
                            ToastUtils.showToastCenter("支付宝授权失败");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * resultStatus 为 9000 且 result 里 result_code=200 时取 auth_code, 否则 null
     */
    private static String getAuthCode(Map<String, String> result) {
        // A missing map, any status other than 9000, or an empty result string all count as
        // failure.
        if (result == null || !"9000".equals(result.get("resultStatus")) || TextUtils.isEmpty(result.get("result"))) {
            return null;
        }
        String authCode = null;
        boolean ok = false;
        // The result is an &-joined list such as result_code=200&auth_code=abc. Both pairs must
        // appear, in either order, and a later auth_code pair overwrites an earlier one.
        for (String pair : result.get("result").split("&")) {
            if (pair.startsWith("auth_code=")) {
                authCode = pair.substring("auth_code=".length());
            } else if (pair.equals("result_code=200")) {
                ok = true;
            }
        }
        // An auth_code with any other result_code, or result_code=200 without an auth_code, yields
        // null.
        return ok ? authCode : null;
    }
}
