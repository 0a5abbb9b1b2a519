/*
 * Models a status-plus-result response: error_code and reason give the outcome, and result nests
 * one lesson's details (LessionInfo) with one catalog entry (CateLogInfo). CateLogInfo in turn
 * holds a list of HTMLGame items and a list of content nodes typed from RqClassDetels. isOk is the
 * only logic; the rest is field storage with getters, setters and toString. isOk reads only the
 * two status fields, so a true result says nothing about whether result is non-null. All nested
 * classes are inner (non-static) and Serializable, so each instance keeps a reference to an
 * enclosing VideoMsg, and serializing one also writes that outer object.
 */
package com.mirelor.chaoqijiaoyu.newbean;

import com.mirelor.chaoqijiaoyu.bean.RqClassDetels;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field here or in an inner class changes it, and copies serialized earlier then fail
 * to read with InvalidClassException.
 */
public class VideoMsg implements Serializable {

    /**
     * Matched by substring in isOk and dereferenced first there, so it must be non-null before
     * isOk is called.
     */
    private String error_code;
    private String reason;
    /**
     * Null until setResult assigns it; nothing in this class creates one.
     */
    private ClassInfo result;

    /**
     * True when error_code contains SUCCESS anywhere, otherwise when reason contains 成功; e.g.
     * error_code FAIL with reason 操作成功 gives true. The || short-circuits, so reason is read only
     * when the first test fails: a null reason is harmless if error_code matches, while a null
     * error_code throws NullPointerException whatever reason holds.
     */
    public boolean isOk() {
        return error_code.contains("SUCCESS") || reason.contains("成功");
    }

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

    public ClassInfo getResult() {
        return result;
    }

    public void setResult(ClassInfo result) {
        this.result = result;
    }

    /**
     * As an inner class it can only be constructed through an existing outer object, as in msg.new
     * ClassInfo().
     */
    public class ClassInfo implements Serializable {


        /**
         * Package-private with no initializer, so both parts stay null until a setter assigns
         * them.
         */
        LessionInfo lesson_info;
        CateLogInfo catalog_info;

        /**
         * Relies on each part's own toString: CateLogInfo prints its fields, but LessionInfo has
         * no override and so shows as class name and hash code; a missing part prints as null.
         */
        @Override
        public String toString() {
            return "ClassInfo{" +
                    "lesson_info=" + lesson_info +
                    ", catalog_info=" + catalog_info +
                    '}';
        }

        public LessionInfo getLesson_info() {
            return lesson_info;
        }

        public void setLesson_info(LessionInfo lesson_info) {
            this.lesson_info = lesson_info;
        }

        public CateLogInfo getCatalog_info() {
            return catalog_info;
        }

        public void setCatalog_info(CateLogInfo catalog_info) {
            this.catalog_info = catalog_info;
        }
    }

    /**
     * Holds one catalog entry's media address, timing counters and flags as plain fields; int
     * fields never assigned read as 0, so a caller cannot tell an absent value from a real zero.
     */
    public class CateLogInfo implements Serializable {

        String hour_name;
        String url;

        int catalog_id;
        int hour_num;
        int total_time;
        int watch_at;
        String picture;
        String record_time;
        String default_image;
        int study_count;
        int is_free;
        int lesson_id;

        /**
         * The element type is nested inside RqClassDetels, so changes to ContentNode there affect
         * this class too.
         */
        public List<RqClassDetels.ResultBean.CatalogInfoBean.ContentNode> getContent_node() {
            return content_node;
        }

        public void setContent_node(List<RqClassDetels.ResultBean.CatalogInfoBean.ContentNode> content_node) {
            this.content_node = content_node;
        }

