/*
 * Holds a response envelope whose result wraps a list of ClasseMs records, each a flat set of int
 * and String fields. Callers check isOk on the envelope, then go through getResult and getLists to
 * reach the records. Both nested classes are non-static inner classes, so code that builds them
 * directly needs an enclosing RqMyClassical instance, as in outer.new ClasseMs().
 */
package com.mirelor.chaoqijiaoyu.newbean;

import java.util.List;

public class RqMyClassical{
    private String error_code;
    private String reason;
    private MyClassex result;
    /**
     * Passes when error_code contains SUCCESS anywhere, and the match is case-sensitive.
     * error_code must be set first, because contains is called on it directly.
     */
    public boolean isOk() {
        return error_code.contains("SUCCESS");
    }

    /**
     * These accessors keep the underscore name, unlike getErrorCode in NHomepage and RqClasses.
     * Code that handles these envelopes together must call each one by its own name.
     */
    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Returns null until setResult runs, so callers must check it before calling getLists.
     */
    public MyClassex getResult() {
        return result;
    }

    public void setResult(MyClassex result) {
        this.result = result;
    }

    /**
     * Wraps the record list. lists stays null until setLists is called, so callers see an absent
     * list differently from an empty one.
     */
    public class MyClassex {
        List<ClasseMs> lists;

        @Override
        public String toString() {
            // Delegates to the List's own toString, so each record prints through
            // ClasseMs.toString. A null list prints as lists=null.
            return "MyClassex{" +
                    "lists=" + lists +
                    '}';
        }

        public List<ClasseMs> getLists() {
            return lists;
        }

        public void setLists(List<ClasseMs> lists) {
            this.lists = lists;
        }
    }

    /**
     * Holds one record. The int fields read as 0 and the String fields as null when never set, so
     * a stored 0 cannot be told apart from a missing value.
     */
    public class ClasseMs{
        int lesson_id;
        int hour_num;
        int total_time;
        int file_type;
        int user_lesson_id;
        int last_catalog_id;
        int last_watch_at;
        int last_record_at;
        /**
         * Prices and status values are kept as text, so the caller must parse them before doing
         * any arithmetic or numeric comparison.
         */
        String title;
        String picture;
        String price;
        String market_price;
        String type;
        String update_status;
        String update_progress;
        String hour_name;

        /**
         * Prints the int fields in a different order from their declaration, starting with
         * user_lesson_id. Strings appear in quotes, so an unset one shows as 'null'.
         */
        @Override
        public String toString() {
            return "ClasseMs{" +
                    "user_lesson_id=" + user_lesson_id +
                    ", last_catalog_id=" + last_catalog_id +
                    ", last_watch_at=" + last_watch_at +
                    ", last_record_at=" + last_record_at +
                    ", lesson_id=" + lesson_id +
                    ", hour_num=" + hour_num +
                    ", total_time=" + total_time +
                    ", file_type=" + file_type +
                    ", title='" + title + '\'' +
                    ", picture='" + picture + '\'' +
                    ", price='" + price + '\'' +
                    ", market_price='" + market_price + '\'' +
                    ", type='" + type + '\'' +
                    ", update_status='" + update_status + '\'' +
                    ", update_progress='" + update_progress + '\'' +
                    ", hour_name='" + hour_name + '\'' +
                    '}';
        }

        /**
         * Plain accessors follow: each getter returns the field as stored, and each setter
         * overwrites it without any checks.
         */
        public int getFile_type() {
            return file_type;
        }

        public void setFile_type(int file_type) {
            this.file_type = file_type;
        }

        public int getUser_lesson_id() {
            return user_lesson_id;
        }

        public void setUser_lesson_id(int user_lesson_id) {
            this.user_lesson_id = user_lesson_id;
        }

        public int getLast_catalog_id() {
            return last_catalog_id;
        }

        public void setLast_catalog_id(int last_catalog_id) {
            this.last_catalog_id = last_catalog_id;
        }

        public int getLast_watch_at() {
            return last_watch_at;
        }

        public void setLast_watch_at(int last_watch_at) {
            this.last_watch_at = last_watch_at;
        }

        public int getLast_record_at() {
            return last_record_at;
        }

        public void setLast_record_at(int last_record_at) {
            this.last_record_at = last_record_at;
        }

        public int getLesson_id() {
            return lesson_id;
        }

        public void setLesson_id(int lesson_id) {
            this.lesson_id = lesson_id;
        }

        public int getHour_num() {
            return hour_num;
        }

        public void setHour_num(int hour_num) {
            this.hour_num = hour_num;
        }

        public int getTotal_time() {
            return total_time;
        }

        public void setTotal_time(int total_time) {
            this.total_time = total_time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUpdate_status() {
            return update_status;
        }

        public void setUpdate_status(String update_status) {
            this.update_status = update_status;
        }

        public String getUpdate_progress() {
            return update_progress;
        }

        public void setUpdate_progress(String update_progress) {
            this.update_progress = update_progress;
        }

        public String getHour_name() {
            return hour_name;
        }

        public void setHour_name(String hour_name) {
            this.hour_name = hour_name;
        }
    }
}
