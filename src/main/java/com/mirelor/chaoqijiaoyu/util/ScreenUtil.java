/*
 * Reads the platform's status_bar_height dimension in pixels, returning 0 when that resource id is
 * not found.
 */
package com.mirelor.chaoqijiaoyu.util;

import android.content.Context;

public class ScreenUtil {

    /*状态栏高度(px)*/
    public static int getStatueBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
