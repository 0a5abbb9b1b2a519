/*
 * Models one record as two parts held by an outer Article: lesson_info, a LessionInfo of twenty
 * scalar fields, and catalog_info, a CateLogInfo of counters, strings and two lists. CateLogInfo's
 * game_at list holds HTMLGame url-and-time pairs. The three helper types are non-static inner
 * classes, so every instance of them is bound to an enclosing Article. Article and its three inner
 * classes implement Serializable, so the graph can be written with Java object serialization as
 * long as the ContentNode elements allow it. Accessors store and return references directly, with
 * no copying or checks.
 */
package com.mirelor.chaoqijiaoyu.bean;

import java.io.Serializable;
import java.util.List;

public class Article implements Serializable {
    /**
     * Both parts start null, so callers of the getters must expect null on an Article whose
     * setters have not run.
     */
    LessionInfo lesson_info;
    CateLogInfo catalog_info;

    @Override
    public String toString() {
        // Builds the text by concatenation, so each nested part contributes its own toString
        // output inside this one; a null part appears as the word null rather than throwing,
        // because concatenation turns null references into "null".
        return "ClassInfo{" +
                "lesson_info=" + lesson_info +
                ", catalog_info=" + catalog_info +
                '}';
    }

    public LessionInfo getLesson_info() {
        return lesson_info;
    }

    /**
     * Replaces the reference outright; the previous value is dropped, not merged or copied into
     * the new one.
     */
    public void setLesson_info(LessionInfo lesson_info) {
        this.lesson_info = lesson_info;
    }

    public CateLogInfo getCatalog_info() {
        return catalog_info;
    }

    public void setCatalog_info(CateLogInfo catalog_info) {
        this.catalog_info = catalog_info;
    }
    /**
     * A non-static inner class: creating one needs an enclosing Article, as in article.new
     * CateLogInfo(), and each instance keeps a hidden reference to that Article, so serializing a
     * CateLogInfo on its own also writes its enclosing Article.
     */
    public class CateLogInfo implements Serializable{
        /**
         * The eight int fields default to 0 and the four String fields to null when not set; the
         * code puts no range on any of them, so is_free takes any int rather than acting as a
         * boolean.
         */
        int catalog_id;
        int lesson_id;
        int hour_num;
        int total_time;
        int watch_at;
        int audition_at;
        int study_count;
        int is_free;
        String hour_name;
        String url;
        String record_time;
        String default_image;
        /**
         * Unlike the other fields here, which are package-private and so readable directly by
         * classes in this package, content_node is private and reachable only through its getter
         * and setter. Its element type comes from RqClassDetels; serializing a CateLogInfo whose
         * list holds elements that are not serializable fails with NotSerializableException.
         */
        private List<RqClassDetels.ResultBean.CatalogInfoBean.ContentNode> content_node;
        /**
         * Holds HTMLGame entries and starts null; the setter keeps the caller's list object, so
         * later changes the caller makes to that list are seen here too.
         */
        List<HTMLGame> game_at;

        /**
         * Returns the stored list itself, not a copy, so changes made through the result act on
         * this CateLogInfo's own list.
         */
        public List<RqClassDetels.ResultBean.CatalogInfoBean.ContentNode> getContent_node() {
            return content_node;
        }

        /**
         * Passing null clears the field, after which getContent_node returns null.
         */
        public void setContent_node(List<RqClassDetels.ResultBean.CatalogInfoBean.ContentNode> content_node) {
            this.content_node = content_node;
        }

        /**
         * Lists every field except content_node, which never appears in the output; String values
         * are wrapped in single quotes, so an unset url prints as url='null' and an unset watch_at
         * as watch_at=0.
         */
        @Override
        public String toString() {
            return "CateLogInfo{" +
                    "catalog_id=" + catalog_id +
                    ", lesson_id=" + lesson_id +
                    ", hour_num=" + hour_num +
                    ", total_time=" + total_time +
                    ", watch_at=" + watch_at +
                    ", audition_at=" + audition_at +
                    ", study_count=" + study_count +
                    ", is_free=" + is_free +
                    ", hour_name='" + hour_name + '\'' +
                    ", url='" + url + '\'' +
                    ", record_time='" + record_time + '\'' +
                    ", default_image='" + default_image + '\'' +
                    ", game_at=" + game_at +
                    '}';
        }

        public int getCatalog_id() {
            return catalog_id;
        }

