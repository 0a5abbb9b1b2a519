package com.mirelor.chaoqijiaoyu.bean;

/**
 * A home page label. type: 1 the lessons of label_id, 2 the category tabs, 3 a web page at link,
 * 4 the preschool list.
 */
public class Laber {
    private int label_id;
    private String title;
    private String picture;
    private int type;
    private String link;

    public int getLabel_id() {
        return label_id;
    }

    public String getTitle() {
        return title;
    }

    public String getPicture() {
        return picture;
    }

    public int getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    @Override
    public String toString() {
        return "Laber{" +
                "label_id=" + label_id +
                ", title='" + title + '\'' +
                ", picture='" + picture + '\'' +
                ", type=" + type +
                ", link='" + link + '\'' +
                '}';
    }
}
