/* Stand-in for the customer-service chat SDK's Callback: the result of a login, register or logout. */
package com.hyphenate.helpdesk.callback;

public interface Callback {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
