/*
 * Keeps the running Application in a static field for getInstance. When the process starts, it
 * initialises the utility library, push, and the customer-service chat client followed by its UI
 * layer.
 */
package com.mirelor.chaoqijiaoyu;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.UIProvider;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用入口: 保存全局实例, 并初始化界面管理、推送和客服。
 */
public class MyApplication extends Application {
    public static MyApplication myApp;

    public static MyApplication getInstance() {
        return myApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the library inits below; getInstance returns null until onCreate has run.
        myApp = this;
        //界面管理(ActivityUtils 关闭所有界面用)
        Utils.init(this);
        //极光推送
        JPushInterface.init(this);
        //环信客服
        ChatClient.Options options = new ChatClient.Options();
        options.setAppkey("YOUR_KEFU_APPKEY");
        options.setTenantId("YOUR_KEFU_TENANTID");
        ChatClient.getInstance().init(this, options);
        UIProvider.getInstance().init(this);
    }
}
