/*
 * Callback contract for an outcome: handleError receives an Error, and both methods get a map of
 * extra strings.
 */
package com.mirelor.chaoqijiaoyu.chat;

import java.util.Map;

public interface IErrorHandler {

    void handleError(Error e, Map<String, String> extra);
    void handleSuccess(Map<String, String> extra);
}
