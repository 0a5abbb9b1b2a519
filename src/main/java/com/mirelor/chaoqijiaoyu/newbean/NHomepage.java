/*
 * Holds a response envelope with an error code, a reason text and a Homepage result. Callers check
 * isOk before using getResult.
 */
package com.mirelor.chaoqijiaoyu.newbean;

import com.mirelor.chaoqijiaoyu.bean.Homepage;

public class NHomepage {
    private String error_code;
    private String reason;
    private Homepage result;

    public Homepage getResult() {
        return result;
    }

    public void setResult(Homepage result) {
        this.result = result;
    }

    public String getErrorCode() {
        return error_code;
    }

    public void setErrorCode(String error_code) {
        this.error_code = error_code;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Writes the same field as setResult, so whichever of the two runs last wins.
     */
    public void setData(Homepage data) {
        this.result = data;
    }

    /**
     * Case-sensitive substring match, so "OP_SUCCESS" passes and "success" fails. error_code must
     * be set first, because contains is called on it directly.
     */
    public boolean isOk() {
        return this.error_code.contains("SUCCESS");
    }

    @Override
    public String toString() {
        return "ApiResult{" +
                "error_code='" + error_code + '\'' +
                ", reason='" + reason + '\'' +
                ", result=" + result +
                '}';
    }
}
