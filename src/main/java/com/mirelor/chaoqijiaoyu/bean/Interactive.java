/*
 * Pairs a list of MyInformation entries with one MyInfo record holding three Strings. MyInfo is a
 * non-static inner class, so it is created from an Interactive instance, as in interactive.new
 * MyInfo(). Both outer fields start null until their setters run.
 */
package com.mirelor.chaoqijiaoyu.bean;

import java.util.List;

public class Interactive {
    List<MyInformation> actlist;
    MyInfo myinfo;

    /**
     * Concatenates the list's and MyInfo's own toString output; null fields appear as null rather
     * than throwing.
     */
    @Override
    public String toString() {
        return "Interactive{" +
                "actlist=" + actlist +
                ", myinfo=" + myinfo +
                '}';
    }

    public List<MyInformation> getActlist() {
        return actlist;
    }

    public void setActlist(List<MyInformation> actlist) {
        this.actlist = actlist;
    }

    public MyInfo getMyinfo() {
        return myinfo;
    }

    public void setMyinfo(MyInfo myinfo) {
        this.myinfo = myinfo;
    }

    /**
     * Three String fields only, each null until set; this class supplies no fallback values for
     * them.
     */
    public class MyInfo{
        String avatar;
        String backimg;
        String nickname;

        @Override
        public String toString() {
            return "MyInfo{" +
                    "avatar='" + avatar + '\'' +
                    ", backimg='" + backimg + '\'' +
                    ", nickname='" + nickname + '\'' +
                    '}';
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getBackimg() {
            return backimg;
        }

        public void setBackimg(String backimg) {
            this.backimg = backimg;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
