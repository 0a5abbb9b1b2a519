/*
 * Logs errors through android.util.Log, using a fixed app tag when none is given and printing a
 * null message as "null".
 */
package com.mirelor.chaoqijiaoyu.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "chaoqijiaoyu";

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }
}
