/**
 * Stand-in for EasyHttp's global singleton (RxEasyHttp): keeps the base URL, common headers,
 * timeouts and interceptors the app sets, and builds POST requests on OkHttp from them.
 * The retry and cache settings are accepted and have no effect here.
 */
package com.zhouyou.http;

import com.zhouyou.http.cache.converter.SerializableDiskConverter;
import com.zhouyou.http.model.HttpHeaders;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public final class EasyHttp {
    private static final EasyHttp INSTANCE = new EasyHttp();
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final HttpHeaders commonHeaders = new HttpHeaders();
    private final List<Interceptor> interceptors = new ArrayList<>();
    private String baseUrl = "";
    private long readTimeOut = 60000;
    private long writeTimeOut = 60000;
    private long connectTimeout = 60000;

    private EasyHttp() {
    }

    public static EasyHttp getInstance() {
        return INSTANCE;
    }

    public EasyHttp setCacheTime(long cacheTime) {
        return this;
    }

    /**
     * Both arguments are ignored and no logging is set up here. EasyHttp's debug turns on request
     * logging under the given tag.
     */
    public EasyHttp debug(String tag, boolean isPrintException) {
        return this;
    }

    public EasyHttp addCommonHeaders(HttpHeaders headers) {
        commonHeaders.putAll(headers);
        return this;
    }

    public EasyHttp setReadTimeOut(long readTimeOut) {
        this.readTimeOut = readTimeOut;
        return this;
    }

    public EasyHttp setWriteTimeOut(long writeTimeout) {
        this.writeTimeOut = writeTimeout;
        return this;
    }

    public EasyHttp setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public EasyHttp setRetryCount(int retryCount) {
        return this;
    }

    public EasyHttp setRetryDelay(int retryDelay) {
        return this;
    }

    public EasyHttp setRetryIncreaseDelay(int retryIncreaseDelay) {
        return this;
    }

    public EasyHttp setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public EasyHttp setCacheDiskConverter(SerializableDiskConverter converter) {
        return this;
    }

    public EasyHttp setCacheMaxSize(long maxSize) {
        return this;
    }

    public EasyHttp setCacheVersion(int cacheVersion) {
        return this;
    }

    public EasyHttp addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    /** A POST to base URL + url, carrying the common headers, through the added interceptors. */
    public static PostRequest post(String url) {
        EasyHttp http = INSTANCE;
        OkHttpClient.Builder client = CLIENT.newBuilder()
                .connectTimeout(http.connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(http.readTimeOut, TimeUnit.MILLISECONDS)
                .writeTimeout(http.writeTimeOut, TimeUnit.MILLISECONDS);
        for (Interceptor interceptor : http.interceptors) {
            client.addInterceptor(interceptor);
        }
        // The base URL and url are joined as plain strings, so a url that is already absolute
        // still gets the base prefixed. EasyHttp resolves the url against the base URL through
        // Retrofit instead.
        Request.Builder request = new Request.Builder().url(http.baseUrl + url);
        for (Map.Entry<String, String> header : http.commonHeaders.entrySet()) {
            if (header.getValue() != null) {
                request.header(header.getKey(), header.getValue());
            }
        }
        return new PostRequest(client.build(), request);
    }

    public static void cancelSubscription(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
