/*
 * Stand-in for the customer-service chat UI kit's chat fragment: the conversation with the service
 * IM number from its arguments, and a box to send a text message. Each message row gets its
 * nickname and avatar from UIProvider's user-profile provider when the app has set one.
 */
package com.hyphenate.helpdesk.easeui.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

public class ChatFragment extends Fragment {

    protected String toChatUsername;
    private boolean mShowUserNick;
    private LinearLayout mMessageList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            toChatUsername = args.getString(IntentBuilder.EXTRA_SERVICE_IM_NUMBER);
            mShowUserNick = args.getBoolean(IntentBuilder.EXTRA_SHOW_NICK, false);
        }
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        ScrollView scroll = new ScrollView(context);
        mMessageList = new LinearLayout(context);
        mMessageList.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(mMessageList);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout inputBar = new LinearLayout(context);
        final EditText input = new EditText(context);
        input.setHint("输入消息");
        inputBar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                ChatClient.getInstance().chatManager().sendMessage(new Message(Message.Direct.SEND, toChatUsername, text));
                input.setText("");
                showMessages();
            }
        });
        inputBar.addView(send);
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        showMessages();
        return root;
    }

    /** This chat screen has no panels of its own to close first. */
    public void onBackPressed() {
    }

    private void showMessages() {
        Context context = mMessageList.getContext();
        UIProvider.UserProfileProvider provider = UIProvider.getInstance().getUserProfileProvider();
        mMessageList.removeAllViews();
        // The list is rebuilt only after a send from this screen and holds only the user's own
        // messages, because no message listener is registered. The kit's fragment also listens for
        // the agent's replies and shows them as they arrive.
        for (Message message : ChatClient.getInstance().chatManager().getMessages(toChatUsername)) {
            LinearLayout row = new LinearLayout(context);
            row.setPadding(16, 16, 16, 16);
            ImageView avatar = new ImageView(context);
            row.addView(avatar, new LinearLayout.LayoutParams(96, 96));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            TextView nick = new TextView(context);
            nick.setVisibility(mShowUserNick ? View.VISIBLE : View.GONE);
            texts.addView(nick);
            TextView content = new TextView(context);
            content.setText(message.getText());
            texts.addView(content);
            row.addView(texts);
            if (provider != null) {
                provider.setNickAndAvatar(context, message, avatar, nick);
            }
            mMessageList.addView(row);
        }
    }
}
