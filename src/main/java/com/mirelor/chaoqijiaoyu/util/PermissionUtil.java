/*
 * Wraps runtime permission handling. It offers a test for API level 23 (Android 6.0) or later, a
 * granted-state check for one permission, and a request for a list of permissions under one
 * request code. The result of that request arrives in the activity's permission callback.
 */
package com.mirelor.chaoqijiaoyu.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.List;

public class PermissionUtil {

    /*Android 6.0 及以上要动态申请权限*/
    public static boolean isOverMarshmallow() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isPermissionValid(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(Activity activity, int requestCode, List<String> permissions) {
        ActivityCompat.requestPermissions(activity, permissions.toArray(new String[0]), requestCode);
    }
}
