/*
 * Models a fan statistics response: a status and reason, plus a result holding a total and a
 * per-platform breakdown list. A caller checks isOK, which needs error_code set, and then reads
 * getResult().getRatio_list() for one entry per platform.
 */
package com.mirelor.chaoqijiaoyu.bean;

import java.util.List;

/**
 * Unlike the RqClassDetels beans, none of these classes implements Serializable.
 */
public class RqUserList {

    /**
     * error_code : SUCCESS
     * reason : 查询成功
     * result : {"fans_total":3,"ratio_list":[{"ratio_id":1,"platform_title":"小程序","quantity":"1"},{"ratio_id":2,"platform_title":"微信公众号","quantity":"1"},{"ratio_id":3,"platform_title":"百度","quantity":"1"}]}
     */

    private String error_code;
    private String reason;
    private ResultBean result;

    /**
     * True only when error_code is exactly SUCCESS, as in the sample above; a null code throws
     * NullPointerException.
     */
    public boolean isOK() {
        return error_code.equals("SUCCESS");
    }
    public String getError_code() {
        return error_code;
    }

    public void setError_code(String error_code) {
        this.error_code = error_code;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * fans_total : 3
         * ratio_list : [{"ratio_id":1,"platform_title":"小程序","quantity":"1"},{"ratio_id":2,"platform_title":"微信公众号","quantity":"1"},{"ratio_id":3,"platform_title":"百度","quantity":"1"}]
         */

        private int fans_total;
        /**
         * Null until set. In the sample, the three quantity values of 1 add up to the fans_total
         * of 3.
         */
        private List<RatioListBean> ratio_list;

        public int getFans_total() {
            return fans_total;
        }

        public void setFans_total(int fans_total) {
            this.fans_total = fans_total;
        }

        public List<RatioListBean> getRatio_list() {
            return ratio_list;
        }

        public void setRatio_list(List<RatioListBean> ratio_list) {
            this.ratio_list = ratio_list;
        }

        /**
         * One platform's share of the total, identified by ratio_id.
         */
        public static class RatioListBean {
            /**
             * ratio_id : 1
             * platform_title : 小程序
             * quantity : 1
             */

            private int ratio_id;
            private String platform_title;
            /**
             * Held as text, as the sample quotes it, so summing entries needs parsing first, e.g.
             * Integer.parseInt("1").
             */
            private String quantity;

            public int getRatio_id() {
                return ratio_id;
            }

            public void setRatio_id(int ratio_id) {
                this.ratio_id = ratio_id;
            }

            public String getPlatform_title() {
                return platform_title;
            }

            public void setPlatform_title(String platform_title) {
                this.platform_title = platform_title;
            }

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }
        }
    }
}
