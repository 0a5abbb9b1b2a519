/*
 * Stand-in for the X5 SDK's WebSettings. WebView.getSettings() of the X5 stand-in returns it, so it
 * extends android.webkit.WebSettings (its LayoutAlgorithm, PluginState, RenderPriority and LOAD_*
 * constants are the framework's) and hands every setting on to the framework web view's settings.
 * The overrides below are the framework's abstract members plus the app-cache setters the app calls.
 */
package com.tencent.smtt.sdk;

/**
 * Unlike the X5 SDK, whose WebSettings is its own class wrapping either the X5 engine's settings
 * or the framework's, this one is a framework WebSettings and always hands every call to the
 * framework web view's settings.
 */
public class WebSettings extends android.webkit.WebSettings {

    private final android.webkit.WebSettings m;

    WebSettings(android.webkit.WebSettings settings) {
        m = settings;
    }

    @Override public void setAppCacheEnabled(boolean v) { m.setAppCacheEnabled(v); }
    @Override public void setAppCachePath(String v) { m.setAppCachePath(v); }
    @Override public void setAppCacheMaxSize(long v) { m.setAppCacheMaxSize(v); }
    @Override public void setNavDump(boolean v) { m.setNavDump(v); }
    @Override public boolean getNavDump() { return m.getNavDump(); }
    @Override public void setSupportZoom(boolean v) { m.setSupportZoom(v); }
    @Override public boolean supportZoom() { return m.supportZoom(); }
    @Override public void setMediaPlaybackRequiresUserGesture(boolean v) { m.setMediaPlaybackRequiresUserGesture(v); }
    @Override public boolean getMediaPlaybackRequiresUserGesture() { return m.getMediaPlaybackRequiresUserGesture(); }
    @Override public void setBuiltInZoomControls(boolean v) { m.setBuiltInZoomControls(v); }
    @Override public boolean getBuiltInZoomControls() { return m.getBuiltInZoomControls(); }
    @Override public void setDisplayZoomControls(boolean v) { m.setDisplayZoomControls(v); }
    @Override public boolean getDisplayZoomControls() { return m.getDisplayZoomControls(); }
    @Override public void setAllowFileAccess(boolean v) { m.setAllowFileAccess(v); }
    @Override public boolean getAllowFileAccess() { return m.getAllowFileAccess(); }
    @Override public void setAllowContentAccess(boolean v) { m.setAllowContentAccess(v); }
    @Override public boolean getAllowContentAccess() { return m.getAllowContentAccess(); }
    @Override public void setLoadWithOverviewMode(boolean v) { m.setLoadWithOverviewMode(v); }
    @Override public boolean getLoadWithOverviewMode() { return m.getLoadWithOverviewMode(); }
    @Override public void setEnableSmoothTransition(boolean v) { m.setEnableSmoothTransition(v); }
    @Override public boolean enableSmoothTransition() { return m.enableSmoothTransition(); }
    @Override public void setUseWebViewBackgroundForOverscrollBackground(boolean v) { m.setUseWebViewBackgroundForOverscrollBackground(v); }
    @Override public boolean getUseWebViewBackgroundForOverscrollBackground() { return m.getUseWebViewBackgroundForOverscrollBackground(); }
    @Override public void setSaveFormData(boolean v) { m.setSaveFormData(v); }
    @Override public boolean getSaveFormData() { return m.getSaveFormData(); }
    @Override public void setSavePassword(boolean v) { m.setSavePassword(v); }
    @Override public boolean getSavePassword() { return m.getSavePassword(); }
    @Override public void setTextZoom(int v) { m.setTextZoom(v); }
    @Override public int getTextZoom() { return m.getTextZoom(); }
    @Override public void setAcceptThirdPartyCookies(boolean v) { m.setAcceptThirdPartyCookies(v); }
    @Override public boolean getAcceptThirdPartyCookies() { return m.getAcceptThirdPartyCookies(); }
    @Override public void setDefaultZoom(ZoomDensity v) { m.setDefaultZoom(v); }
    @Override public ZoomDensity getDefaultZoom() { return m.getDefaultZoom(); }
    @Override public void setLightTouchEnabled(boolean v) { m.setLightTouchEnabled(v); }
    @Override public boolean getLightTouchEnabled() { return m.getLightTouchEnabled(); }
    @Override public void setUserAgent(int v) { m.setUserAgent(v); }
    @Override public int getUserAgent() { return m.getUserAgent(); }
    @Override public void setUseWideViewPort(boolean v) { m.setUseWideViewPort(v); }
    @Override public boolean getUseWideViewPort() { return m.getUseWideViewPort(); }
    @Override public void setSupportMultipleWindows(boolean v) { m.setSupportMultipleWindows(v); }
    @Override public boolean supportMultipleWindows() { return m.supportMultipleWindows(); }
    @Override public void setLayoutAlgorithm(LayoutAlgorithm v) { m.setLayoutAlgorithm(v); }
    @Override public LayoutAlgorithm getLayoutAlgorithm() { return m.getLayoutAlgorithm(); }
    @Override public void setStandardFontFamily(String v) { m.setStandardFontFamily(v); }
    @Override public String getStandardFontFamily() { return m.getStandardFontFamily(); }
    @Override public void setFixedFontFamily(String v) { m.setFixedFontFamily(v); }
    @Override public String getFixedFontFamily() { return m.getFixedFontFamily(); }
    @Override public void setSansSerifFontFamily(String v) { m.setSansSerifFontFamily(v); }
    @Override public String getSansSerifFontFamily() { return m.getSansSerifFontFamily(); }
    @Override public void setSerifFontFamily(String v) { m.setSerifFontFamily(v); }
    @Override public String getSerifFontFamily() { return m.getSerifFontFamily(); }
    @Override public void setCursiveFontFamily(String v) { m.setCursiveFontFamily(v); }
    @Override public String getCursiveFontFamily() { return m.getCursiveFontFamily(); }
    @Override public void setFantasyFontFamily(String v) { m.setFantasyFontFamily(v); }
    @Override public String getFantasyFontFamily() { return m.getFantasyFontFamily(); }
    @Override public void setMinimumFontSize(int v) { m.setMinimumFontSize(v); }
    @Override public int getMinimumFontSize() { return m.getMinimumFontSize(); }
    @Override public void setMinimumLogicalFontSize(int v) { m.setMinimumLogicalFontSize(v); }
    @Override public int getMinimumLogicalFontSize() { return m.getMinimumLogicalFontSize(); }
    @Override public void setDefaultFontSize(int v) { m.setDefaultFontSize(v); }
    @Override public int getDefaultFontSize() { return m.getDefaultFontSize(); }
    @Override public void setDefaultFixedFontSize(int v) { m.setDefaultFixedFontSize(v); }
    @Override public int getDefaultFixedFontSize() { return m.getDefaultFixedFontSize(); }
    @Override public void setLoadsImagesAutomatically(boolean v) { m.setLoadsImagesAutomatically(v); }
    @Override public boolean getLoadsImagesAutomatically() { return m.getLoadsImagesAutomatically(); }
    @Override public void setBlockNetworkImage(boolean v) { m.setBlockNetworkImage(v); }
    @Override public boolean getBlockNetworkImage() { return m.getBlockNetworkImage(); }
    @Override public void setBlockNetworkLoads(boolean v) { m.setBlockNetworkLoads(v); }
    @Override public boolean getBlockNetworkLoads() { return m.getBlockNetworkLoads(); }
    @Override public void setJavaScriptEnabled(boolean v) { m.setJavaScriptEnabled(v); }
    @Override public void setAllowUniversalAccessFromFileURLs(boolean v) { m.setAllowUniversalAccessFromFileURLs(v); }
    @Override public void setAllowFileAccessFromFileURLs(boolean v) { m.setAllowFileAccessFromFileURLs(v); }
    @Override public void setPluginsEnabled(boolean v) { m.setPluginsEnabled(v); }
    @Override public void setPluginState(PluginState v) { m.setPluginState(v); }
    @Override public void setDatabasePath(String v) { m.setDatabasePath(v); }
    @Override public void setGeolocationDatabasePath(String v) { m.setGeolocationDatabasePath(v); }
    @Override public void setDatabaseEnabled(boolean v) { m.setDatabaseEnabled(v); }
    @Override public void setDomStorageEnabled(boolean v) { m.setDomStorageEnabled(v); }
    @Override public boolean getDomStorageEnabled() { return m.getDomStorageEnabled(); }
    @Override public String getDatabasePath() { return m.getDatabasePath(); }
    @Override public boolean getDatabaseEnabled() { return m.getDatabaseEnabled(); }
    @Override public void setGeolocationEnabled(boolean v) { m.setGeolocationEnabled(v); }
    @Override public boolean getJavaScriptEnabled() { return m.getJavaScriptEnabled(); }
    @Override public boolean getAllowUniversalAccessFromFileURLs() { return m.getAllowUniversalAccessFromFileURLs(); }
    @Override public boolean getAllowFileAccessFromFileURLs() { return m.getAllowFileAccessFromFileURLs(); }
    @Override public boolean getPluginsEnabled() { return m.getPluginsEnabled(); }
    @Override public PluginState getPluginState() { return m.getPluginState(); }
    @Override public void setJavaScriptCanOpenWindowsAutomatically(boolean v) { m.setJavaScriptCanOpenWindowsAutomatically(v); }
    @Override public boolean getJavaScriptCanOpenWindowsAutomatically() { return m.getJavaScriptCanOpenWindowsAutomatically(); }
    @Override public void setDefaultTextEncodingName(String v) { m.setDefaultTextEncodingName(v); }
    @Override public String getDefaultTextEncodingName() { return m.getDefaultTextEncodingName(); }
    @Override public void setUserAgentString(String v) { m.setUserAgentString(v); }
    @Override public String getUserAgentString() { return m.getUserAgentString(); }
    @Override public void setNeedInitialFocus(boolean v) { m.setNeedInitialFocus(v); }
    @Override public void setRenderPriority(RenderPriority v) { m.setRenderPriority(v); }
    @Override public void setCacheMode(int v) { m.setCacheMode(v); }
    @Override public int getCacheMode() { return m.getCacheMode(); }
    @Override public void setMixedContentMode(int v) { m.setMixedContentMode(v); }
    @Override public int getMixedContentMode() { return m.getMixedContentMode(); }
    @Override public void setVideoOverlayForEmbeddedEncryptedVideoEnabled(boolean v) { m.setVideoOverlayForEmbeddedEncryptedVideoEnabled(v); }
    @Override public boolean getVideoOverlayForEmbeddedEncryptedVideoEnabled() { return m.getVideoOverlayForEmbeddedEncryptedVideoEnabled(); }
    @Override public void setOffscreenPreRaster(boolean v) { m.setOffscreenPreRaster(v); }
    @Override public boolean getOffscreenPreRaster() { return m.getOffscreenPreRaster(); }
    @Override public void setSafeBrowsingEnabled(boolean v) { m.setSafeBrowsingEnabled(v); }
    @Override public boolean getSafeBrowsingEnabled() { return m.getSafeBrowsingEnabled(); }
    @Override public void setDisabledActionModeMenuItems(int v) { m.setDisabledActionModeMenuItems(v); }
    @Override public int getDisabledActionModeMenuItems() { return m.getDisabledActionModeMenuItems(); }
}
