package com.mirelor.chaoqijiaoyu.bean;

/**
 * A settings row: a title and an optional hint shown beside it (null when not given).
 */
public class Setup {
    private String title;
    private String msg;

    public Setup(String title) {
        this.title = title;
    }

    public Setup(String title, String msg) {
        this.title = title;
        this.msg = msg;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }
}
