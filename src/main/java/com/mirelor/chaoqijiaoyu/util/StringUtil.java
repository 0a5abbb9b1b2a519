/*
 * Puts a price string into a TextView: plain when status is 1, and struck through over its whole
 * length for any other status.
 */
package com.mirelor.chaoqijiaoyu.util;

import android.widget.TextView;

public class StringUtil {

    /*显示金额*/
    public static void delatedHtmlMuch(TextView textView, String much) {
        // Passing 1 means this form always shows the price without a line.
        delatedHtmlMuch(textView, much, 1);
    }

    /*显示金额; status 不是 1 时加删除线*/
    public static void delatedHtmlMuch(TextView textView, String much, int status) {
        if (status == 1) {
            textView.setText(much);
        } else {
            textView.setText(SpannableUtil.TextDeleteLine(much, 0, much.length()));
        }
    }
}
