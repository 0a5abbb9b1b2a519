/*
 * Subclasses JPush's message receiver to write a debug log line for the service peek and for tag,
 * tag-check, alias and mobile-number operation results, while passing each call to the parent so
 * the SDK's own handling still runs.
 */
package com.mirelor.chaoqijiaoyu.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 自定义推送接收器
 */

public class JpushReceiver extends JPushMessageReceiver {
    @Override
    public IBinder peekService(Context context, Intent intent) {
        // Logs before delegating, whereas the result callbacks below log after the parent returns.
        Log.d("自定义接收器","peekService");
        return  super.peekService(context,intent);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // Only the callback name is logged; the result in jPushMessage is not read.
        super.onTagOperatorResult(context, jPushMessage);
        Log.d("自定义接收器","onTagOperatorResult");
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
        Log.d("自定义接收器","onCheckTagOperatorResult");
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        Log.d("自定义接收器","onAliasOperatorResult");
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
        Log.d("自定义接收器","onMobileNumberOperatorResult");
    }
}
