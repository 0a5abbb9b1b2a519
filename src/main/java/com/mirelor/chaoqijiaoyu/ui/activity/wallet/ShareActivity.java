/*
 * Shows the share screen by inflating its layout on creation; it holds no state and handles no
 * events.
 */
package com.mirelor.chaoqijiaoyu.ui.activity.wallet;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mirelor.chaoqijiaoyu.R;

public class ShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
    }
}
