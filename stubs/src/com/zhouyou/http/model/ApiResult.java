/**
 * Stand-in for EasyHttp's ApiResult, shaped as this app's server envelope:
 * {"error_code": "SUCCESS" or an error word, "reason": "...", "result": {...}}.
 */
package com.zhouyou.http.model;

public class ApiResult<T> {
    private String error_code;
    private String reason;
    private T result;

    public String getError_code() {
        return error_code;
    }

    public String getReason() {
        return reason;
    }

    public T getResult() {
        return result;
    }

    /** Any code containing "SUCCESS" counts as success, as in the app's own envelope beans. */
    public boolean isOk() {
        return error_code != null && error_code.contains("SUCCESS");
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
