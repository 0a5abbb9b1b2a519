/*
 * Stand-in for the customer-service chat UI kit's IntentBuilder: builds the Intent that opens the
 * kit's chat screen (ChatActivity) for a service IM number.
 */
package com.hyphenate.helpdesk.easeui.util;

import android.content.Context;
import android.content.Intent;

import com.hyphenate.helpdesk.easeui.ui.ChatActivity;

public class IntentBuilder {

    public static final String EXTRA_SERVICE_IM_NUMBER = "extra_service_im_number";
    public static final String EXTRA_TITLE_NAME = "extra_title_name";
    public static final String EXTRA_SHOW_NICK = "extra_show_nick";

    private final Intent mIntent;

    public IntentBuilder(Context context) {
        mIntent = new Intent(context, ChatActivity.class);
    }

    public IntentBuilder setServiceIMNumber(String serviceIMNumber) {
        mIntent.putExtra(EXTRA_SERVICE_IM_NUMBER, serviceIMNumber);
        return this;
    }

    public IntentBuilder setTitleName(String titleName) {
        mIntent.putExtra(EXTRA_TITLE_NAME, titleName);
        return this;
    }

    public IntentBuilder setShowUserNick(boolean showUserNick) {
        mIntent.putExtra(EXTRA_SHOW_NICK, showUserNick);
        return this;
    }

    public Intent build() {
        return mIntent;
    }
}
