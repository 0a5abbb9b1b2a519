package com.mirelor.chaoqijiaoyu.http;

import android.content.Context;

import com.readystatesoftware.chuck.ChuckInterceptor;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.cache.converter.SerializableDiskConverter;
import com.zhouyou.http.model.HttpHeaders;
import com.mirelor.chaoqijiaoyu.util.SPUtil;

/**
 * 描述: 添加头文件在初始化
 */
public class EasyHttpHead {
    private static boolean interceptorsAdded;

    /**
     * Configures the global EasyHttp singleton with the stored user token as the X-Ticket header.
     * The header value is read once here, so after the token changes this must be called again to
     * send the new one.
     */
    public static void init(Context context) {
        String token = SPUtil.getUserToken(context);

        //添加头文件
        HttpHeaders headers = new HttpHeaders();
        // X-Ticket carries the user token here, while initWithSession sends the session value under the same
        // header name.
        headers.put("X-Ticket",token);
        // Timeouts are in milliseconds (60000 = 60 s). Up to 3 retries start at a 500 ms delay
        // that grows by 500 ms on each retry. The cache limit is 50 * 1024 * 1024 = 52,428,800
        // bytes.
        EasyHttp.getInstance()
                /** RxCache: 全局的缓存时间，-1表示不设置 */
                .setCacheTime(-1)
                /** OkHttpFinal: 是否打开调试 */
                .debug("RxEasyHttp", true)
                /** OkHttpFinal: 全局单例common header*/
                .addCommonHeaders(headers)
                .setReadTimeOut(60000)//全局参数
                .setWriteTimeOut(60000)
                .setConnectTimeout(60000)
                .setRetryCount(3)//全局参数
                .setRetryDelay(500)//全局参数
                .setRetryIncreaseDelay(500)//全局参数

                .setBaseUrl(HttpUtils.HOST)

                /**  RxCache: 设置磁盘转换器，这里使用Serializable系列化*/
                .setCacheDiskConverter(new SerializableDiskConverter())
                /** RxCache: 设置磁盘大小-缓存最大限额*/
                .setCacheMaxSize(50 * 1024 * 1024)

                /** RxCache:缓存版本 */
                .setCacheVersion(0);
        // The interceptors go on the shared client once; a second init or initWithSession would add them again.
        if (interceptorsAdded) {
            return;
        }
        interceptorsAdded = true;
        EasyHttp.getInstance()
                /** 设置结果拦截器*/
                .addInterceptor(new ResultInterceptor())

                /*抓包*/
                .addInterceptor(new ChuckInterceptor(context))

                .addInterceptor(new CustomSignInterceptor());
    }

    /**
     * Same setup as init, except X-Ticket is the session from SPUtil.getSession(). Whichever of
     * the two runs last configures the shared singleton.
     */
    public  static  void initWithSession(Context context){

        HttpHeaders headers = new HttpHeaders();

        headers.put("X-Ticket",SPUtil.getSession());
        // Interceptors are added in the order result check, capture, then signing, exactly as in
        // init.
        EasyHttp.getInstance()
                /** RxCache: 全局的缓存时间，-1表示不设置 */
                .setCacheTime(-1)
                /** OkHttpFinal: 是否打开调试 */
                .debug("RxEasyHttp", true)
                /** OkHttpFinal: 全局单例common header*/
                .addCommonHeaders(headers)
                .setReadTimeOut(60000)//全局参数
                .setWriteTimeOut(60000)
                .setConnectTimeout(60000)
                .setRetryCount(3)//全局参数
                .setRetryDelay(500)//全局参数
                .setRetryIncreaseDelay(500)//全局参数

                .setBaseUrl(HttpUtils.HOST)

                /**  RxCache: 设置磁盘转换器，这里使用Serializable系列化*/
                .setCacheDiskConverter(new SerializableDiskConverter())
                /** RxCache: 设置磁盘大小-缓存最大限额*/
                .setCacheMaxSize(50 * 1024 * 1024)

                /** RxCache:缓存版本 */
                .setCacheVersion(0);
        // The interceptors go on the shared client once; a second init or initWithSession would add them again.
        if (interceptorsAdded) {
            return;
        }
        interceptorsAdded = true;
        EasyHttp.getInstance()
                /** 设置结果拦截器*/
                .addInterceptor(new ResultInterceptor())
                /*抓包*/
                .addInterceptor(new ChuckInterceptor(context))

                .addInterceptor(new CustomSignInterceptor());
    }
}
