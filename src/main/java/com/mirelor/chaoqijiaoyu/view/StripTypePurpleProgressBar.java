package com.mirelor.chaoqijiaoyu.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

/**
 * The strip progress bar with a purple fill, for the points bar on the profile page.
 */
public class StripTypePurpleProgressBar extends StripTypeProgressBar {

    public StripTypePurpleProgressBar(Context context) {
        this(context, null);
    }

    public StripTypePurpleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((LayerDrawable) getProgressDrawable()).findDrawableByLayerId(android.R.id.progress)
                .setColorFilter(0xFF8A4FE8, PorterDuff.Mode.SRC_IN);
    }
}
