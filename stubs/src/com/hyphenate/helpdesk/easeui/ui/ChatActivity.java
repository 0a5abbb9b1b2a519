/*
 * Stand-in for the customer-service chat UI kit's own chat screen, which IntentBuilder opens: a
 * ChatFragment given this screen's extras, under the title name if one was set.
 */
package com.hyphenate.helpdesk.easeui.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.hyphenate.helpdesk.easeui.util.IntentBuilder;

public class ChatActivity extends BaseActivity {

    private ChatFragment mChatFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        String title = getIntent().getStringExtra(IntentBuilder.EXTRA_TITLE_NAME);
        if (title != null) {
            setTitle(title);
        }
        mChatFragment = new ChatFragment();
        mChatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(container.getId(), mChatFragment).commit();
    }

    @Override
    public void onBackPressed() {
        mChatFragment.onBackPressed();
        super.onBackPressed();
    }
}
