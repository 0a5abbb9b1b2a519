/*
 * Builds intents to pick a gallery image or capture a photo into the app's image directory, then
 * turns the activity result back into a file path. retrievePath prefers the returned data URI and
 * otherwise reads the EXTRA_OUTPUT URI stored on the capture intent. That fallback only works if
 * the same capture intent is passed back as sourceIntent.
 */
package com.mirelor.chaoqijiaoyu.util;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * 网页上传图片: 选图、拍照和取回图片路径。
 */
public class ImageUtil {

    /*图片目录*/
    public static String getDirPath() {
        return Environment.getExternalStorageDirectory().getPath() + "/chaoqijiaoyu/images";
    }

    /*从相册选图*/
    public static Intent choosePicture() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        return intent;
    }

    /*拍照, 照片存到图片目录*/
    public static Intent takeBigPicture() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo path is carried in the intent, so retrievePath can recover it when the camera
        // returns no data.
        File file = new File(getDirPath(), System.currentTimeMillis() + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        return intent;
    }

    /**
     * 选图返回相册里图片的路径, 拍照返回照片的路径
     */
    public static String retrievePath(Context context, Intent sourceIntent, Intent dataIntent) {
        if (dataIntent != null && dataIntent.getData() != null) {
            Uri uri = dataIntent.getData();
            // A file URI already holds the path, so no content query is needed.
            if ("file".equals(uri.getScheme())) {
                return uri.getPath();
            }
            // A content URI is resolved by querying the DATA column. The first row's value is
            // returned; a null or empty cursor gives null.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        return cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                }
            }
            return null;
        }
        if (sourceIntent != null) {
            Uri output = sourceIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output != null) {
                return output.getPath();
            }
        }
        return null;
    }
}
