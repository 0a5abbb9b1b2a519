/*
 * Carries the seven values a WeChat Pay request needs, either read from a reply or set through the
 * constructor. There is no setter, so once built the object keeps its values.
 */
package com.mirelor.chaoqijiaoyu.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat Pay parameters: the result of school.order/get_pay_param with pay_type wxpay, or built
 * from a web page's pay request. The JSON key of packageX is "package".
 */
public class WxPay {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a Java keyword, so the field cannot take that name; the annotation maps the JSON
     * key to packageX.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    /**
     * This is an int, while ShopZPay holds its timestamp as text, so moving one into the other
     * needs a whole-number parse.
     */
    private int timestamp;
    private String sign;

    /**
     * Six of the seven parameters are Strings, so arguments passed out of order still compile and
     * go unnoticed until the values are used.
     */
    public WxPay(String appid, String partnerid, String prepayid, String packageX, String noncestr, int timestamp, String sign) {
        this.appid = appid;
        this.partnerid = partnerid;
        this.prepayid = prepayid;
        this.packageX = packageX;
        this.noncestr = noncestr;
        this.timestamp = timestamp;
        this.sign = sign;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    @Override
    public String toString() {
        return "WxPay{" +
                "appid='" + appid + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", packageX='" + packageX + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", timestamp=" + timestamp +
                ", sign='" + sign + '\'' +
                '}';
    }
}
