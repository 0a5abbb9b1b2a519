/** Stand-in for the version checker's OnCancelListener: told when the user cancels the update. */
package com.allenliu.versionchecklib.callback;

public interface OnCancelListener {
    void onCancel();
}
