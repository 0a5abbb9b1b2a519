/*
 * Fixed API, STS, OSS and image settings kept as compile-time String constants; readers inline
 * them, so any change needs those readers rebuilt.
 */
package com.mirelor.chaoqijiaoyu.ossutils;

public class Config {

    public final static String URL = "http://api.test.example";

    // STS 服务地址
    public final static String stsServer = "https://sts.aliyuncs.com";

    //oss bucket名字
    public final static String bucket = "example-bucket";
    //oss的服务端
    public final static String endpoint = "https://oss-cn-hangzhou.aliyuncs.com";

    public final static String imgBaseUrl = "http://img.test.example/";

    //图片缩略图的url参数：200*200
    public final static String imgQueBase = "?x-oss-process=image/format,jpg/resize,m_pad,h_200,w_200/quality,Q_50 ";
}
