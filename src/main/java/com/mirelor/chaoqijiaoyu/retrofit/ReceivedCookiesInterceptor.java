/*
 * OkHttp interceptor that forwards each request unchanged and returns its response as is.
 */
package com.mirelor.chaoqijiaoyu.retrofit;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ReceivedCookiesInterceptor implements Interceptor {
	@Override
	public Response intercept(Chain chain) throws IOException {
		return chain.proceed(chain.request());
	}
}
