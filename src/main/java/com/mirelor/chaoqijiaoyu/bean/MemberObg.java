/*
 * Holds a list of ListObg entries, each a user_id, an int earnings value and a nickname. ListObg
 * is a non-static inner class, so entries are created from a MemberObg instance.
 */
package com.mirelor.chaoqijiaoyu.bean;

import java.util.List;

public class MemberObg {
    List<ListObg> member_info;

    @Override
    public String toString() {
        return "MemberObg{" +
                "member_info=" + member_info +
                '}';
    }
    /**
     * Returns the stored list itself; it is null until setMember_info runs.
     */
    public List<ListObg> getMember_info() {
        return member_info;
    }

    public void setMember_info(List<ListObg> member_info) {
        this.member_info = member_info;
    }

    public class ListObg{
        int user_id;
        /**
         * earnings is an int, so it holds whole numbers only.
         */
        int earnings;
        String nickname;

        @Override
        public String toString() {
            return "ListObg{" +
                    "user_id=" + user_id +
                    ", earnings=" + earnings +
                    ", nickname='" + nickname + '\'' +
                    '}';
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getEarnings() {
            return earnings;
        }

        public void setEarnings(int earnings) {
            this.earnings = earnings;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
