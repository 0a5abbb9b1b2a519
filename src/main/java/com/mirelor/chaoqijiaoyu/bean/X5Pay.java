package com.mirelor.chaoqijiaoyu.bean;

import java.util.Arrays;

/**
 * A web page's wallet pay request: the ids of the orders to pay under orderID.
 */
public class X5Pay {
    private int[] orderID;

    public int[] getOrderID() {
        return orderID;
    }

    @Override
    public String toString() {
        return "X5Pay{" +
                "orderID=" + Arrays.toString(orderID) +
                '}';
    }
}
