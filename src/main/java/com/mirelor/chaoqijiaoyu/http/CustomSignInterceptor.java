/*
 * OkHttp interceptor that leaves each request as it is and returns whatever response the rest of
 * the chain produces.
 */
package com.mirelor.chaoqijiaoyu.http;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 签名拦截器。每个请求体在发出前已由调用者用 HttpUtils.mapToSign 加上 time 和 sign,
 * 这里原样放行。
 */
public class CustomSignInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // Proceeds with the same Request object, so this step adds no headers and changes no body.
        return chain.proceed(chain.request());
    }
}
