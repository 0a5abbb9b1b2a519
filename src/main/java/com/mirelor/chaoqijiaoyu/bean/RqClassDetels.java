/*
 * Holds a course detail response as a tree of plain beans: a status code and reason at the top,
 * and a result that pairs one lesson's descriptive fields with one catalog entry's playback
 * fields. A caller can test isOK or isoK before walking getResult down to the lesson and catalog
 * data. The only call order needed is that error_code is set before either check. Every class in
 * the tree implements Serializable, so the graph can be serialized as long as the List instances
 * it holds can be. Each toString prints field values inline for logging.
 */
package com.mirelor.chaoqijiaoyu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level wrapper; result stays null until setResult is called, so getResult can return null.
 */
public class RqClassDetels implements Serializable {

    /**
     * Status string that both success checks compare, case-sensitively, against the text SUCCESS;
     * a value such as success counts as failure.
     */
    private String error_code;
    private String reason;
    private ResultBean result;


    /**
     * Gives the same answer as isOK. Because equals is called on error_code, a null code throws
     * NullPointerException instead of returning false. SUCCESS returns true, and any other string
     * returns false.
     */
    public boolean isoK()
    {
        return error_code.equals("SUCCESS");
    }

    /**
     * Quotes the String fields but not result, which is rendered by ResultBean.toString; unset
     * values print as null, e.g. RqClassDetels{error_code='SUCCESS', reason='null', result=null}.
     */
    @Override
    public String toString() {
        return "RqClassDetels{" +
                "error_code='" + error_code + '\'' +
                ", reason='" + reason + '\'' +
                ", result=" + result +
                '}';
    }

    /**
     * True only for the exact text SUCCESS; like isoK it dereferences error_code, so a response
     * without a code throws here.
     */
    public boolean isOK() {
        return error_code.equals("SUCCESS");
    }

    public String getError_code()
    {
        return error_code;
    }

    public void setError_code(String error_code)
    {
        this.error_code = error_code;
    }

    public String getReason()
    {
        return reason;
    }

    public void setReason(String reason)
    {
        this.reason = reason;
    }

    /**
     * Returns the nested result as held, which is null when it was never set.
     */
    public ResultBean getResult()
    {
        return result;
    }

    public void setResult(ResultBean result)
    {
        this.result = result;
    }

    /**
     * Pairs one lesson with one catalog entry; either reference stays null until set, so check
     * before dereferencing.
     */
    public static class ResultBean implements Serializable
    {
        private LessonInfoBean lesson_info;
        private CatalogInfoBean catalog_info;

        /**
         * Delegates to the nested beans' toString, so one call prints the tree down to the
         * catalog's game_at entries.
         */
        @Override
        public String toString() {
            return "ResultBean{" +
                    "lesson_info=" + lesson_info +
                    ", catalog_info=" + catalog_info +
                    '}';
        }

        public LessonInfoBean getLesson_info()
        {
            return lesson_info;
        }

        public void setLesson_info(LessonInfoBean lesson_info)
        {
            this.lesson_info = lesson_info;
        }

        public CatalogInfoBean getCatalog_info()
        {
            return catalog_info;
        }

        public void setCatalog_info(CatalogInfoBean catalog_info)
        {
            this.catalog_info = catalog_info;
        }

        /**
         * Lesson metadata. Flags such as is_pay, is_praise and is_check are ints rather than
         * booleans, and unset ints read as 0, so a missing flag and an explicit 0 cannot be told
         * apart.
         */
        public static class LessonInfoBean implements Serializable
        {
            private int lesson_id;
            private String title;
            private String sub_title;
            private String picture;
            private String piiic;
            /**
             * price and market_price are kept as text, so comparing or adding them needs parsing
             * first; a value with a decimal point such as 9.90 needs a decimal parser rather than
             * Integer.parseInt.
             */
            private String price;
            private String market_price;
            private int file_type;
            private int comment_count;
            private int study_count;
            private String content;
            private String time;
            private int is_pay;
            private String ware_url;
            private int type;
            private int is_praise;
            private int update_status;
            private int update_progress;
            private int order_id;
            private String order_no;
            private String payment_at;
            private String label_name;
            private int is_check;
            private String default_audio_image;

            public String getDefault_audio_image() {
                return default_audio_image;
            }

            public void setDefault_audio_image(String default_audio_image) {
                this.default_audio_image = default_audio_image;
            }

