package com.mirelor.chaoqijiaoyu.newbean;

import com.mirelor.chaoqijiaoyu.bean.MyInformation;

/**
 * Reply of interact/interact/index: a page of posts and the user's own info under result.
 */
public class NInformation {
    private String error_code;
    private String reason;
    private MyInformation result;

    /**
     * True only for the exact text SUCCESS; a missing error_code throws.
     */
    public boolean isOK() {
        return error_code.equals("SUCCESS");
    }

    public String getReason() {
        return reason;
    }

    public MyInformation getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "NInformation{" +
                "error_code='" + error_code + '\'' +
                ", reason='" + reason + '\'' +
                ", result=" + result +
                '}';
    }
}
