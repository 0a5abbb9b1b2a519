/**
 * Stand-in for EasyHttp's PostRequest: posts the given body through OkHttp, parses the app's
 * envelope with Gson into the type the CallBackProxy declares, and hands the result or an
 * ApiException to the callback on the main thread. execute returns a Disposable that cancels
 * the call and drops its callback.
 */
package com.zhouyou.http.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;

import java.io.IOException;

import io.reactivex.disposables.Disposable;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PostRequest {
    private static final Gson GSON = new Gson();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final OkHttpClient client;
    private final Request.Builder request;
    private RequestBody body;

    public PostRequest(OkHttpClient client, Request.Builder request) {
        this.client = client;
        this.request = request;
    }

    public PostRequest requestBody(RequestBody body) {
        this.body = body;
        return this;
    }

    public <T> Disposable execute(final CallBackProxy<? extends ApiResult<T>, T> proxy) {
        // requestBody must be called before execute, because OkHttp's post throws when the body is
        // null.
        final CallDisposable disposable = new CallDisposable(client.newCall(request.post(body).build()));
        disposable.call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(disposable, proxy.getCallBack(), null, new ApiException(0, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text = response.body().string();
                int code = response.code();
                ApiResult<T> result = null;
                String parseError = null;
                try {
                    result = GSON.fromJson(text, proxy.getType());
                } catch (JsonParseException e) {
                    parseError = e.getMessage();
                }
                if (!response.isSuccessful()) {
                    String message = result != null && result.getReason() != null ? result.getReason() : response.message();
                    deliver(disposable, proxy.getCallBack(), null, new ApiException(code, message));
                } else if (result == null) {
                    deliver(disposable, proxy.getCallBack(), null, new ApiException(code, parseError));
                } else if (!result.isOk()) {
                    deliver(disposable, proxy.getCallBack(), null, new ApiException(code, result.getReason()));
                } else {
                    deliver(disposable, proxy.getCallBack(), result.getResult(), null);
                }
            }
        });
        return disposable;
    }

    private static <T> void deliver(final CallDisposable disposable, final SimpleCallBack<T> callBack,
                                    final T data, final ApiException error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                // A dispose that lands before this runnable runs drops the result. Setting
                // disposed afterwards means each call delivers at most one callback, and
                // isDisposed reports true once that callback has been delivered.
                if (disposable.isDisposed()) {
                    return;
                }
                disposable.disposed = true;
                if (error != null) {
                    callBack.onError(error);
                } else {
                    callBack.onSuccess(data);
                }
            }
        });
    }

    private static class CallDisposable implements Disposable {
        final Call call;
        volatile boolean disposed;

        CallDisposable(Call call) {
            this.call = call;
        }

        @Override
        public void dispose() {
            disposed = true;
            call.cancel();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }
}
