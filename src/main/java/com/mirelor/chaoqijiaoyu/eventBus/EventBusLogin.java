package com.mirelor.chaoqijiaoyu.eventBus;

/**
 * 描述: 登录的EventBus
 */
public class EventBusLogin {
}
