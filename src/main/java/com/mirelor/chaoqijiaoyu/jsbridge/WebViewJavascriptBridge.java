/*
 * Declares sending string data, either alone or together with a CallBackFunction for the response.
 */
package com.mirelor.chaoqijiaoyu.jsbridge;

public interface WebViewJavascriptBridge {

    void send(String data);

    void send(String data, CallBackFunction responseCallback);

}
