package com.mirelor.chaoqijiaoyu.newbean;

/**
 * Reply that carries only error_code and reason, for requests whose outcome is shown as the
 * reason text (pay, like, comment, post, read, delete...).
 */
public class ResultBean {
    private String error_code;
    private String reason;

    /**
     * True only for the exact text SUCCESS; a missing error_code throws.
     */
    public boolean isOk() {
        return error_code.equals("SUCCESS");
    }

    public String getError_code() {
        return error_code;
    }

    public String getReason() {
        return reason;
    }

    @Override
    public String toString() {
        return "ResultBean{" +
                "error_code='" + error_code + '\'' +
                ", reason='" + reason + '\'' +
                '}';
    }
}
