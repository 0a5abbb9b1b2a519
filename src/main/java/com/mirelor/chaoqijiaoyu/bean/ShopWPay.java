package com.mirelor.chaoqijiaoyu.bean;

/**
 * A web page's Alipay pay request: the order string under data.url.
 */
public class ShopWPay {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
