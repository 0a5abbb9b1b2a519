/*
 * Logs each response body, parses it with Gson into an ApiResult kept in a field, and returns
 * false from isResponseExpired whether parsing succeeds or fails, so no response is reported as
 * expired.
 */
package com.mirelor.chaoqijiaoyu.http;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.zhouyou.http.interceptor.BaseExpiredInterceptor;
import com.zhouyou.http.model.ApiResult;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * @描述: 拦截器，通过在这里可以知道当前的响应是否已经过期。
 */
public class ResultInterceptor extends BaseExpiredInterceptor {
    private static final String TAG = "ResultInterceptor";
    private ApiResult apiResult;

    @Override
    public boolean isResponseExpired(Response originalResponse, String result) {
        Log.d(TAG, "isResponseExpired: " + result);
        try{
            try{
                // apiResult is shared by every response this instance handles, so it keeps only
                // the latest parse.
                apiResult = new Gson().fromJson(result, ApiResult.class);
                return false;
            }catch (JsonSyntaxException e){
                e.printStackTrace();
                return false;
            }
        }finally {
        }
    }

    @Override
    public Response responseExpired(Interceptor.Chain chain, String bodyString) {
        return null;
    }
}
