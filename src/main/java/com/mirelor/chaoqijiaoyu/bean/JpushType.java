package com.mirelor.chaoqijiaoyu.bean;

/**
 * The extra of a push notification. message_type: 1 order, 2 comment, 3 system.
 */
public class JpushType {
    private int message_type;

    public int getMessage_type() {
        return message_type;
    }

    @Override
    public String toString() {
        return "JpushType{" +
                "message_type=" + message_type +
                '}';
    }
}
