package com.mirelor.chaoqijiaoyu.listener;

/**
 * Lets a screen decide whether initImmersionBar is run for it.
 */
public interface SimpleImmersionOwner {

    /**
     * 是否可以实现沉浸式，当为true的时候才可以执行initImmersionBar方法
     * Immersion bar enabled boolean.
     *
     * @return the boolean
     */
    boolean immersionBarEnabled();

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    void initImmersionBar();

}
