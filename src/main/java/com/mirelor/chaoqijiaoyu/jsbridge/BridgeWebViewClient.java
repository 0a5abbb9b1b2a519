package com.mirelor.chaoqijiaoyu.jsbridge;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * WebViewClient for a BridgeWebView. Each finished page load also goes to onCustomPageFinishd,
 * the hook the screens use to hand the page their login token.
 */
public class BridgeWebViewClient extends WebViewClient {

    /**
     * @param webView the view this client is set on; the bridge runs through the view itself
     *                and needs nothing from the client.
     */
    public BridgeWebViewClient(BridgeWebView webView) {
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        onCustomPageFinishd(view, url);
    }

    protected void onCustomPageFinishd(WebView view, String url) {
    }
}
