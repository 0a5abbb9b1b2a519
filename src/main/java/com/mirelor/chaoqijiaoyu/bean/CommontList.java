/*
 * Holds two nested shapes. One is a comment with its author's avatar and nickname, time, text,
 * praise flag and list of replies; the other is a reply with the replier's name and text. Neither
 * has setters or constructors, so their fields are only read through the getters shown.
 */
package com.mirelor.chaoqijiaoyu.bean;

import java.util.List;

/**
 * A lesson comment (ACList) and the replies under it (Reply).
 */
public class CommontList {

    public static class ACList {
        private String avatar;
        private String nickname;
        private String time;
        private String content;
        private int is_praise;
        private List<Reply> reply;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }

        public int getIs_praise() {
            return is_praise;
        }

        public List<Reply> getReply() {
            return reply;
        }
    }

    public static class Reply {
        private String reply_name;
        private String content;

        public String getReply_name() {
            return reply_name;
        }

        public String getContent() {
            return content;
        }
    }
}
