/*
 * Declares the contract for handling incoming data, given a CallBackFunction for replying.
 */
package com.mirelor.chaoqijiaoyu.jsbridge;

public interface BridgeHandler {

	void handler(Object data, CallBackFunction function);

}
