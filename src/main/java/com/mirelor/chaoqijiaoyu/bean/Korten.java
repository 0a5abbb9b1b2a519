package com.mirelor.chaoqijiaoyu.bean;

/**
 * A key and its value, shown as one two-column row.
 */
public class Korten {
    private String key;
    private String value;

    public Korten(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
