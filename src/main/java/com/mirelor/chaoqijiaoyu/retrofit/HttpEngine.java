package com.mirelor.chaoqijiaoyu.retrofit;

/**
 * 网络请求的引擎
 */
public class HttpEngine {
	/**
	 * 接收网络请求结果的监听器
	 *
	 */
	public interface DataListener {
		/**
		 * 收到返回数据
		 *
		 * @param apiId         api id
		 * @param data          返回的数据
		 * @param associateData 网络请求关联的数据
		 */
		void onReceivedData(int apiId, Object data, int associateData);
		/**
		 * These two calls mark the start and end of a request, and both are keyed by the same
		 * apiId as the data callback.
		 */
		void onRequestStart(int apiId);
		void onRequestEnd(int apiId);
	}
}
