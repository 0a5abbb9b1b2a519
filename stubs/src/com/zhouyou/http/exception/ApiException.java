/**
 * Stand-in for EasyHttp's ApiException: the HTTP status of a failed request (also for an error
 * envelope, whose status is a 2xx one; 0 when no response came) and a readable message.
 */
package com.zhouyou.http.exception;

public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
