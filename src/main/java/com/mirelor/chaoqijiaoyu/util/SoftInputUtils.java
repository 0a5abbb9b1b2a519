/*
 * Hides or shows the soft keyboard through InputMethodManager. Hiding uses the decor view's window
 * token, and closeSoftInput is another name for hideSoftInput.
 */
package com.mirelor.chaoqijiaoyu.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘显示和隐藏
 */
public class SoftInputUtils {

    public static void hideSoftInput(Activity activity) {
        hideInputManager(activity, activity.getWindow().getDecorView());
    }

    public static void closeSoftInput(Activity activity) {
        hideSoftInput(activity);
    }

    public static void hideInputManager(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flags 0 hide the keyboard however it was opened.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(Activity activity) {
        // Prefers the focused view as the input target, falling back to the decor view when
        // nothing has focus.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT marks the request as not made explicitly by the user, so the input
            // method may decline it.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
