/*
 * Event that carries one WeChat authorization code, stored by the constructor and returned by
 * getCode.
 */
package com.mirelor.chaoqijiaoyu.eventBus;

/**
 * 描述: 微信授权返回的code, 用于绑定微信
 */
public class EventBusWx {
    String code;

    public EventBusWx(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
