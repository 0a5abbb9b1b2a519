package com.mirelor.chaoqijiaoyu.eventBus;

/**
 * 描述:删除音频
 */
public class EventDelSound {
}
