/*
 * Converts dp to pixels with the screen density, adding 0.5 so the cast rounds: 3 dp at density
 * 1.5 gives 5.
 */
package com.mirelor.chaoqijiaoyu.util;

import android.content.Context;

public class UIUtil {

    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5);
    }
}
