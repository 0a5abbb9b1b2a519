/*
 * Builds a Snackbar with a custom duration in milliseconds and a background color chosen by a
 * 1-based type.
 */
package com.mirelor.chaoqijiaoyu.util;

import android.support.design.widget.Snackbar;
import android.view.View;

public class SnackbarUtil {
    /*提示类型: 1 信息 2 确认 3 警告 4 错误*/
    private static final int[] COLORS = {0xFF2196F3, 0xFF4CAF50, 0xFFFF9800, 0xFFF44336};

    /**
     * 自定义时长(毫秒)的 Snackbar, 背景色按 type
     */
    public static Snackbar IndefiniteSnackbar(View view, String message, int duration, int type) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE).setDuration(duration);
        // Types outside 1..4 keep the default background; e.g. type 3 maps to COLORS[2].
        if (type >= 1 && type <= COLORS.length) {
            snackbar.getView().setBackgroundColor(COLORS[type - 1]);
        }
        return snackbar;
    }
}
