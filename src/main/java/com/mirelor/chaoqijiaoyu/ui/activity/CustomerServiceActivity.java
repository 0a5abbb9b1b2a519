/*
 * Customer-service entry screen. It lists a single service contact with a greeting and opens a
 * helpdesk chat through the Hyphenate ChatClient when the contact is tapped. If the client has not
 * logged in before, it first logs in on a new thread with the Easemob credentials from the stored
 * user_info, and opens the chat on success or on error code 203. A message listener registered in
 * initView vibrates on incoming messages and posts their count to the LiveEventBus channel "KF".
 * onDestroy removes that listener again.
 */
package com.mirelor.chaoqijiaoyu.ui.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.adapter.CustomerServiceAdapter;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.bean.CServered;
import com.mirelor.chaoqijiaoyu.bean.Persional;
import com.mirelor.chaoqijiaoyu.chat.MyBaseChatActivity;
import com.mirelor.chaoqijiaoyu.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class CustomerServiceActivity extends BaseActivity {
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
    @BindView(R.id.rec_sercers)
    RecyclerView recSercers;

    private CustomerServiceAdapter adapter;
    /**
     * User record read in initData. The click handler takes the chat login name and password from
     * it, so initData must have run before any tap.
     */
    private Persional bean;
    /**
     * Kept as a field because the same instance must be passed to removeMessageListener in
     * onDestroy.
     */
    private ChatManager.MessageListener messageListener;

    @Override
    protected void initData() {

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle.setText("我的客服");

        // Reads the "user_info" preference entry, stored as Base64, and decodes it into a
        // Persional.
        bean = SPUtil.getBase64Obj("user_info", Persional.class);
        Log.e("返回的", bean.toString());
    }

    @Override
    protected void initView() {
        List<CServered> list = new ArrayList<>();
        List<String> greetings = new ArrayList<>();
        // The loop bound sets how many greeting lines the contact shows; with 1 the list holds one
        // string.
        for (int i = 0; i < 1; i++) {
            greetings.add("您好,请问有什么可以帮助您的吗?");
        }
        // The list always contains exactly one contact, built with an empty first argument and a
        // fixed display name and greetings.
        list.add(new CServered("", "超启教育客服", greetings));
        adapter = new CustomerServiceAdapter(this, list);
        recSercers.setLayoutManager(new LinearLayoutManager(this));
        recSercers.setAdapter(adapter);

        adapter.OnKfClickListerer(new CustomerServiceAdapter.KfClickInterface() {
            @Override
            public void OnIsClick(View view, int positon) {
                // When a previous login is on record, MyBaseChatActivity opens directly. Otherwise
                // the app logs in first and the login callback opens the chat.
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    TestToChat();
                } else {
                    login(bean.getEasemob_username(), bean.getEasemob_password());
                }
            }
        });

        // The listener is added on each initView and removed in onDestroy.
        messageListener = new ChatManager.MessageListener() {
            @Override
            public void onMessage(List<Message> list) {
                Log.e("环信返回的--", "onMessage" + list.size());
                // Posts the number of received messages on the "KF" channel for any observer, then
                // plays the short vibration pattern.
                LiveEventBus.get().with("KF").post(list.size());
                mores();
            }

            @Override
            public void onCmdMessage(List<Message> list) {
                Log.e("环信返回的--", "onCmdMessage" + list.size());
            }

            @Override
            public void onMessageStatusUpdate() {
                Log.e("环信返回的--", "onMessageStatusUpdate");
            }

            @Override
            public void onMessageSent() {
                Log.e("环信返回的--", "onMessageSent");
            }
        };
        // Registers the listener with the chat manager. It stays active until the matching remove
        // call in onDestroy.
        ChatClient.getInstance().getChat().addMessageListener(messageListener);
    }

    /**
     * Path for an already logged-in client: opens the app's own chat activity, passing the service
     * IM number as an extra.
     */
    private void TestToChat() {
        Intent intent = new Intent(this, MyBaseChatActivity.class);
        intent.putExtra("extra_service_im_number", "kefuchannelimid_048821");
        startActivity(intent);
    }

    private void login(final String userName, final String mPwd) {
        // The login call runs on a new plain thread, and its callbacks call toChat from there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ChatClient.getInstance().login(userName, mPwd, new Callback() {
                    @Override
                    public void onSuccess() {
                        Log.e("环信返回的", "登录成功!");
                        toChat();
                    }

                    @Override
                    public void onError(int i, String s) {
                        Log.e("环信返回的", "登录失败!" + i + "--" + s);
                        // Besides success, only error code 203 still leads to the chat; every
                        // other code is only logged.
                        if (i == 203) {
                            toChat();
                        }
                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });
            }
        }).start();
    }

    private void once() {
        Vibrator vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
        // Vibrates once for 1000 ms.
        vibrator.vibrate(1000);
    }

    private void mores() {
        Vibrator vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
        // The pattern alternates off and on in milliseconds: wait 50, buzz 500, pause 50, buzz
        // 600, for 1200 ms in total. A repeat index of -1 plays it once.
        long[] pattern = {50, 500, 50, 600};
        vibrator.vibrate(pattern, -1);
    }

    /**
     * 发送通知栏通知
     */
    private void showNotifyOnlyText() {
        NotificationManager manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new NotificationCompat.Builder(this)
                .setSmallIcon(R.mipmap.icon)
                .setContentTitle("超启教育")
                .setContentText("您有一条新消息").build();
        // Uses the fixed notification id 1, so a newer notification replaces an older one instead
        // of stacking.
        manager.notify(1, notification);
    }

    /**
     * Path used after login: builds the chat intent through the helpdesk IntentBuilder with the
     * same service IM number as TestToChat.
     */
    private void toChat() {
        Intent intent = new IntentBuilder(this)
                .setServiceIMNumber("kefuchannelimid_048821")
                .build();
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_customer_service;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener added in initView, so no vibrations or "KF" posts happen after the
        // screen is destroyed.
        ChatClient.getInstance().getChat().removeMessageListener(messageListener);
    }
}
