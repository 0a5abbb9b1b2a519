/*
 * Decodes raw bytes into a Bitmap and writes a Bitmap as a JPEG into the public Pictures
 * directory.
 */
package com.mirelor.chaoqijiaoyu.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    public static Bitmap bytes2Bitmap(byte[] bytes) {
        // An empty array returns null without calling the decoder; a null array throws here on the
        // length read.
        if (bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * 图片存到相册目录
     */
    public static void saveBitmapFile(Bitmap bitmap) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("无法创建目录 " + dir);
        }
        // The file is named by the current millisecond timestamp, and quality 100 below is the
        // highest JPEG setting.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
    }
}
