package com.mirelor.chaoqijiaoyu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of user.message/get_list: one page of messages under result.lists. A message is passed to
 * its detail screen inside an Intent, so AllRListItem is Serializable.
 */
public class MsgListBean {
    private String error_code;
    private String reason;
    private ResultBean result;

    /**
     * True only for the exact text SUCCESS; a missing error_code throws.
     */
    public boolean isOk() {
        return error_code.equals("SUCCESS");
    }

    public String getReason() {
        return reason;
    }

    public ResultBean getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "MsgListBean{" +
                "error_code='" + error_code + '\'' +
                ", reason='" + reason + '\'' +
                ", result=" + result +
                '}';
    }

    public static class ResultBean {
        private List<AllRListItem> lists;

        public List<AllRListItem> getLists() {
            return lists;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                    "lists=" + lists +
                    '}';
        }
    }

    /**
     * One message. type tells what data_id points at (a post, an order...); is_read is 0 until
     * the message is read.
     */
    public static class AllRListItem implements Serializable {
        private int message_id;
        private int type;
        private int data_id;
        private String picture;
        private String title;
        private String content;
        private String send_time;
        private int is_read;

        public int getMessage_id() {
            return message_id;
        }

        public int getType() {
            return type;
        }

        public int getData_id() {
            return data_id;
        }

        public String getPicture() {
            return picture;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getSend_time() {
            return send_time;
        }

        public int getIs_read() {
            return is_read;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        @Override
        public String toString() {
            return "AllRListItem{" +
                    "message_id=" + message_id +
                    ", type=" + type +
                    ", data_id=" + data_id +
                    ", picture='" + picture + '\'' +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", send_time='" + send_time + '\'' +
                    ", is_read=" + is_read +
                    '}';
        }
    }
}
