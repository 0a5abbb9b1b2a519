/*
 * Receiver contract for broadcasts: notifyEvent gets an event string and an untyped payload.
 */
package com.mirelor.chaoqijiaoyu.chat;

public interface IListener {

    void notifyEvent(String data, Object state);
}
