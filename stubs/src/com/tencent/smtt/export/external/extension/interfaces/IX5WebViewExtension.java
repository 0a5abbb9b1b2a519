/*
 * Stand-in for the X5 SDK's IX5WebViewExtension, the extra controls of the X5 engine. There is no
 * X5 engine here, so WebView.getX5WebViewExtension() gives none and callers skip these calls.
 */
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewExtension {
    void setScrollBarFadingEnabled(boolean enabled);
}
