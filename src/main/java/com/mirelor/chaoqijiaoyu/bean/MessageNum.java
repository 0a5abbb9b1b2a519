package com.mirelor.chaoqijiaoyu.bean;

/**
 * Reply of user.message/unread: the number of unread messages under result.count.
 */
public class MessageNum {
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
        return "MessageNum{" +
                "error_code='" + error_code + '\'' +
                ", reason='" + reason + '\'' +
                ", result=" + result +
                '}';
    }

    public static class ResultBean {
        private int count;

        public int getCount() {
            return count;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                    "count=" + count +
                    '}';
        }
    }
}
