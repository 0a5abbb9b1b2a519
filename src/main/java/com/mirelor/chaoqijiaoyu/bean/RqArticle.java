package com.mirelor.chaoqijiaoyu.bean;

/**
 * Reply of school.index/detail read as an Article: lesson_info and catalog_info under result.
 */
public class RqArticle {
    private String error_code;
    private String reason;
    private Article result;

    /**
     * True only for the exact text SUCCESS; a missing error_code throws.
     */
    public boolean isOK() {
        return error_code.equals("SUCCESS");
    }

    public String getReason() {
        return reason;
    }

    public Article getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "RqArticle{" +
                "error_code='" + error_code + '\'' +
                ", reason='" + reason + '\'' +
                ", result=" + result +
                '}';
    }
}
