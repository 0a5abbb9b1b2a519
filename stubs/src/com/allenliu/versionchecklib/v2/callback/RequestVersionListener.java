/**
 * Stand-in for the version checker's RequestVersionListener: gets the version request's answer
 * and returns the update to offer (null offers none), or hears why the request failed.
 */
package com.allenliu.versionchecklib.v2.callback;

import com.allenliu.versionchecklib.v2.builder.UIData;

public interface RequestVersionListener {
    UIData onRequestVersionSuccess(String result);

    void onRequestVersionFailure(String message);
}
