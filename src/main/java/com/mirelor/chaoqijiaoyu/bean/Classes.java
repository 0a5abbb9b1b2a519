/*
 * Holds a list of Classical entries, each a flat record of five String and seven int fields with
 * an accessor pair per field. Classical is a non-static inner class, so an entry must be created
 * from a Classes instance, as in classes.new Classical(). Neither class implements Serializable,
 * unlike the Article types.
 */
package com.mirelor.chaoqijiaoyu.bean;

import java.util.List;

public class Classes {
    /**
     * Starts null; the getter returns this same list object, so callers see and make changes in
     * place.
     */
    List<Classical> lists;

    public List<Classical> getLists() {
        return lists;
    }

    public void setLists(List<Classical> lists) {
        this.lists = lists;
    }

    /**
     * Uses the list's own toString, which for the standard list classes calls Classical.toString
     * on each entry; a null list prints as lists=null.
     */
    @Override
    public String toString() {
        return "Classes{" +
                "lists=" + lists +
                '}';
    }

    /**
     * Inner, not static: each Classical holds a hidden reference to the Classes that created it.
     */
    public class Classical{
        String title;
        String picture;
        String piiic;
        /**
         * price and market_price are text, not numeric types, so no arithmetic or rounding is done
         * here.
         */
        String price;
        String market_price;
        int lesson_id;
        int file_type;
        int study_count;
        int type;
        /**
         * is_free, type and the update fields are plain ints with no checks; unset ones read as 0.
         */
        int is_free;
        int update_status;
        int update_progress;

        /**
         * Example: a Classical with only title set to Math and lesson_id set to 7 prints
         * Classical{title='Math', picture='null', piiic='null', price='null', market_price='null',
         * lesson_id=7, file_type=0, ...}, since unset Strings are null and unset ints 0.
         */
        @Override
        public String toString() {
            return "Classical{" +
                    "title='" + title + '\'' +
                    ", picture='" + picture + '\'' +
                    ", piiic='" + piiic + '\'' +
                    ", price='" + price + '\'' +
                    ", market_price='" + market_price + '\'' +
                    ", lesson_id=" + lesson_id +
                    ", file_type=" + file_type +
                    ", study_count=" + study_count +
                    ", type=" + type +
                    ", is_free=" + is_free +
                    ", update_status=" + update_status +
                    ", update_progress=" + update_progress +
                    '}';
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

        public String getPiiic() {
            return piiic;
        }

        public void setPiiic(String piiic) {
            this.piiic = piiic;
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

        public int getLesson_id() {
            return lesson_id;
        }

        public void setLesson_id(int lesson_id) {
            this.lesson_id = lesson_id;
        }

        public int getFile_type() {
            return file_type;
        }

        public void setFile_type(int file_type) {
            this.file_type = file_type;
        }

        public int getStudy_count() {
            return study_count;
        }

        public void setStudy_count(int study_count) {
            this.study_count = study_count;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIs_free() {
            return is_free;
        }

        public void setIs_free(int is_free) {
            this.is_free = is_free;
        }

        public int getUpdate_status() {
            return update_status;
        }

        public void setUpdate_status(int update_status) {
            this.update_status = update_status;
        }

        public int getUpdate_progress() {
            return update_progress;
        }

        public void setUpdate_progress(int update_progress) {
            this.update_progress = update_progress;
        }
    }
}
