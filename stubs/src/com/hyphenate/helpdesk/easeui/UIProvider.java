/*
 * Stand-in for the customer-service chat UI kit's UIProvider: holds the app's user-profile
 * provider, which the chat screen asks for each message's nickname and avatar.
 */
package com.hyphenate.helpdesk.easeui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.Message;

public class UIProvider {

    private static final UIProvider INSTANCE = new UIProvider();

    private UserProfileProvider mUserProfileProvider;

    public static UIProvider getInstance() {
        return INSTANCE;
    }

    /** The chat screen here needs no set-up. */
    public void init(Context context) {
    }

    public void setUserProfileProvider(UserProfileProvider provider) {
        mUserProfileProvider = provider;
    }

    public UserProfileProvider getUserProfileProvider() {
        return mUserProfileProvider;
    }

    public interface UserProfileProvider {
        void setNickAndAvatar(Context context, Message message, ImageView avatar, TextView nickName);
    }
}
