/*
 * Wraps click handling so that subclasses get onMClick only for clicks at least one second apart.
 */
package com.mirelor.chaoqijiaoyu.listener;

import android.view.View;

/**
 * 防止按钮双击
 */
public abstract class OnSingleViewClickListener implements View.OnClickListener {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Static, so every instance shares one window: a click accepted on one view also blocks clicks
     * on other views for that second.
     */
    private static long lastClickTime;
    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Example: after a click is accepted at 5000 ms, a click at 5600 is dropped without moving
        // lastClickTime, and one at 6000 passes.
        if (currentTime-lastClickTime>=MIN_CLICK_DELAY_TIME){
            lastClickTime = currentTime;
            onMClick(v);
        }
    }
    //自定义的单机事件，由调用者实现
    public abstract void onMClick(View v);
}