        /**
         * Serializing a CateLogInfo whose list holds elements needs ContentNode to be
         * Serializable, otherwise writing fails with NotSerializableException.
         */
        private List<RqClassDetels.ResultBean.CatalogInfoBean.ContentNode> content_node;
        /**
         * Prints every field except content_node; game_at goes through the list's own toString,
         * which calls HTMLGame.toString on each element, e.g. [HTMLGame{url='a', time=5}], and a
         * null list prints as null.
         */
        @Override
        public String toString() {
            return "CateLogInfo{" +
                    "hour_name='" + hour_name + '\'' +
                    ", url='" + url + '\'' +
                    ", picture='" + picture + '\'' +
                    ", record_time='" + record_time + '\'' +
                    ", default_image='" + default_image + '\'' +
                    ", catalog_id=" + catalog_id +
                    ", hour_num=" + hour_num +
                    ", total_time=" + total_time +
                    ", watch_at=" + watch_at +
                    ", audition_at=" + audition_at +
                    ", is_free=" + is_free +
                    ", lesson_id=" + lesson_id +
                    ", study_count=" + study_count +
                    ", game_at=" + game_at +
                    '}';
        }

        public String getDefault_image() {
            return default_image;
        }

        public void setDefault_image(String default_image) {
            this.default_image = default_image;
        }

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public int getStudy_count() {
            return study_count;
        }

        public void setStudy_count(int study_count) {
            this.study_count = study_count;
        }

        public int getLesson_id() {
            return lesson_id;
        }

        public void setLesson_id(int lesson_id) {
            this.lesson_id = lesson_id;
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

        public int getCatalog_id() {
            return catalog_id;
        }

        public void setCatalog_id(int catalog_id) {
            this.catalog_id = catalog_id;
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

        public String getRecord_time() {
            return record_time;
        }

        public void setRecord_time(String record_time) {
            this.record_time = record_time;
        }

        public int getAudition_at() {
            return audition_at;
        }

        public void setAudition_at(int audition_at) {
            this.audition_at = audition_at;
        }

        public int getIs_free() {
            return is_free;
        }

        public void setIs_free(int is_free) {
            this.is_free = is_free;
        }

        public List<HTMLGame> getGame_at() {
            return game_at;
        }

        public void setGame_at(List<HTMLGame> game_at) {
            this.game_at = game_at;
        }

        int audition_at;

        /**
         * Null until set; getGame_at returns this same list object rather than a copy, so changes
         * made through it alter this entry.
         */
        List<HTMLGame> game_at;
    }

    /**
     * Stores lesson-level values as plain fields; price, market_price, time and payment_at are
     * kept as Strings, so no parsing or validation happens here, and unassigned ints read as 0.
     */
    public class LessionInfo implements Serializable {
        int update_progress;

        public int getUpdate_progress() {
            return update_progress;
        }

        public void setUpdate_progress(int update_progress) {
            this.update_progress = update_progress;
        }

        public int getLesson_id() {
            return lesson_id;
        }

        public void setLesson_id(int lesson_id) {
            this.lesson_id = lesson_id;
        }

        /**
         * CateLogInfo carries its own lesson_id; the two are stored separately and nothing here
         * checks that they agree.
         */
        int lesson_id;
        String title;
        String sub_title;
        String picture;
        String piiic;
        String time;
        String order_no;
        String label_name;
        String price;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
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

        int file_type;
        int comment_count;
        int study_count;
        int is_pay;
        int type;
        int is_praise;
        int update_status;
        int order_id;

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

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public String getPayment_at() {
            return payment_at;
        }

        public void setPayment_at(String payment_at) {
            this.payment_at = payment_at;
        }

        String payment_at;


        String market_price;
        String content;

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

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getLabel_name() {
            return label_name;
        }

        public void setLabel_name(String label_name) {
            this.label_name = label_name;
        }
    }

    /**
     * Element type of CateLogInfo.game_at, pairing a url with an int time.
     */
    public class HTMLGame implements Serializable{


        int time;

        /**
         * Quotes url but not time; a null url prints as url='null'.
         */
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

        String url;
    }
}
