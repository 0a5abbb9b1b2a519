package com.mirelor.chaoqijiaoyu.util;

import android.content.Context;

import java.io.File;

public class FileCacheUtils {

    /**
     * 清除应用的缓存(内部和外部缓存目录)
     */
    public static void cleanApplicationData(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
