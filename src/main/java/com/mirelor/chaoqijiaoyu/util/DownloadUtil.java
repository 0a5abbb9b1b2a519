/*
 * Downloads a URL with OkHttp into the public Movies directory, reporting progress as text on the
 * LiveEventBus channel "download". A start message is posted before the request is queued. The
 * response is handled on an OkHttp worker thread, which then posts either a completion message
 * with the saved path or a failure message. Failure covers network errors, non-2xx codes, and
 * directory or write errors.
 */
package com.mirelor.chaoqijiaoyu.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载视频到手机的影片目录; 进度消息发到 LiveEventBus 的 "download"。
 */
public class DownloadUtil {

    public static void downMp4(Context context, String url) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        String name = Uri.parse(url).getLastPathSegment();
        // The name is the URL's last path segment; a URL with no path, such as a bare host, falls
        // back to the current millisecond timestamp plus .mp4.
        final File file = new File(dir, name == null ? System.currentTimeMillis() + ".mp4" : name);
        LiveEventBus.get().with("download").post("开始下载");
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LiveEventBus.get().with("download").post("下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Non-2xx codes become an IOException, so they take the same logging and
                    // failure path as write errors.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    if (!file.getParentFile().exists() && !file.getParentFile().mkdirs()) {
                        throw new IOException("无法创建目录 " + file.getParent());
                    }
                    InputStream in = response.body().byteStream();
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        // Copies in 8 KB chunks, writing only the len bytes each read returned,
                        // until read gives -1 at end of stream.
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                    LiveEventBus.get().with("download").post("下载完成,已保存到" + file.getPath());
                } catch (IOException e) {
                    LogUtil.e("DownloadUtil", "下载失败 " + e);
                    LiveEventBus.get().with("download").post("下载失败");
                } finally {
                    // Closing the response releases the connection whether the copy succeeded or
                    // failed.
                    response.close();
                }
            }
        });
    }
}
