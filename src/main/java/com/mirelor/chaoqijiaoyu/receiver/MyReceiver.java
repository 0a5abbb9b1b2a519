/*
 * Handles JPush broadcast intents: onReceive logs the action with every extra, formatted by
 * printBundle, then branches on the action. Only a tapped notification leads to more than logging:
 * it opens the message screen on a category taken from the notification's JSON extra. Any
 * exception raised while handling an intent is caught and logged instead of leaving onReceive, and
 * the HTTP data listener callbacks it implements just log their arguments.
 */
package com.mirelor.chaoqijiaoyu.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.mirelor.chaoqijiaoyu.bean.JpushType;
import com.mirelor.chaoqijiaoyu.retrofit.HttpEngine;
import com.mirelor.chaoqijiaoyu.ui.activity.NewMsgActivity;
import com.mirelor.chaoqijiaoyu.util.LogUtil;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver implements HttpEngine.DataListener {
    private static final String TAG = "超启教育推送";
    Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            this.context=context;
            // printBundle reads the extras right away, so an intent with no extras throws a
            // NullPointerException that the catch at the end logs.
            Bundle bundle = intent.getExtras();
            LogUtil.e(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // The registration id is only logged, not stored or sent anywhere.
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                LogUtil.e(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtil.e(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtil.e(TAG, "[MyReceiver] 接收到推送下来的通知");

                // Bundle.getInt yields 0 when the id key is absent.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                LogUtil.e(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
                LogUtil.e("tag",""+"测试："+bundle.getString("cn.jpush.android.ALERT"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtil.e(TAG, "[MyReceiver] 用户点击打开了通知");
                // getString returns null when the notification carried no extra, which selects the
                // "all" branch below.
                String type=bundle.getString("cn.jpush.android.EXTRA");
                LogUtil.e("点击的类型",type+"  "+1);
                Gson gson=new Gson();
                if (type!=null){
                    // Gson maps the JSON extra onto JpushType; a message type of 1 opens the order
                    // category, 2 comment and 3 system, while any other value matches no case and
                    // opens nothing.
                    JpushType jpush =gson.fromJson(type,JpushType.class);
                    Log.e("JpushType",jpush.toString());
                    switch (jpush.getMessage_type()){
                        case 1 ://订单
                            NewMsgActivity.startMesg(context,"order");
                            break;
                        case 2://评论
                            NewMsgActivity.startMesg(context,"comment");
                            break;
                        case 3 ://系统
                            NewMsgActivity.startMesg(context,"system");
                            break;
                    }
                }else {
                    NewMsgActivity.startMesg(context,"all");
                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtil.e(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the intent lacks the flag.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtil.e(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtil.e(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            LogUtil.e(TAG,e.getMessage());
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Produces one line per extra: the notification id and connection flag use their typed
        // getters, the JSON extra is expanded into one line per top-level key, and every other key
        // is read as a string.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing JSON extra only logs a note and adds no line.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtil.e(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Example: an extra of {"a":1,"b":"x"} adds "key:cn.jpush.android.EXTRA,
                    // value: [a - 1]" and the same with [b - x], since optString renders the
                    // number 1 as "1".
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // Malformed JSON drops only this key's lines; the loop carries on with the
                    // other extras.
                    LogUtil.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // Bundle.getString returns null for values that are not strings, so such extras
                // print as null.
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    @Override
    public void onReceivedData(int apiId, Object object, int errorId) {
        // Nothing in this class starts a request, so these listener callbacks only echo their
        // arguments to the log.
        LogUtil.e(TAG,"onReceivedData -- apiId = "+apiId);
        LogUtil.e(TAG,"onReceivedData -- object : "+object.toString());
        LogUtil.e(TAG,"onReceivedData -- errorId = "+errorId);
    }

    @Override
    public void onRequestStart(int apiId) {
        LogUtil.e(TAG,"onRequestStart -- apiId = "+apiId);
    }

    @Override
    public void onRequestEnd(int apiId) {
        LogUtil.e(TAG,"onRequestEnd -- apiId = "+apiId);
    }
}
