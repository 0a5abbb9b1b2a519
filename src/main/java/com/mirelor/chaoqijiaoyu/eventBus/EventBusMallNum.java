/*
 * Event that carries the mall page's bottom-tab index as a plain int, returned unchanged by
 * getNum.
 */
package com.mirelor.chaoqijiaoyu.eventBus;

/**
 * 描述: 商城页底部点击的tab序号
 */
public class EventBusMallNum {
    int num;

    public EventBusMallNum(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
