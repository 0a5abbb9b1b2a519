package com.mirelor.chaoqijiaoyu.jsbridge;

/**
 * The name the X5 screens use for BridgeWebViewClient.
 */
public class XBridgeWebViewClient extends BridgeWebViewClient {

    public XBridgeWebViewClient(BridgeWebView webView) {
        super(webView);
    }
}
