/*
 * Drives a MagicIndicator to a newly selected page by replaying the move as a stream of
 * pager-style scroll calls. Each animation frame splits the animated float into a whole page and a
 * fraction. lastIndex is the only state kept between calls, and it starts at page 0. Duration and
 * interpolator are read only when the next animation is built.
 */
package com.mirelor.chaoqijiaoyu.view.magic;

import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

/**
 * Moves a MagicIndicator to a newly selected page, sliding from the last selected one over
 * duration ms with the given interpolator.
 */
public class FragmentContainerHelper {

    private final MagicIndicator magicIndicator;
    private Interpolator interpolator;
    private int duration = 150;
    private int lastIndex;

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        this.magicIndicator = magicIndicator;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void handlePageSelected(final int index) {
        // The animation starts from lastIndex, so a jump from page 1 to page 3 sweeps through page
        // 2 instead of snapping.
        ValueAnimator animator = ValueAnimator.ofFloat(lastIndex, index);
        animator.setDuration(duration);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Flooring works in both directions: at value 2.4 the position is 2 and the offset
                // 0.4, whether moving from 1 to 3 or from 3 to 1.
                int position = (int) Math.floor(value);
                magicIndicator.onPageScrolled(position, value - position, 0);
            }
        });
        // lastIndex moves to the target before any frame runs, so the next call animates from this
        // target even if this animation is still running.
        lastIndex = index;
        animator.start();
    }
}
