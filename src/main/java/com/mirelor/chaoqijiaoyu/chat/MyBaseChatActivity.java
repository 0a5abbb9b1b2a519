/*
 * Sets up a customer-service chat screen from the launching intent's extras. It first reads the
 * stored user profile to get an avatar and nickname, then registers a profile provider that labels
 * each message row. It then adds a MyChatFragment that receives the same extras and binds the chat
 * manager to the service IM number. Received messages show a fixed agent label with a default
 * avatar, and sent messages show the stored user's nickname and avatar through Glide. A new intent
 * for the same service number stays on this screen, while a different number restarts the
 * activity.
 */
package com.mirelor.chaoqijiaoyu.chat;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.ui.BaseActivity;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.bean.Persional;
import com.mirelor.chaoqijiaoyu.util.SPUtil;

import java.util.Map;

/**
 * Chat Activity 基类
 * 开发者可以通过集成本类，来完成自己的chat 页面
 *
 */
public class MyBaseChatActivity extends BaseActivity implements IErrorHandler{

    /**
     *
     * chat fragment 是 chat页面的主要部分
     * 包括消息列表及发送部分
     */
    protected MyChatFragment chatFragment = null;

    /**
     * 接收方的 IM number
     */
    protected String toChatUsername = null;
    /**
     * Copied from the stored profile; the provider below may overwrite it with an "http:"-prefixed
     * form, so later rows reuse that value.
     */
    private String avatar;
    private String nickname;
    private Persional bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_hd_activity_chat);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // When no profile is stored, avatar and nickname stay null and sent rows fall back to the
        // app icon.
        bean = SPUtil.getBase64Obj("user_info", Persional.class);
        if (bean!=null){
            avatar = bean.getAvatar();
            nickname = bean.getNickname();
        }
        // Registered before the fragment is added, so rows the fragment renders can already use
        // this provider.
        setEaseUIProvider(this);

        // The launch intent must carry extras, because getExtras() is dereferenced here and the
        // same extras become the fragment's arguments.
        toChatUsername = bundle.getString("extra_service_im_number");

        chatFragment = new MyChatFragment();
        chatFragment.setArguments(intent.getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        // Bound only after the fragment transaction is committed, using the number read above.
        ChatClient.getInstance().chatManager().bindChat(toChatUsername);
    }

    private void setEaseUIProvider(final Context context){
        com.hyphenate.helpdesk.easeui.UIProvider.getInstance().setUserProfileProvider(new com.hyphenate.helpdesk.easeui.UIProvider.UserProfileProvider() {
            @Override
            public void setNickAndAvatar(Context context, Message message, ImageView avatar, TextView nickName) {
                if (avatar!=null && nickName!=null){
                    // RECEIVE rows come from the service side and always get the fixed agent
                    // label.
                    if (message.direct() == Message.Direct.RECEIVE) {
                        nickName.setText("客服");
                        String logo = "";
                        if (!TextUtils.isEmpty(logo)){
                            if (!logo.startsWith("http")){
                                logo = "http:"+logo;
                            }
                            Glide.with(context).load(logo).apply(RequestOptions.placeholderOf(R.drawable.hd_default_avatar)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).circleCrop()).apply(RequestOptions.circleCropTransform()).into(avatar);
                        }else {
                            avatar.setImageResource(R.drawable.hd_default_avatar);
                        }
                    } else {
                        nickName.setText(nickname+"");
                        if (!TextUtils.isEmpty(MyBaseChatActivity.this.avatar)){
                            if (!MyBaseChatActivity.this.avatar.startsWith("http")){
                                MyBaseChatActivity.this.avatar = "http:"+MyBaseChatActivity.this.avatar;
                            }
                            Glide.with(context).load(MyBaseChatActivity.this.avatar).apply(new RequestOptions().placeholder(R.mipmap.icon).error(R.mipmap.icon)).apply(RequestOptions.circleCropTransform()).into(avatar);
                        }else {
                            avatar.setImageResource(R.mipmap.icon);
                        }
                    }
                }
            }
        });
    }


    @Override
    public void onBackPressed() {

        // 该方法要在Activity 的 onBackPress中 调用
        chatFragment.onBackPressed();
        super.onBackPressed();
    }



    /*
   * 收到新的 intent：会话对象不同时重新打开页面
   */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent() calls return this one.
        setIntent(intent);

        String username = intent.getStringExtra("extra_service_im_number");
        // toChatUsername was set in onCreate; a missing extra gives null, equals returns false,
        // and the activity restarts.
        if (toChatUsername.equals(username)) {
            super.onNewIntent(intent);
        } else {
            // Finishing before starting reopens the screen with the new intent, giving a fresh
            // fragment and a fresh binding for the other service number.
            finish();
            startActivity(intent);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void handleError(Error e, Map<String, String> map) {

    }

    @Override
    public void handleSuccess(Map<String, String> map) {

    }
}
