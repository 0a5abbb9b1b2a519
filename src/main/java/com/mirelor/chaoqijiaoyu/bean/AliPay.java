package com.mirelor.chaoqijiaoyu.bean;

/**
 * Result of school.order/get_pay_param with pay_type alipay: the order string handed to PayTask.
 */
public class AliPay {
    private String url;

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "AliPay{" +
                "url='" + url + '\'' +
                '}';
    }
}
