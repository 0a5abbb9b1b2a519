/*
 * Carries the fields of a session request: a channel that starts as "android" and a device id that
 * stays null until setDevice_id is called.
 */
package com.mirelor.chaoqijiaoyu.newbean;

public class RqGetSession {
    private String channel = "android";

    private String device_id;

    @Override
    public String toString() {
        return "RqGetSession{" +
                "channel='" + channel + '\'' +
                ", device_id='" + device_id + '\'' +
                '}';
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Overwrites the "android" default, and nothing here restores it.
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }
}
