/*
 * Count-down timer that keeps a SuperTextView locked while it runs: each tick makes it unclickable
 * and greys it out, and the finish callback makes it clickable again at full opacity with its
 * normal colours.
 */
package com.mirelor.chaoqijiaoyu.receiver;

import android.graphics.Color;
import android.os.CountDownTimer;

import com.coorchice.library.SuperTextView;

/**
 * 按钮倒计时：计时中按钮不可点击并置灰，结束后恢复
 */

public class MyBtnCountDOwnTimer extends CountDownTimer {
    private SuperTextView TimeText;
    public MyBtnCountDOwnTimer(long millisInFuture, long countDownInterval, SuperTextView TimeText) {
        super(millisInFuture, countDownInterval);
        this.TimeText=TimeText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Reapplied on every tick; the view's text is never changed, so no remaining time is
        // shown.
        TimeText.setClickable(false);
        TimeText.setTextColor(Color.parseColor("#999999"));
        TimeText.setAlpha(0.5f);
        TimeText.setSolid(0xffdcdcdc);
    }

    @Override
    public void onFinish() {
        TimeText.setClickable(true);
        TimeText.setTextColor(Color.parseColor("#333333"));
        TimeText.setAlpha(1f);
        TimeText.setSolid(0xfffed452);
    }
}
