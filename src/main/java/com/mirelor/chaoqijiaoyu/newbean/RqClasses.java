/*
 * Holds a response envelope with an error code, a reason text and a Classes result. Callers check
 * isOk before reading getResult.
 */
package com.mirelor.chaoqijiaoyu.newbean;

import com.mirelor.chaoqijiaoyu.bean.Classes;

public class RqClasses {
    private String error_code;
    private String reason;
    private Classes result;
    /**
     * Leaves every field null until the setters run.
     */
    public RqClasses(){

    }

    public boolean isOk() {
        // Case-sensitive substring test. error_code must be set before this is called.
        return error_code.contains("SUCCESS");
    }

    public Classes getResult() {
        return result;
    }

    public void setResult(Classes result) {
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
     * Writes the same field as setResult, so either call replaces the result.
     */
    public void setData(Classes data) {
        this.result = data;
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
