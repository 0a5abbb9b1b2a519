package com.mirelor.chaoqijiaoyu.view.magic;

/**
 * A title in a CommonNavigator.
 */
public interface IPagerTitleView {

    /**
     * How much this title is the selected one: 1 when its page is selected, 0 when another is,
     * in between while the indicator moves.
     */
    void onSelectedFraction(float fraction);
}
