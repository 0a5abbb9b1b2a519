package com.mirelor.chaoqijiaoyu.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * X5 WebView carrying the native side of the page bridge.
 * <p>
 * Page to native: the page calls {@code NativeBridge.postMessage(json)}, where json is either a
 * request {@code {"handlerName", "data", "callbackId"}} or the answer to a native request
 * {@code {"responseId", "responseData"}}. A request goes to the handler registered under its
 * name, or to the default handler, with its data as a string (JSON text when the data is an
 * object); replying through the CallBackFunction sends {@code {"responseId", "responseData"}}
 * back when the request carried a callbackId.
 * <p>
 * Native to page: each message is handed to the page's {@code onNativeMessage(message)}, as a
 * request {@code {"handlerName", "data", "callbackId"}} from callHandler (or
 * {@code {"data", "callbackId"}} from send) or as a reply as above.
 */
public class BridgeWebView extends WebView implements WebViewJavascriptBridge {

    private static final String TAG = "BridgeWebView";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private long uniqueId = 0;

    public BridgeWebView(Context context) {
        super(context);
        addJavascriptInterface(this, "NativeBridge");
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(this, "NativeBridge");
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        handlers.put(handlerName, handler);
    }

    /**
     * Handles page requests that name no registered handler.
     */
    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /**
     * Asks the page's handler handlerName to run with data; its answer comes to callBack.
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        doSend(handlerName, data, callBack);
    }

    @Override
    public void send(String data) {
        send(data, null);
    }

    @Override
    public void send(String data, CallBackFunction responseCallback) {
        doSend(null, data, responseCallback);
    }

    private void doSend(String handlerName, String data, CallBackFunction callBack) {
        Map<String, Object> message = new LinkedHashMap<>();
        if (handlerName != null) {
            message.put("handlerName", handlerName);
        }
        message.put("data", data);
        if (callBack != null) {
            String callbackId = "native_" + (++uniqueId);
            responseCallbacks.put(callbackId, callBack);
            message.put("callbackId", callbackId);
        }
        dispatchToPage(message);
    }

    private void dispatchToPage(Map<String, Object> message) {
        evaluateJavascript("onNativeMessage(" + new JSONObject(message) + ");", null);
    }

    /**
     * Called by the page script on the bridge's own thread; the message is handled on the UI
     * thread.
     */
    @JavascriptInterface
    public void postMessage(final String json) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                handlePageMessage(json);
            }
        });
    }

    /**
     * Handles one message from the page (the JSON text the page passes to postMessage), on the
     * calling thread.
     */
    public void handlePageMessage(String json) {
        JSONObject message;
        try {
            message = new JSONObject(json);
        } catch (JSONException e) {
            Log.e(TAG, "bad message from page: " + json);
            return;
        }
        String responseId = message.optString("responseId");
        if (!responseId.isEmpty()) {
            CallBackFunction callBack = responseCallbacks.remove(responseId);
            if (callBack != null) {
                callBack.onCallBack(message.optString("responseData"));
            }
            return;
        }
        final String callbackId = message.optString("callbackId");
        CallBackFunction function = new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                // Without a callbackId the page wants no reply.
                if (!callbackId.isEmpty()) {
                    Map<String, Object> response = new LinkedHashMap<>();
                    response.put("responseId", callbackId);
                    response.put("responseData", data);
                    dispatchToPage(response);
                }
            }
        };
        BridgeHandler handler = handlers.get(message.optString("handlerName"));
        if (handler == null) {
            handler = defaultHandler;
        }
        handler.handler(message.optString("data"), function);
    }
}
