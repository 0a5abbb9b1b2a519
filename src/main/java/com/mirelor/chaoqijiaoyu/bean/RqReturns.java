/*
 * Holds one page of earnings records, each with a nickname, an amount as text, a time, a kind and
 * a note as text, and a status int. The error_code and reason pair says whether result may be
 * read, and lists keeps the entries in reply order.
 */
package com.mirelor.chaoqijiaoyu.bean;

import java.util.List;

/**
 * Reply of user.wallet/earnings_record: one page of earnings under result.lists. type and remark
 * are shown as text; status is handed to the amount's formatting.
 */
public class RqReturns {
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
        return "RqReturns{" +
                "error_code='" + error_code + '\'' +
                ", reason='" + reason + '\'' +
                ", result=" + result +
                '}';
    }

    public static class ResultBean {
        private List<ListsBean> lists;

        /**
         * Returns the same list, not a copy.
         */
        public List<ListsBean> getLists() {
            return lists;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                    "lists=" + lists +
                    '}';
        }

        public static class ListsBean {
            /**
             * The only numeric field in an entry; 0 when the reply leaves it out.
             */
            private int status;
            private String nickname;
            /**
             * The amount is kept as text exactly as sent, so 3.50 stays 3.50 and does not become a
             * double.
             */
            private String money;
            /**
             * The time is held as text; nothing here parses it.
             */
            private String create_at;
            private String type;
            private String remark;

            public int getStatus() {
                return status;
            }

            public String getNickname() {
                return nickname;
            }

            public String getMoney() {
                return money;
            }

            public String getCreate_at() {
                return create_at;
            }

            public String getType() {
                return type;
            }

            public String getRemark() {
                return remark;
            }

            @Override
            public String toString() {
                // Null fields print as the word null.
                return "ListsBean{" +
                        "status=" + status +
                        ", nickname='" + nickname + '\'' +
                        ", money='" + money + '\'' +
                        ", create_at='" + create_at + '\'' +
                        ", type='" + type + '\'' +
                        ", remark='" + remark + '\'' +
                        '}';
            }
        }
    }
}
