package com.mirelor.chaoqijiaoyu.newbean;

/**
 * Request body of school.index/praise: the id of the lesson to like.
 */
public class RqLick {
    private int lesson_id;

    public void setLesson_id(int lesson_id) {
        this.lesson_id = lesson_id;
    }
}
