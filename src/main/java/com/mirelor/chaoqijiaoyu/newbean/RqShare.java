/*
 * Reply model for a share request, nested as result, then share_data, then the Share that holds
 * the url, title, text and picture. Reaching the share takes getResult().getShare_data(), and any
 * level may be null when its JSON object is missing. Share is a static nested class, so it can be
 * mapped on its own without the wrapper.
 */
package com.mirelor.chaoqijiaoyu.newbean;

/**
 * Reply of school.index/share: the link, title, text and picture to share under
 * result.share_data. Share is also read straight from a web page's share request.
 */
public class RqShare {
    private String error_code;
    private String reason;
    /**
     * This is the nested ResultBean, not the package's top-level class of the same name.
     */
    private ResultBean result;

    /**
     * True only for the exact text SUCCESS; a missing error_code throws.
     */
    public boolean isOk() {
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
        return "RqShare{" +
                "error_code='" + error_code + '\'' +
                ", reason='" + reason + '\'' +
                ", result=" + result +
                '}';
    }

    public static class ResultBean {
        /**
         * Null when the result object has no share_data field.
         */
        private Share share_data;

        public Share getShare_data() {
            return share_data;
        }

        @Override
        public String toString() {
            return "ResultBean{" +
                    "share_data=" + share_data +
                    '}';
        }
    }

    public static class Share {
        private String url;
        private String title;
        private String content;
        /**
         * The picture is kept as the string the server sent; nothing here loads or checks it.
         */
        private String picture;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPicture() {
            return picture;
        }

        @Override
        public String toString() {
            return "Share{" +
                    "url='" + url + '\'' +
                    ", title='" + title + '\'' +
                    ", content='" + content + '\'' +
                    ", picture='" + picture + '\'' +
                    '}';
        }
    }
}
