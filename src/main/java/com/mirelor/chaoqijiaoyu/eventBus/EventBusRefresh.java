package com.mirelor.chaoqijiaoyu.eventBus;

/**
 * 描述: 刷新的EventBus
 */
public class EventBusRefresh {
}
