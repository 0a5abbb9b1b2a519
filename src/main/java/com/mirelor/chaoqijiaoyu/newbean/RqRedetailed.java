package com.mirelor.chaoqijiaoyu.newbean;

import com.mirelor.chaoqijiaoyu.bean.Redetailed;

/**
 * Reply of interact/interact/act_detail: one post under result.actlist.
 */
public class RqRedetailed {
    private String error_code;
    private String reason;
    private Redetailed result;

    /**
     * True only for the exact text SUCCESS; a missing error_code throws.
     */
    public boolean isOk() {
        return error_code.equals("SUCCESS");
    }

    public String getReason() {
        return reason;
    }

    public Redetailed getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "RqRedetailed{" +
                "error_code='" + error_code + '\'' +
                ", reason='" + reason + '\'' +
                ", result=" + result +
                '}';
    }
}
