/*
 * Groups four lists under one Home value held by Homepage: a Banner list, a Laber list and two
 * Hotlesson lists. Home is a non-static inner class, so it is created from a Homepage instance, as
 * in homepage.new Home().
 */
package com.mirelor.chaoqijiaoyu.bean;

import java.util.List;

public class Homepage {
    /**
     * Starts null; Homepage has no toString of its own, so printing it shows Object's default
     * class-and-hash text rather than this field.
     */
    Home lists;

    public Home getLists() {
        return lists;
    }

    public void setLists(Home lists) {
        this.lists = lists;
    }

    public class Home{
        List<Banner> banner_list;
        List<Laber> label_list;
        /**
         * hot_lesson_list and new_lesson_list share the Hotlesson element type, so either list can
         * be passed wherever a List<Hotlesson> is expected.
         */
        List<Hotlesson> hot_lesson_list;
        List<Hotlesson> new_lesson_list;

        @Override
        public String toString() {
            return "Home{" +
                    "banner_list=" + banner_list +
                    ", label_list=" + label_list +
                    ", hot_lesson_list=" + hot_lesson_list +
                    ", new_lesson_list=" + new_lesson_list +
                    '}';
        }

        public List<Banner> getBanner_list() {
            return banner_list;
        }

        public void setBanner_list(List<Banner> banner_list) {
            this.banner_list = banner_list;
        }

        public List<Laber> getLabel_list() {
            return label_list;
        }

        public void setLabel_list(List<Laber> label_list) {
            this.label_list = label_list;
        }

        public List<Hotlesson> getHot_lesson_list() {
            return hot_lesson_list;
        }

        public void setHot_lesson_list(List<Hotlesson> hot_lesson_list) {
            this.hot_lesson_list = hot_lesson_list;
        }

        public List<Hotlesson> getNew_lesson_list() {
            return new_lesson_list;
        }

        public void setNew_lesson_list(List<Hotlesson> new_lesson_list) {
            this.new_lesson_list = new_lesson_list;
        }
    }
}
