package com.mirelor.chaoqijiaoyu.newbean;

import com.mirelor.chaoqijiaoyu.ossutils.OssFile;

/**
 * Reply of file/sts: temporary object storage credentials and the upload paths under result.
 */
public class RqOss {
    private String error_code;
    private String reason;
    private OssFile result;

    /**
     * True only for the exact text SUCCESS; a missing error_code throws.
     */
    public boolean isOk() {
        return error_code.equals("SUCCESS");
    }

    public String getReason() {
        return reason;
    }

    public OssFile getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "RqOss{" +
                "error_code='" + error_code + '\'' +
                ", reason='" + reason + '\'' +
                ", result=" + result +
                '}';
    }
}
