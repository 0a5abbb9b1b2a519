/* Stand-in for the X5 SDK's IX5WebChromeClient; the app uses only its CustomViewCallback. */
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {

    /** Told when the page's fullscreen (custom) view has been closed. */
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
