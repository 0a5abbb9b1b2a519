/*
 * Fallback BridgeHandler that ignores the incoming data and answers a non-null callback with a
 * fixed string.
 */
package com.mirelor.chaoqijiaoyu.jsbridge;

public class DefaultHandler implements BridgeHandler {

    String TAG = "DefaultHandler";

    @Override
    public void handler(Object data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }

}
