/*
 * A single callback a host can call to hand a back-key press to whatever implements it.
 */
package com.mirelor.chaoqijiaoyu.base;

/**
 * 宿主界面把返回键交给碎片处理
 */
public interface OnBackListener {
    void onBackPressed();
}
