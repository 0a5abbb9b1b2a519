package com.mirelor.chaoqijiaoyu.bean;

/**
 * A home page banner. link_type: 0 none, 1 a web page at link, 2 a course whose id is link, 3 a
 * link opened in the browser, 4 an article whose id is link.
 */
public class Banner {
    private String picture;
    private String link;
    private int link_type;

    public String getPicture() {
        return picture;
    }

    public String getLink() {
        return link;
    }

    public int getLink_type() {
        return link_type;
    }

    @Override
    public String toString() {
        return "Banner{" +
                "picture='" + picture + '\'' +
                ", link='" + link + '\'' +
                ", link_type=" + link_type +
                '}';
    }
}
