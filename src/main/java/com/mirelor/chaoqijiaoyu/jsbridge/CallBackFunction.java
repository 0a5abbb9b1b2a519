/*
 * Declares a single-method callback that receives string data.
 */
package com.mirelor.chaoqijiaoyu.jsbridge;

public interface CallBackFunction {
	void onCallBack(String data);
}