            /**
             * Lists every field except default_audio_image, in declaration order; String values
             * are quoted and ints are not.
             */
            @Override
            public String toString() {
                return "LessonInfoBean{" +
                        "lesson_id=" + lesson_id +
                        ", title='" + title + '\'' +
                        ", sub_title='" + sub_title + '\'' +
                        ", picture='" + picture + '\'' +
                        ", piiic='" + piiic + '\'' +
                        ", price='" + price + '\'' +
                        ", market_price='" + market_price + '\'' +
                        ", file_type=" + file_type +
                        ", comment_count=" + comment_count +
                        ", study_count=" + study_count +
                        ", content='" + content + '\'' +
                        ", time='" + time + '\'' +
                        ", is_pay=" + is_pay +
                        ", ware_url='" + ware_url + '\'' +
                        ", type=" + type +
                        ", is_praise=" + is_praise +
                        ", update_status=" + update_status +
                        ", update_progress=" + update_progress +
                        ", order_id=" + order_id +
                        ", order_no='" + order_no + '\'' +
                        ", payment_at='" + payment_at + '\'' +
                        ", label_name='" + label_name + '\'' +
                        ", is_check=" + is_check +
                        '}';
            }

            public int getLesson_id()
            {
                return lesson_id;
            }

            public void setLesson_id(int lesson_id)
            {
                this.lesson_id = lesson_id;
            }

            public String getTitle()
            {
                return title;
            }

            public void setTitle(String title)
            {
                this.title = title;
            }

            public String getSub_title()
            {
                return sub_title;
            }

            public void setSub_title(String sub_title)
            {
                this.sub_title = sub_title;
            }

            public String getPicture()
            {
                return picture;
            }

            public void setPicture(String picture)
            {
                this.picture = picture;
            }

            public String getPiiic()
            {
                return piiic;
            }

            public void setPiiic(String piiic)
            {
                this.piiic = piiic;
            }

            public String getPrice()
            {
                return price;
            }

            public void setPrice(String price)
            {
                this.price = price;
            }

            public String getMarket_price()
            {
                return market_price;
            }

            public void setMarket_price(String market_price)
            {
                this.market_price = market_price;
            }

            public int getFile_type()
            {
                return file_type;
            }

            public void setFile_type(int file_type)
            {
                this.file_type = file_type;
            }

            public int getComment_count()
            {
                return comment_count;
            }

            public void setComment_count(int comment_count)
            {
                this.comment_count = comment_count;
            }

            public int getStudy_count()
            {
                return study_count;
            }

            public void setStudy_count(int study_count)
            {
                this.study_count = study_count;
            }

            public String getContent()
            {
                return content;
            }

            public void setContent(String content)
            {
                this.content = content;
            }

            public String getTime()
            {
                return time;
            }

            public void setTime(String time)
            {
                this.time = time;
            }

            public int getIs_pay()
            {
                return is_pay;
            }

            public void setIs_pay(int is_pay)
            {
                this.is_pay = is_pay;
            }

            public String getWare_url()
            {
                return ware_url;
            }

            public void setWare_url(String ware_url)
            {
                this.ware_url = ware_url;
            }

            public int getType()
            {
                return type;
            }

            public void setType(int type)
            {
                this.type = type;
            }

            public int getIs_praise()
            {
                return is_praise;
            }

            public void setIs_praise(int is_praise)
            {
                this.is_praise = is_praise;
            }

            public int getUpdate_status()
            {
                return update_status;
            }

            public void setUpdate_status(int update_status)
            {
                this.update_status = update_status;
            }

            public int getUpdate_progress()
            {
                return update_progress;
            }

            public void setUpdate_progress(int update_progress)
            {
                this.update_progress = update_progress;
            }

            public int getOrder_id()
            {
                return order_id;
            }

            public void setOrder_id(int order_id)
            {
                this.order_id = order_id;
            }

            public String getOrder_no()
            {
                return order_no;
            }

            public void setOrder_no(String order_no)
            {
                this.order_no = order_no;
            }

            public String getPayment_at()
            {
                return payment_at;
            }

            public void setPayment_at(String payment_at)
            {
                this.payment_at = payment_at;
            }

            public String getLabel_name()
            {
                return label_name;
            }

            public void setLabel_name(String label_name)
            {
                this.label_name = label_name;
            }

            public int getIs_check()
            {
                return is_check;
            }

            public void setIs_check(int is_check)
            {
                this.is_check = is_check;
            }

        }

