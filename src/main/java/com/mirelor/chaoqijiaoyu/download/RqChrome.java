package com.mirelor.chaoqijiaoyu.download;

/**
 * Reply of user/update_version. result.status: 1 an optional update, 2 a forced update, any other
 * value none (msg says why); link is the APK to download.
 */
public class RqChrome {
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
        return "RqChrome{" +
                "error_code='" + error_code + '\'' +
                ", reason='" + reason + '\'' +
                ", result=" + result +
                '}';
    }

    public static class ResultBean {
        private int status;
        private String link;
        private String msg;

        public int getStatus() {
            return status;
        }

        public String getLink() {
            return link;
        }

        public String getMsg() {
            return msg;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                    "status=" + status +
                    ", link='" + link + '\'' +
                    ", msg='" + msg + '\'' +
                    '}';
        }
    }
}
