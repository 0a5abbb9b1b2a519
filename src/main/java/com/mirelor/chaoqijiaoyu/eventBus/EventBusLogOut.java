/*
 * Empty class with no fields or methods, carrying no data.
 */
package com.mirelor.chaoqijiaoyu.eventBus;

public class EventBusLogOut {
}
