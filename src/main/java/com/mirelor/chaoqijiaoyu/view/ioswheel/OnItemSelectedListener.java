package com.mirelor.chaoqijiaoyu.view.ioswheel;

/**
 * Told the index of the item that settles in the middle of a LoopView.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
