/*
 * Wraps an HTML body in a full page whose viewport fits the device width and whose images shrink
 * to the screen, and reads a local video's length in seconds.
 */
package com.mirelor.chaoqijiaoyu.util;

import android.media.MediaMetadataRetriever;

public class Utils {

    /**
     * 网页正文包成完整页面, 图片按屏宽缩放
     */
    public static String getHtmlData(String bodyHtml) {
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
                + "<style>img{max-width: 100%; width:auto; height:auto;}</style>"
                + "</head>";
        return "<html>" + head + "<body>" + bodyHtml + "</body></html>";
    }

    /**
     * 本地视频的时长(秒), 读不出为 0
     */
    public static int getVideoLong(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is in milliseconds; dividing by 1000 truncates, so 90500 ms
            // gives 90.
            return duration == null ? 0 : (int) (Long.parseLong(duration) / 1000);
        } catch (RuntimeException e) {
            LogUtil.e("Utils", "读取视频时长失败 " + e);
            return 0;
        } finally {
            // release runs in finally on every path, including both early returns; any error it
            // throws is dropped.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
