/*
 * Wraps a string in a SpannableString and styles the characters from start up to, but not
 * including, end, either struck through or bold; StringUtil uses the strike-through form for
 * prices.
 */
package com.mirelor.chaoqijiaoyu.util;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

public class SpannableUtil {

    /*start 到 end 加删除线*/
    public static SpannableString TextDeleteLine(String text, int start, int end) {
        SpannableString span = new SpannableString(text);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the style from spreading to text inserted at either edge;
        // start and end must lie within the text or setSpan throws.
        span.setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /*start 到 end 加粗*/
    public static SpannableString TextBlodChange(String text, int start, int end) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
