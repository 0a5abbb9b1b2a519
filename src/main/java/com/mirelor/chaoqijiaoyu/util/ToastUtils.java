/*
 * Shows a short toast centred on the screen, built on the context returned by
 * MyApplication.getInstance().
 */
package com.mirelor.chaoqijiaoyu.util;

import android.view.Gravity;
import android.widget.Toast;

import com.mirelor.chaoqijiaoyu.MyApplication;

public class ToastUtils {
    /**
     * 屏幕中间显示
     */
    public static void showToastCenter(String msg) {
        Toast toast = Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
