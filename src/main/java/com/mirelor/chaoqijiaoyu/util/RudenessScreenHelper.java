/*
 * Converts dp to pixels using the display density, e.g. 10 dp at density 3.0 gives 30 px.
 */
package com.mirelor.chaoqijiaoyu.util;

import android.content.Context;
import android.util.TypedValue;

public class RudenessScreenHelper {

    public static float dp2px(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
