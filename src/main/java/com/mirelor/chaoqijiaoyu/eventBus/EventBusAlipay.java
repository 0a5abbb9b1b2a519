/*
 * Event that carries a single Alipay authorization code string to its subscriber, read back
 * through getCode.
 */
package com.mirelor.chaoqijiaoyu.eventBus;

/**
 * 描述: 支付宝授权返回的auth code, 用于绑定支付宝
 */
public class EventBusAlipay {
    String code;

    public EventBusAlipay(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
