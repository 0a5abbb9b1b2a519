/*
 * Chrome client for the X5 WebView that forwards both file-chooser entry points to one callback
 * supplied by the screen. The older openFileChooser path passes a single-Uri callback and the
 * accept type. onShowFileChooser passes a multi-Uri callback, the view and the chooser parameters.
 * The client keeps no state besides that callback.
 */
package com.mirelor.chaoqijiaoyu.jsbridge;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * WebChromeClient that hands the page's file-upload requests to the screen.
 */
public class ReWebChomeClient extends WebChromeClient {

    /**
     * Must be non-null, since both overrides call it without a check.
     */
    private final OpenFileChooserCallBack callBack;

    public ReWebChomeClient(OpenFileChooserCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        // The capture argument is dropped; only the upload callback and the accept type reach the
        // screen.
        callBack.openFileChooserCallBack(uploadFile, acceptType);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // The screen's answer is returned as is: true means it will invoke filePathCallback
        // itself, and false leaves the request to the view's default handling.
        return callBack.openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
    }

    /**
     * The screen that picks the files; it answers through the ValueCallback it is given.
     */
    public interface OpenFileChooserCallBack {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                                WebChromeClient.FileChooserParams fileChooserParams);
    }
}