        public void setCatalog_id(int catalog_id) {
            this.catalog_id = catalog_id;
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

        public int getWatch_at() {
            return watch_at;
        }

        public void setWatch_at(int watch_at) {
            this.watch_at = watch_at;
        }

        public int getAudition_at() {
            return audition_at;
        }

        public void setAudition_at(int audition_at) {
            this.audition_at = audition_at;
        }

        public int getStudy_count() {
            return study_count;
        }

        public void setStudy_count(int study_count) {
            this.study_count = study_count;
        }

        public int getIs_free() {
            return is_free;
        }

        public void setIs_free(int is_free) {
            this.is_free = is_free;
        }

        public String getHour_name() {
            return hour_name;
        }

        public void setHour_name(String hour_name) {
            this.hour_name = hour_name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getRecord_time() {
            return record_time;
        }

        public void setRecord_time(String record_time) {
            this.record_time = record_time;
        }

        public String getDefault_image() {
            return default_image;
        }

        public void setDefault_image(String default_image) {
            this.default_image = default_image;
        }

        public List<HTMLGame> getGame_at() {
            return game_at;
        }

        public void setGame_at(List<HTMLGame> game_at) {
            this.game_at = game_at;
        }
    }

    /**
     * Declared inside Article rather than inside CateLogInfo, so building an entry for game_at
     * needs an Article instance, as in article.new HTMLGame(), even when no CateLogInfo exists
     * yet.
     */
    public class HTMLGame implements Serializable{
        String url;
        /**
         * A plain int with no unit or range fixed by the code; it defaults to 0.
         */
        int time;

        @Override
        public String toString() {
            return "HTMLGame{" +
                    "url='" + url + '\'' +
                    ", time=" + time +
                    '}';
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }
    }

    /**
     * Another non-static inner class of Article, needing an enclosing instance to construct; it
     * holds ten int fields and ten String fields, none of them validated.
     */
    public class LessionInfo implements Serializable{
        int lesson_id;
        int file_type;
        int comment_count;
        int study_count;
        /**
         * is_pay and is_praise are ints, not booleans, so any value, negatives included, is stored
         * as given.
         */
        int is_pay;
        int type;
        int is_praise;
        int update_status;
        int update_progress;
        int order_id;
        String title;
        String sub_title;
        String picture;
        String piiic;
        /**
         * price and market_price are Strings, not numbers, so any comparison or arithmetic needs
         * parsing first; the text is kept exactly as set.
         */
        String price;
        String market_price;
        String content;
        /**
         * time and payment_at stay Strings; no date parsing or format check happens in this class.
         */
        String time;
        String payment_at;
        String label_name;

        /**
         * Prints all twenty fields in declaration order, quoting the String ones, so an instance
         * with only title set to Art shows lesson_id=0 and title='Art', with each other String
         * shown as 'null'.
         */
        @Override
        public String toString() {
            return "CateLogInfo{" +
                    "lesson_id=" + lesson_id +
                    ", file_type=" + file_type +
                    ", comment_count=" + comment_count +
                    ", study_count=" + study_count +
                    ", is_pay=" + is_pay +
                    ", type=" + type +
                    ", is_praise=" + is_praise +
                    ", update_status=" + update_status +
                    ", update_progress=" + update_progress +
                    ", order_id=" + order_id +
                    ", title='" + title + '\'' +
                    ", sub_title='" + sub_title + '\'' +
                    ", picture='" + picture + '\'' +
                    ", piiic='" + piiic + '\'' +
                    ", price='" + price + '\'' +
                    ", market_price='" + market_price + '\'' +
                    ", content='" + content + '\'' +
                    ", time='" + time + '\'' +
                    ", payment_at='" + payment_at + '\'' +
                    ", label_name='" + label_name + '\'' +
                    '}';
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

        public int getComment_count() {
            return comment_count;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public int getStudy_count() {
            return study_count;
        }

        public void setStudy_count(int study_count) {
            this.study_count = study_count;
        }

        public int getIs_pay() {
            return is_pay;
        }

        public void setIs_pay(int is_pay) {
            this.is_pay = is_pay;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIs_praise() {
            return is_praise;
        }

        public void setIs_praise(int is_praise) {
            this.is_praise = is_praise;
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

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getPayment_at() {
            return payment_at;
        }

        public void setPayment_at(String payment_at) {
            this.payment_at = payment_at;
        }

        public String getLabel_name() {
            return label_name;
        }

        public void setLabel_name(String label_name) {
            this.label_name = label_name;
        }
    }
}
