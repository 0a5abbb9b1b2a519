/**
 * Stand-in for EasyHttp's CallBackProxy: pairs the app's SimpleCallBack with the envelope type
 * to parse. Callers subclass it anonymously, new CallBackProxy<ApiResult<X>, X>(callBack) {},
 * so the envelope type ApiResult<X> is read from that subclass's declaration.
 */
package com.zhouyou.http.callback;

import com.zhouyou.http.model.ApiResult;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class CallBackProxy<T extends ApiResult<R>, R> {
    private final SimpleCallBack<R> callBack;

    public CallBackProxy(SimpleCallBack<R> callBack) {
        this.callBack = callBack;
    }

    public SimpleCallBack<R> getCallBack() {
        return callBack;
    }

    public Type getType() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            return ((ParameterizedType) type).getActualTypeArguments()[0];
        }
        return ApiResult.class;
    }
}
