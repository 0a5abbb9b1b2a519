/*
 * Provides a test screen for the chat SDK account, where phone and password fields feed buttons
 * that register, log in, log out or open a customer-service chat. Login and register run on new
 * background threads. Their progress callbacks drive a horizontal progress dialog on the UI
 * thread, and that dialog closes when progress reaches 100. The int tag passed to login and logout
 * chains a follow-up step: login(1) opens the chat after success, and logout(1) logs in again.
 * While the screen is resumed, a message listener shows the size of each received message batch.
 */
package com.mirelor.chaoqijiaoyu.chat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.bean.Persional;
import com.mirelor.chaoqijiaoyu.util.SPUtil;

import java.util.List;

public class ToChatActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_tele)
    EditText etTele;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.mus)
    TextView mus;

    /**
     * Both fields are overwritten from the input fields on each login, register or chat press, so
     * login() uses the values from the latest press.
     */
    private String userName = "13000000000";
    private String password = "your_password";
    private ProgressDialog progressDialog;
    private Persional userInfo;
    /**
     * Kept in a field so that onPause removes the same instance that onResume added.
     */
    private ChatManager.MessageListener messageListener;

    @Override
    protected void initData() {
        tvTitle.setText("环信测试");
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_to_chat;
    }

    @Override
    protected void initView() {
        userInfo = SPUtil.getBase64Obj("user_info", Persional.class);
        // Only builds the dialog; it first appears when showProgress runs.
        showProgressDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new listener is added on every resume and removed in onPause, so listeners do not
        // pile up across pauses.
        messageListener = new ChatManager.MessageListener() {
            @Override
            public void onMessage(List<Message> list) {
                // Shows the size of the latest batch rather than a running total, so a batch of 3
                // messages shows "消息条数 :3".
                mus.setText("消息条数 :"+list.size());
            }

            @Override
            public void onCmdMessage(List<Message> list) {

            }

            @Override
            public void onMessageSent() {

            }

            @Override
            public void onMessageStatusUpdate() {

            }
        };
        ChatClient.getInstance().getChat().addMessageListener(messageListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ChatClient.getInstance().getChat().removeMessageListener(messageListener);
    }

    private void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setIcon(R.mipmap.ic_launcher);
        progressDialog.setTitle("注册");
        progressDialog.setMessage("正在注册中");
        // A maximum of 100 matches the check in showProgress that dismisses the dialog at 100.
        progressDialog.setMax(100);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_back, R.id.btn_login, R.id.btn_regist, R.id.btn_chat, R.id.btn_loginout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.btn_login:
                userName = etTele.getText().toString();
                password = etPwd.getText().toString();
                // Empty input returns silently, without starting any SDK call or showing feedback.
                if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
                    return;
                }
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    Log.e("环信返回的", "已经登录");
                    // logout(1) logs in again afterwards without opening the chat.
                    logout(1);
                } else {
                    // 调用sdk登陆方法登陆聊天服务器
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Tag 0 only logs in and does not open the chat afterwards.
                            login(0);
                        }
                    }).start();
                }
                break;
            case R.id.btn_regist:
                userName = etTele.getText().toString();
                password = etPwd.getText().toString();
                if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
                    return;
                }
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Success and failure are only logged; progress goes through showProgress
                        // so the dialog updates on the UI thread.
                        ChatClient.getInstance().register(userName, password, new Callback() {
                            @Override
                            public void onSuccess() {
                                Log.e("环信返回的", "注册成功!");
                            }

                            @Override
                            public void onError(int code, String error) {
                                Log.e("环信返回的", "注册失败!" + code + "--" + error);
                            }

                            @Override
                            public void onProgress(int progress, String status) {
                                showProgress(progress);
                            }
                        });
                    }
                }).start();
                break;
            case R.id.btn_chat:
                userName = etTele.getText().toString();
                password = etPwd.getText().toString();
                // Unlike login and register, there is no empty-input check here. An existing
                // session opens the chat directly, ignoring the typed credentials; otherwise
                // login(1) runs with the typed values.
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    toChat();
                } else {
                    // 调用sdk登陆方法登陆聊天服务器
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            login(1);
                        }
                    }).start();
                }
                break;
            case R.id.btn_loginout:
                // Tag 0 only logs out with no follow-up login.
                logout(0);
                break;
        }
    }

    private void logout(final int tag) {
        ChatClient.getInstance().logout(true, new Callback() {
            @Override
            public void onSuccess() {
                Log.e("环信返回的", "退出登录成功!");
                // With tag 1, login uses the userName and password already stored from the fields.
                if (tag == 1) {
                    login(0);
                }
            }

            @Override
            public void onError(int code, String error) {
                Log.e("环信返回的", "退出登录失败!" + code + "--" + error);
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    private void toChat() {
        // Each chat opened here targets the same fixed service number and title, with user
        // nicknames shown.
        Intent intent = new IntentBuilder(this)
                .setServiceIMNumber("kefuchannelimid_048821")//设置当前会话的客服
                .setTitleName("123")//设置title名称
                .setShowUserNick(true)
                .build();
        startActivity(intent);
    }



    private void login( final int tag) {
        ChatClient.getInstance().login(userName, password, new Callback() {

            @Override
            public void onSuccess() {

                Log.e("环信返回的", "登录成功!");
                // Tag 1 comes from the chat button, so the chat opens only after a successful
                // login.
                if (tag == 1) {
                    toChat();
                }
            }

            @Override
            public void onError(int code, String error) {
                Log.e("环信返回的", "登录失败!" + code + "--" + error);
            }

            @Override
            public void onProgress(int progress, String status) {
                showProgress(progress);
            }
        });
    }

    /** The chat SDK reports progress off the main thread. */
    private void showProgress(final int progress) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.setProgress(progress);
                progressDialog.show();
                // The dialog is shown on every update and dismissed as soon as progress reaches
                // 100; for example, 40 leaves it visible at 40%, and 100 closes it.
                if (progress == 100){
                    progressDialog.dismiss();
                }
            }
        });
    }
}
