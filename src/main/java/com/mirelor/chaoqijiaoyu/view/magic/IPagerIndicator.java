package com.mirelor.chaoqijiaoyu.view.magic;

import android.widget.LinearLayout;

/**
 * The mark under the selected title of a CommonNavigator.
 */
public interface IPagerIndicator {

    /**
     * The row holding the title views, whose positions the indicator follows.
     */
    void setTitleContainer(LinearLayout titleContainer);

    /**
     * The indicator stands at title position, moved positionOffset (0..1) of the way to the
     * next title.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
