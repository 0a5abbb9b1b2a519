package com.mirelor.chaoqijiaoyu.newbean;

/**
 * A comment on a lesson: its text and the lesson's id.
 */
public class RqComment {
    private String content;
    private int lesson_id;

    public void setContent(String content) {
        this.content = content;
    }

    public void setLesson_id(int lesson_id) {
        this.lesson_id = lesson_id;
    }
}
