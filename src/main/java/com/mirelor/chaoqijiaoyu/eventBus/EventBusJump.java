package com.mirelor.chaoqijiaoyu.eventBus;

/**
 * Marker event with no fields; its subscriber switches to a fixed tab.
 */
public class EventBusJump {
}
