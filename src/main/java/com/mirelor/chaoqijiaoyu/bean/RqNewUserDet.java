/*
 * Holds one page of member records for one level: the reply's status and reason, then a list of
 * members with nickname, earnings as text and phone number. Read result only after isOK reports
 * success; reason carries the server's message.
 */
package com.mirelor.chaoqijiaoyu.bean;

import java.util.List;

/**
 * Reply of user.member_link/user_record: one page of members of a level under
 * result.member_list, with what each earned for the user.
 */
public class RqNewUserDet {
    private String error_code;
    private String reason;
    private ResultBean result;

    /**
     * True only for the exact text SUCCESS; a missing error_code throws.
     */
    public boolean isOK() {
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
        // Null fields print as the word null, and the nested list prints each MemberListBean in
        // turn.
        return "RqNewUserDet{" +
                "error_code='" + error_code + '\'' +
                ", reason='" + reason + '\'' +
                ", result=" + result +
                '}';
    }

    public static class ResultBean {
        private List<MemberListBean> member_list;

        /**
         * Returns the list itself, not a copy.
         */
        public List<MemberListBean> getMember_list() {
            return member_list;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                    "member_list=" + member_list +
                    '}';
        }

        public static class MemberListBean {
            private String nickname;
            /**
             * Earnings are held as text, so summing members needs a parse. A value such as 12.50
             * keeps its two decimals as written.
             */
            private String earnings;
            private String telephone;

            public String getNickname() {
                return nickname;
            }

            public String getEarnings() {
                return earnings;
            }

            public String getTelephone() {
                return telephone;
            }

            @Override
            public String toString() {
                return "MemberListBean{" +
                        "nickname='" + nickname + '\'' +
                        ", earnings='" + earnings + '\'' +
                        ", telephone='" + telephone + '\'' +
                        '}';
            }
        }
    }
}
