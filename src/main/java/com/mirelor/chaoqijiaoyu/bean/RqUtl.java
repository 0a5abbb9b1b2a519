package com.mirelor.chaoqijiaoyu.bean;

/**
 * Reply of a lesson's introduction: its HTML under result.content.
 */
public class RqUtl {
    private String error_code;
    private String reason;
    private ResultBean result;

    /**
     * True only for the exact text SUCCESS; a missing error_code throws.
     */
    public boolean isOK() {
        return error_code.equals("SUCCESS");
    }

    public String getReason() {
        return reason;
    }

    public ResultBean getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "RqUtl{" +
                "error_code='" + error_code + '\'' +
                ", reason='" + reason + '\'' +
                ", result=" + result +
                '}';
    }

    public static class ResultBean {
        private String content;

        public String getContent() {
            return content;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                    "content='" + content + '\'' +
                    '}';
        }
    }
}
