package com.mirelor.chaoqijiaoyu.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal strip progress bar in percent (0-100) that slides to a new value.
 */
public class StripTypeProgressBar extends ProgressBar {

    public StripTypeProgressBar(Context context) {
        this(context, null);
    }

    public StripTypeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    /**
     * Animates the bar from its current value to progress.
     */
    public void setAnimProgress(int progress) {
        ObjectAnimator.ofInt(this, "progress", getProgress(), progress).setDuration(500).start();
    }
}
