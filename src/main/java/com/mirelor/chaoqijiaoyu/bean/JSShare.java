package com.mirelor.chaoqijiaoyu.bean;

/**
 * A web page's share request: the link and its text.
 */
public class JSShare {
    private String url;
    private String text;

    public String getUrl() {
        return url;
    }

    public String getText() {
        return text;
    }
}
