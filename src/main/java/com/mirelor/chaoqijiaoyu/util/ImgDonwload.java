/*
 * Grabs a frame from a video URL with MediaMetadataRetriever and, for MICRO_KIND, shrinks it to a
 * 96x96 thumbnail.
 */
package com.mirelor.chaoqijiaoyu.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.util.HashMap;

public class ImgDonwload {

    /**
     * 取网络视频的第一帧做封面; kind 为 MediaStore.Images.Thumbnails.MICRO_KIND 时缩成 96x96。
     * 取不到返回 null。
     */
    public static Bitmap getUrlVideoOnePic(String url, int kind) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url, new HashMap<String, String>());
            // With no time argument the retriever picks the frame itself; a null result is passed
            // straight through.
            Bitmap bitmap = retriever.getFrameAtTime();
            if (bitmap != null && kind == MediaStore.Images.Thumbnails.MICRO_KIND) {
                // OPTIONS_RECYCLE_INPUT recycles the full-size frame once the thumbnail is made.
                bitmap = ThumbnailUtils.extractThumbnail(bitmap, 96, 96, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            }
            return bitmap;
        } catch (RuntimeException e) {
            LogUtil.e("ImgDonwload", "取视频封面失败 " + e);
            return null;
        } finally {
            // release runs on every path, and its own exceptions are swallowed so they cannot
            // replace the return value.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
