package com.mirelor.chaoqijiaoyu.bean;

/**
 * Reply of sms/send: the SMS ticket and code under result.
 */
public class RqSMS {
    private String error_code;
    private String reason;
    private SMS result;

    /**
     * True only for the exact text SUCCESS; a missing error_code throws.
     */
    public boolean isOK() {
        return error_code.equals("SUCCESS");
    }

    public String getReason() {
        return reason;
    }

    public SMS getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "RqSMS{" +
                "error_code='" + error_code + '\'' +
                ", reason='" + reason + '\'' +
                ", result=" + result +
                '}';
    }
}
