/*
 * Starts a WeChat Pay request from parameters the server has already signed. A caller chains the
 * WXPayBuilder setters, calls build, then calls toWXPayNotSign; the builder's seven fields are
 * copied into a PayReq and sent through the WeChat open SDK. Nothing here signs or checks the
 * values, so they must reach the builder exactly as the server returned them.
 */
package com.mirelor.chaoqijiaoyu.util;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 用服务端给的参数(已签名)调起微信支付
 */
public class WXPayUtils {
    /**
     * The builder is held by reference, so setters called on it after build still change what a
     * later toWXPayNotSign sends.
     */
    private WXPayBuilder builder;

    private WXPayUtils(WXPayBuilder builder) {
        this.builder = builder;
    }

    /**
     * 服务端已签名, 直接发起支付; 没装微信时提示安装
     */
    public void toWXPayNotSign(Context context, String appId) {
        // Without WeChat installed no request is made; the user only sees a centred toast.
        if (!AppUtils.isAppInstalled(context, AppUtils.WECHAT)) {
            ToastUtils.showToastCenter("请安装微信最新客户端并登录之后重试!");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // The appId argument registers the API; the request itself carries builder.appId, which is
        // a separate value.
        api.registerApp(appId);
        PayReq request = new PayReq();
        request.appId = builder.appId;
        request.partnerId = builder.partnerId;
        request.prepayId = builder.prepayId;
        request.packageValue = builder.packageValue;
        request.nonceStr = builder.nonceStr;
        request.timeStamp = builder.timeStamp;
        request.sign = builder.sign;
        // The payment result is not returned to this method.
        api.sendReq(request);
    }

    /**
     * Collects the signed fields; any field left unset stays null and is sent as null. Each setter
     * returns the builder so the calls can be chained.
     */
    public static class WXPayBuilder {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public WXPayUtils build() {
            return new WXPayUtils(this);
        }

        public WXPayBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public WXPayBuilder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public WXPayBuilder setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public WXPayBuilder setPackageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public WXPayBuilder setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public WXPayBuilder setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public WXPayBuilder setSign(String sign) {
            this.sign = sign;
            return this;
        }
    }
}
