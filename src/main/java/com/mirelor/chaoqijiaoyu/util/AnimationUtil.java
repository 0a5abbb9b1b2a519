/*
 * Slides a view left, right or up with a TranslateAnimation and sets its visibility: VISIBLE after
 * sliding in, GONE after sliding out. Each public method fixes the start and end offsets and the
 * visibility, then hands them to one shared helper.
 */
package com.mirelor.chaoqijiaoyu.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * 控件滑入滑出: 滑入后可见, 滑出后隐藏(GONE)。
 */
public class AnimationUtil {

    private static void slide(View view, long duration, float fromX, float toX, float fromY, float toY, int visibility) {
        // Offsets are fractions of the view's own size, so -1 to 0 starts one full width to the
        // left and ends at the laid-out position.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(duration);
        view.setVisibility(visibility);
        view.startAnimation(animation);
    }

    /*从左边滑入到原位置*/
    public static void leftMoveToViewLocation(View view, long duration) {
        slide(view, duration, -1f, 0f, 0f, 0f, View.VISIBLE);
    }

    /*从原位置滑出到左边*/
    public static void moveToViewLeft(View view, long duration) {
        slide(view, duration, 0f, -1f, 0f, 0f, View.GONE);
    }

    /*从右边滑入到原位置*/
    public static void rightMoveToViewLocation(View view, long duration) {
        slide(view, duration, 1f, 0f, 0f, 0f, View.VISIBLE);
    }

    /*从原位置滑出到右边*/
    public static void moveToViewRight(View view, long duration) {
        slide(view, duration, 0f, 1f, 0f, 0f, View.GONE);
    }

    /*从原位置滑出到上边*/
    public static void moveToViewTop(View view, long duration) {
        slide(view, duration, 0f, 0f, 0f, -1f, View.GONE);
    }
}
