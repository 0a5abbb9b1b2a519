/*
 * Holds one page of the interactive feed read from a reply: a list of posts, each with author,
 * time, kind, like flag, content and replies, plus the viewer's own profile strip. The nested
 * classes only carry data. Content splits a post into text, voice clips, videos and picture paths,
 * and Reply carries one reply line. Nothing in this code assigns a field, so every value comes
 * from whatever fills the object from outside. An absent key leaves objects and lists null and
 * numbers 0. Each toString nests its children's toString, so printing the page prints every post
 * and reply.
 */
package com.mirelor.chaoqijiaoyu.bean;

import java.util.List;

/**
 * One page of the interactive feed: the posts under actlist and the current user's own avatar,
 * nickname and background under myinfo.
 */
public class MyInformation {
    /**
     * Returned as is by getActlist, so a caller that changes the list changes this page.
     */
    private List<TotalContent> actlist;
    /**
     * Null when filled from a reply without myinfo.
     */
    private MyInfo myinfo;

    public List<TotalContent> getActlist() {
        return actlist;
    }

    public MyInfo getMyinfo() {
        return myinfo;
    }

    @Override
    public String toString() {
        // Null fields print as the word null, and lists print through each element's own toString.
        return "MyInformation{" +
                "actlist=" + actlist +
                ", myinfo=" + myinfo +
                '}';
    }

    /**
     * One post. type: 1 text, 2 voice, 3 video, 4 pictures. is_suppot is 1 when the current user
     * has liked it; re_list holds its replies.
     */
    public static class TotalContent {
        private int id;
        private String avatar;
        private String nickname;
        private String create_at;
        /**
         * A plain int, so an absent value reads as 0, which is none of the four kinds.
         */
        private int type;
        /**
         * Compared as a number: 0 when absent, which reads the same as not liked.
         */
        private int is_suppot;
        private Content content;
        /**
         * Null rather than empty when the key is absent, so code that loops over it must allow for
         * that.
         */
        private List<Reply> re_list;

        public int getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCreate_at() {
            return create_at;
        }

        public int getType() {
            return type;
        }

        public int getIs_suppot() {
            return is_suppot;
        }

        public Content getContent() {
            return content;
        }

        public List<Reply> getRe_list() {
            return re_list;
        }

        @Override
        public String toString() {
            return "TotalContent{" +
                    "id=" + id +
                    ", avatar='" + avatar + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", create_at='" + create_at + '\'' +
                    ", type=" + type +
                    ", is_suppot=" + is_suppot +
                    ", content=" + content +
                    ", re_list=" + re_list +
                    '}';
        }
    }

    /**
     * A post's text and media; the lists are empty when the post has none of that kind.
     */
    public static class Content {
        private String text;
        private List<Audio> audio;
        private List<Video> video;
        /**
         * Picture paths or links as plain strings, with no wrapper object, unlike audio and video.
         */
        private List<String> img;

        public String getText() {
            return text;
        }

        public List<Audio> getAudio() {
            return audio;
        }

        public List<Video> getVideo() {
            return video;
        }

        public List<String> getImg() {
            return img;
        }

        @Override
        public String toString() {
            return "Content{" +
                    "text='" + text + '\'' +
                    ", audio=" + audio +
                    ", video=" + video +
                    ", img=" + img +
                    '}';
        }
    }

    /**
     * A voice clip and its length in seconds.
     */
    public static class Audio {
        private String url;
        /**
         * An int, so the length is held in whole seconds.
         */
        private int lenth;

        public String getUrl() {
            return url;
        }

        public int getLenth() {
            return lenth;
        }

        @Override
        public String toString() {
            return "Audio{" +
                    "url='" + url + '\'' +
                    ", lenth=" + lenth +
                    '}';
        }
    }

    /**
     * A video and its preview image.
     */
    public static class Video {
        private String url;
        /**
         * The preview image's address, kept apart from url, which is the video itself.
         */
        private String img;

        public String getUrl() {
            return url;
        }

        public String getImg() {
            return img;
        }

        @Override
        public String toString() {
            return "Video{" +
                    "url='" + url + '\'' +
                    ", img='" + img + '\'' +
                    '}';
        }
    }

    /**
     * A reply: reid is its id, funame who wrote it, tuname who it answers.
     */
    public static class Reply {
        private int reid;
        private String funame;
        private String tuname;
        private String recontent;

        public int getReid() {
            return reid;
        }

        public String getFuname() {
            return funame;
        }

        public String getTuname() {
            return tuname;
        }

        public String getRecontent() {
            return recontent;
        }

        @Override
        public String toString() {
            return "Reply{" +
                    "reid=" + reid +
                    ", funame='" + funame + '\'' +
                    ", tuname='" + tuname + '\'' +
                    ", recontent='" + recontent + '\'' +
                    '}';
        }
    }

    public static class MyInfo {
        private String avatar;
        private String nickname;
        /**
         * The background image's address, the one field here that no post carries.
         */
        private String backimg;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getBackimg() {
            return backimg;
        }

        @Override
        public String toString() {
            return "MyInfo{" +
                    "avatar='" + avatar + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", backimg='" + backimg + '\'' +
                    '}';
        }
    }
}
