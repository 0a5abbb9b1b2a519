/* Stand-in for the customer-service chat UI kit's BaseActivity, the base of the chat screens. */
package com.hyphenate.helpdesk.easeui.ui;

import android.support.v4.app.FragmentActivity;

public class BaseActivity extends FragmentActivity {
}
