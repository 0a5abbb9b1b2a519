package com.mirelor.chaoqijiaoyu.bean;

/**
 * Reply whose result is a single string, such as the Alipay auth info of user/get_login_url.
 */
public class StringResult {
    private String error_code;
    private String reason;
    private String result;

    /**
     * True only for the exact text SUCCESS; a missing error_code throws.
     */
    public boolean isOK() {
        return error_code.equals("SUCCESS");
    }

    public String getReason() {
        return reason;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "StringResult{" +
                "error_code='" + error_code + '\'' +
                ", reason='" + reason + '\'' +
                ", result=" + result +
                '}';
    }
}
