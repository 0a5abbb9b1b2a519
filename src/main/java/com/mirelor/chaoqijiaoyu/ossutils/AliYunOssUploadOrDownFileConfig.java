/*
 * Process-wide uploader that wraps one OSS client built from temporary STS credentials. Callers
 * get the shared instance and must call initOss before any uploadFile. They then set a listener
 * and upload. Each upload reports progress as a percentage and ends with either a public URL or
 * the failed object key. Every upload in flight shares one listener field, so a callback reaches
 * whichever listener is set at the moment it fires. CacelOss only drops the static instance, so
 * the next getInstance builds a fresh object that needs initOss again.
 */
package com.mirelor.chaoqijiaoyu.ossutils;

import android.content.Context;
import android.net.Uri;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * Uploads local files to OSS with the temporary STS credentials from file/sts. Uploads run
 * asynchronously and report to the listener set with setOnUploadFile, one report at a time.
 */
public class AliYunOssUploadOrDownFileConfig {
    /**
     * Created lazily, and guarded by the class lock in getInstance and CacelOss.
     */
    private static AliYunOssUploadOrDownFileConfig instance;
    /**
     * The application context is stored, so the singleton does not keep the caller's Activity
     * alive.
     */
    private Context context;
    private OSSClient oss;
    private OnUploadFile onUploadFile;

    private AliYunOssUploadOrDownFileConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Once the instance exists, the context passed on later calls is ignored.
     */
    public static synchronized AliYunOssUploadOrDownFileConfig getInstance(Context context) {
        if (instance == null) {
            instance = new AliYunOssUploadOrDownFileConfig(context);
        }
        return instance;
    }

    //初始化oss客户端
    public void initOss(String accessKeyId, String accessKeySecret, String securityToken) {
        // A system property named chaoqijiaoyu.oss.endpoint overrides the configured default
        // endpoint when it is set.
        String endpoint = System.getProperty("chaoqijiaoyu.oss.endpoint", Config.endpoint);
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        // An endpoint given as an IP address is addressed by path, and the SDK sends this as its Host.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setIpWithHeader(Uri.parse(endpoint).getAuthority());
        // Each call replaces the client, so uploads started afterwards use the new credentials;
        // uploadFile calls oss directly and needs this to have run first.
        oss = new OSSClient(context, endpoint, credentialProvider, conf);
    }

    //上传文件
    public void uploadFile(final String bucketName, final String objectKey, String localPath) {
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, localPath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // A totalSize of zero is skipped so the percentage never divides by zero.
                if (onUploadFile != null && totalSize > 0) {
                    // Multiplying before dividing keeps precision in long arithmetic: 300 of 1200
                    // bytes gives 30000 / 1200 = 25 percent.
                    onUploadFile.onUploadFileProgress((int) (currentSize * 100 / totalSize));
                }
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Locks the instance monitor so success and failure reports from different uploads
                // reach the listener one at a time.
                synchronized (AliYunOssUploadOrDownFileConfig.this) {
                    if (onUploadFile != null) {
                        // The URL handed over is built from the same bucket and key that the
                        // upload used.
                        onUploadFile.onUploadFileSuccess(oss.presignPublicObjectURL(bucketName, objectKey));
                    }
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                synchronized (AliYunOssUploadOrDownFileConfig.this) {
                    if (onUploadFile != null) {
                        // Only the object key is reported; neither the client exception nor the
                        // service exception is passed on.
                        onUploadFile.onUploadFileFailed(objectKey);
                    }
                }
            }
        });
    }

    public void setOnUploadFile(OnUploadFile onUploadFile) {
        // Setting null stops further reports, because every callback checks for null first.
        this.onUploadFile = onUploadFile;
    }

    //释放oss客户端
    public static synchronized void CacelOss() {
        // The next getInstance call creates a new object with no client, so initOss must run again
        // before uploading.
        instance = null;
    }

    /**
     * Progress arrives as 0 to 100, success as the object's URL and failure as the object key.
     */
    public interface OnUploadFile {
        void onUploadFileProgress(int per);

        void onUploadFileSuccess(String httpUrl);

        void onUploadFileFailed(String ossPartKey);
    }
}
