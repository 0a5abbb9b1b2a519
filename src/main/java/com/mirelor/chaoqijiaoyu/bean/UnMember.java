package com.mirelor.chaoqijiaoyu.bean;

/**
 * A member level and how many people are in it.
 */
public class UnMember {
    private String name;
    private int num;

    public UnMember(String name, int num) {
        this.name = name;
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }
}
