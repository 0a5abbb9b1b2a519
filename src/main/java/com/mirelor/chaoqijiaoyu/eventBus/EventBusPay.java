/*
 * Wallet-payment event that bundles the order ids, the payment type and the password, so one post
 * hands the subscriber everything needed to pay.
 */
package com.mirelor.chaoqijiaoyu.eventBus;

/**
 * 描述: 钱包支付, 携带订单id数组、支付类型(1 订单支付, 2 拼团支付)和支付密码
 */
public class EventBusPay {
    /**
     * The array reference is stored and returned as is, so later changes to the caller's array
     * show through getOrderIds.
     */
    int[] orderIds;
    int type;
    String password;

    public EventBusPay(int[] orderIds, int type, String password) {
        this.orderIds = orderIds;
        this.type = type;
        this.password = password;
    }

    public int[] getOrderIds() {
        return orderIds;
    }

    public int getType() {
        return type;
    }

    public String getPassword() {
        return password;
    }
}
