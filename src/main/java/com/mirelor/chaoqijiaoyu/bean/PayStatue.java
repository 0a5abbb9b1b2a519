package com.mirelor.chaoqijiaoyu.bean;

/**
 * Result of school.order/buy: the order's id (text holding a whole number) and its pay_status, 1
 * while unpaid.
 */
public class PayStatue {
    private String order_id;
    private int pay_status;

    public String getOrder_id() {
        return order_id;
    }

    public int getPay_status() {
        return pay_status;
    }

    @Override
    public String toString() {
        return "PayStatue{" +
                "order_id='" + order_id + '\'' +
                ", pay_status=" + pay_status +
                '}';
    }
}
