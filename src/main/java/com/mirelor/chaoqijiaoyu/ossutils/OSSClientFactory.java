/*
 * Creates authenticated OSS clients from temporary STS credentials and keeps the latest one in the
 * static field oss. getInstance separately hands out a lazily created shared factory object,
 * though getOsscilent is static and needs no instance.
 */
package com.mirelor.chaoqijiaoyu.ossutils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.mirelor.chaoqijiaoyu.MyApplication;

public class OSSClientFactory {
    public static final String BASE_URL="http://oss-bucket.example";
    public static OSSClientFactory ossClientFactory;
    public static OSSClientFactory getInstance(){
          // The first call creates the instance; each later call returns that same one.
          if (ossClientFactory ==null){
              ossClientFactory = new OSSClientFactory();
              return ossClientFactory;
          }else {
              return ossClientFactory;
          }

    }
    public static OSSClient oss;

    /**
     * 初始化oss鉴权客户端
     *
     * @return
     */
    public static OSSClient getOsscilent(String AccessKeyID, String AccessKeySecret, String SecurityToken, String Region) {
        // The host is Region followed by the aliyuncs.com suffix over https, so Region must be the
        // bare region id, without scheme or domain.
        String endpoint = "https://" + Region + ".aliyuncs.com";
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(AccessKeyID, AccessKeySecret, SecurityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        // Each call builds a new client and overwrites the static oss, so code that reads oss gets
        // whichever credentials were passed most recently.
        oss = new OSSClient(MyApplication.getInstance(), endpoint, credentialProvider, conf);
        return oss;
    }


}
