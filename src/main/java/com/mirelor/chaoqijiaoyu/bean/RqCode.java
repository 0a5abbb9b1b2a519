package com.mirelor.chaoqijiaoyu.bean;

/**
 * Reply of user/user_qr_code: the invite QR code under result.
 */
public class RqCode {
    private String error_code;
    private String reason;
    private QRCode result;

    /**
     * True only for the exact text SUCCESS; a missing error_code throws.
     */
    public boolean isOk() {
        return error_code.equals("SUCCESS");
    }

    public String getReason() {
        return reason;
    }

    public QRCode getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "RqCode{" +
                "error_code='" + error_code + '\'' +
                ", reason='" + reason + '\'' +
                ", result=" + result +
                '}';
    }
}
