package com.mirelor.chaoqijiaoyu.bean;

/**
 * Reply of user/login: the access token, its expiry and the user id under result.
 */
public class RqLogin {
    private String error_code;
    private String reason;
    private Login result;

    /**
     * True only for the exact text SUCCESS; a missing error_code throws.
     */
    public boolean isOK() {
        return error_code.equals("SUCCESS");
    }

    public String getReason() {
        return reason;
    }

    public Login getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "RqLogin{" +
                "error_code='" + error_code + '\'' +
                ", reason='" + reason + '\'' +
                ", result=" + result +
                '}';
    }
}
