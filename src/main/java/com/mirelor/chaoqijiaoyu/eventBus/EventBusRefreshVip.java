package com.mirelor.chaoqijiaoyu.eventBus;

/**
 * 描述: 刷新VIP用户的EventBus
 */
public class EventBusRefreshVip {
}
