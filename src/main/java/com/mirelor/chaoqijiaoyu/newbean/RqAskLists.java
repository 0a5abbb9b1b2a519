/*
 * Reply model for a lesson's question list, with error_code and reason at the top and then result.
 * The result's lists holds one OtkItem per question, and each OtkItem holds its Reply entries. The
 * fields have no setters, so they get their values only when the JSON reply is mapped onto them by
 * field name. Each toString prints its own level and nests the levels below it, which gives the
 * whole tree for logging.
 */
package com.mirelor.chaoqijiaoyu.newbean;

import java.util.List;

/**
 * Reply of school.comment/index: one page of a lesson's questions under result.lists, each with
 * the teacher's replies.
 */
public class RqAskLists {
    private String error_code;
    private String reason;
    /**
     * Stays null when the reply carries no result, so callers read it only after isOk.
     */
    private OtcAk result;

    /**
     * True only for the exact text SUCCESS; a missing error_code throws.
     */
    public boolean isOk() {
        return error_code.equals("SUCCESS");
    }

    public String getReason() {
        return reason;
    }

    public OtcAk getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "RqAskLists{" +
                "error_code='" + error_code + '\'' +
                ", reason='" + reason + '\'' +
                ", result=" + result +
                '}';
    }

    public static class OtcAk {
        /**
         * Null when the reply omits lists; an empty page comes out as an empty list only if the
         * JSON holds an empty array.
         */
        private List<OtkItem> lists;

        public List<OtkItem> getLists() {
            return lists;
        }

        @Override
        public String toString() {
            return "OtcAk{" +
                    "lists=" + lists +
                    '}';
        }
    }

    /**
     * One question. is_praise is 1 when the current user has liked it.
     */
    public static class OtkItem {
        /**
         * The question's id, kept as an int as sent.
         */
        private int comment_id;
        private String avatar;
        private String nickname;
        private String time;
        private int is_praise;
        private String content;
        /**
         * Replies to this question; null when the JSON has no reply field.
         */
        private List<Reply> reply;

        public int getComment_id() {
            return comment_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTime() {
            return time;
        }

        public int getIs_praise() {
            return is_praise;
        }

        public String getContent() {
            return content;
        }

        public List<Reply> getReply() {
            return reply;
        }

        @Override
        public String toString() {
            return "OtkItem{" +
                    "comment_id=" + comment_id +
                    ", avatar='" + avatar + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", time='" + time + '\'' +
                    ", is_praise=" + is_praise +
                    ", content='" + content + '\'' +
                    ", reply=" + reply +
                    '}';
        }
    }

    /**
     * A reply maps only its text; no author or time is kept.
     */
    public static class Reply {
        private String content;

        public String getContent() {
            return content;
        }

        @Override
        public String toString() {
            return "Reply{" +
                    "content='" + content + '\'' +
                    '}';
        }
    }
}
