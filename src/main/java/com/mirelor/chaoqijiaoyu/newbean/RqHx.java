/*
 * Reply model for the chat-account request, with the usual error_code and reason and a result that
 * holds the account's username and password. The nested ResultBean hides the package's top-level
 * ResultBean inside this class, so the result field's type is RqHx.ResultBean.
 */
package com.mirelor.chaoqijiaoyu.newbean;

/**
 * Reply of easemob/add_easemob: the customer-service chat account under result.
 */
public class RqHx {
    private String error_code;
    private String reason;
    /**
     * Null when the reply has no result object, so callers check isOk before reading the account.
     */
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
        return "RqHx{" +
                "error_code='" + error_code + '\'' +
                ", reason='" + reason + '\'' +
                ", result=" + result +
                '}';
    }

    /**
     * Both strings stay null when the reply leaves them out, and they are returned exactly as
     * received.
     */
    public static class ResultBean {
        private String easemob_username;
        private String easemob_password;

        public String getEasemob_username() {
            return easemob_username;
        }

        public String getEasemob_password() {
            return easemob_password;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                    "easemob_username='" + easemob_username + '\'' +
                    ", easemob_password='" + easemob_password + '\'' +
                    '}';
        }
    }
}
