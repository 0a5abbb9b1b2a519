/* Stand-in for the zxing scanner library's ZxingConfig: the scan screen's options, passed as an extra. */
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

/**
 * Only setters exist here, so the options are stored and never read, unlike the library's config,
 * which the scan screen reads.
 */
public class ZxingConfig implements Serializable {

    private boolean mPlayBeep;
    private boolean mShake;
    private boolean mDecodeBarCode;
    private int mReactColor;
    private int mFrameLineColor;
    private int mScanLineColor;
    private boolean mFullScreenScan;

    public void setPlayBeep(boolean playBeep) {
        mPlayBeep = playBeep;
    }

    public void setShake(boolean shake) {
        mShake = shake;
    }

    public void setDecodeBarCode(boolean decodeBarCode) {
        mDecodeBarCode = decodeBarCode;
    }

    public void setReactColor(int reactColor) {
        mReactColor = reactColor;
    }

    public void setFrameLineColor(int frameLineColor) {
        mFrameLineColor = frameLineColor;
    }

    public void setScanLineColor(int scanLineColor) {
        mScanLineColor = scanLineColor;
    }

    public void setFullScreenScan(boolean fullScreenScan) {
        mFullScreenScan = fullScreenScan;
    }
}
