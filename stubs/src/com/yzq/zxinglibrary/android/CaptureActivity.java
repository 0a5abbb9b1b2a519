/*
 * Stand-in for the zxing scanner library's CaptureActivity. There is no camera scanner here: the
 * screen finishes at once with RESULT_CANCELED and no code.
 */
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