        /**
         * One catalog entry: its media url, timing values and two lists of timed points, one for
         * custom questions and one for custom knowledge points.
         */
        public static class CatalogInfoBean implements Serializable
        {
            private int catalog_id;
            /**
             * Separate from the lesson_id in LessonInfoBean; nothing in these classes keeps the
             * two values equal.
             */
            private int lesson_id;
            private String hour_name;
            private int hour_num;
            private String url;
            /**
             * total_time and watch_at are ints while audition_at is a String, so comparing the
             * trial end point with watch_at needs a parse step first.
             */
            private int total_time;
            private int watch_at;
            private String record_time;
            private int is_free;
            /**
             * Null until set, so iterating it without a check throws NullPointerException; the
             * same holds for content_node.
             */
            private List<GameAtBean> game_at;//自定义题目位置
            private String audition_at;// 音视频试看结束时间
            private List<ContentNode> content_node;//自定义知识点

            public List<ContentNode> getContent_node() {
                return content_node;
            }

            public void setContent_node(List<ContentNode> content_node) {
                this.content_node = content_node;
            }

            /**
             * Prints every field except content_node, including default_image even though that
             * field is declared further down.
             */
            @Override
            public String toString() {
                return "CatalogInfoBean{" +
                        "catalog_id=" + catalog_id +
                        ", lesson_id=" + lesson_id +
                        ", hour_name='" + hour_name + '\'' +
                        ", hour_num=" + hour_num +
                        ", url='" + url + '\'' +
                        ", total_time=" + total_time +
                        ", watch_at=" + watch_at +
                        ", record_time='" + record_time + '\'' +
                        ", audition_at='" + audition_at + '\'' +
                        ", is_free=" + is_free +
                        ", default_image='" + default_image + '\'' +
                        ", game_at=" + game_at +
                        '}';
            }

            public int getCatalog_id()
            {
                return catalog_id;
            }

            public void setCatalog_id(int catalog_id)
            {
                this.catalog_id = catalog_id;
            }

            public int getLesson_id()
            {
                return lesson_id;
            }

            public void setLesson_id(int lesson_id)
            {
                this.lesson_id = lesson_id;
            }

            public String getHour_name()
            {
                return hour_name;
            }

            public void setHour_name(String hour_name)
            {
                this.hour_name = hour_name;
            }

            public int getHour_num()
            {
                return hour_num;
            }

            public void setHour_num(int hour_num)
            {
                this.hour_num = hour_num;
            }

            public String getUrl()
            {
                return url;
            }

            public void setUrl(String url)
            {
                this.url = url;
            }

            public int getTotal_time()
            {
                return total_time;
            }

            public void setTotal_time(int total_time)
            {
                this.total_time = total_time;
            }

            public int getWatch_at()
            {
                return watch_at;
            }

            public void setWatch_at(int watch_at)
            {
                this.watch_at = watch_at;
            }

            public String getRecord_time()
            {
                return record_time;
            }

            public void setRecord_time(String record_time)
            {
                this.record_time = record_time;
            }

            public String getAudition_at()
            {
                return audition_at;
            }

            public void setAudition_at(String audition_at)
            {
                this.audition_at = audition_at;
            }

            public int getIs_free()
            {
                return is_free;
            }

            public void setIs_free(int is_free)
            {
                this.is_free = is_free;
            }

            public String getDefault_image() {
                return default_image;
            }

            public void setDefault_image(String default_image) {
                this.default_image = default_image;
            }

            public List<GameAtBean> getGame_at()
            {
                return game_at;
            }

            public void setGame_at(List<GameAtBean> game_at)
            {
                this.game_at = game_at;
            }

            /**
             * Declared after the accessors that use it; Java lets a method reference a field
             * declared anywhere in the class body.
             */
            private String default_image;

            /**
             * A titled point on the timeline. Only the two-argument constructor exists, so new
             * ContentNode() does not compile and code creating nodes must supply both title and
             * time.
             */
            public static class ContentNode implements Serializable {
                private String title;
                private int time;

                @Override
                public String toString() {
                    return "ContentNode{" +
                            "title='" + title + '\'' +
                            ", time=" + time +
                            '}';
                }

                public ContentNode(String title, int time) {
                    this.title = title;
                    this.time = time;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public int getTime() {
                    return time;
                }

                public void setTime(int time) {
                    this.time = time;
                }
            }

            /**
             * Pairs a question url with the time at which it appears; like ContentNode it declares
             * no no-argument constructor.
             */
            public static class GameAtBean implements Serializable
            {
                private String url;
                private int time;

                public GameAtBean(String url, int time)
                {
                    this.url = url;
                    this.time = time;
                }

                @Override
                public String toString() {
                    return "GameAtBean{" +
                            "url='" + url + '\'' +
                            ", time=" + time +
                            '}';
                }

                public String getUrl()
                {
                    return url;
                }

                public void setUrl(String url)
                {
                    this.url = url;
                }

                public int getTime()
                {
                    return time;
                }

                public void setTime(int time)
                {
                    this.time = time;
                }
            }
        }
    }
}
