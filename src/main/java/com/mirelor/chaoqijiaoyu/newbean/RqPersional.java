package com.mirelor.chaoqijiaoyu.newbean;

import com.mirelor.chaoqijiaoyu.bean.Persional;

/**
 * Reply of user/profile: the user's profile under result.
 */
public class RqPersional {
    private String error_code;
    private String reason;
    private Persional result;

    /**
     * True only for the exact text SUCCESS; a missing error_code throws.
     */
    public boolean isOk() {
        return error_code.equals("SUCCESS");
    }

    public String getReason() {
        return reason;
    }

    public Persional getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "RqPersional{" +
                "error_code='" + error_code + '\'' +
                ", reason='" + reason + '\'' +
                ", result=" + result +
                '}';
    }
}
