/*
 * Answers package-manager questions: whether another package, such as the WeChat or Alipay ids, is
 * installed, and this app's label, version name, version code and package name. The version
 * lookups share one private helper that reads this app's own PackageInfo with no flags.
 */
package com.mirelor.chaoqijiaoyu.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtils {
    /*微信包名*/
    public static final String WECHAT = "com.tencent.mm";
    /*支付宝包名*/
    public static final String ALIPAY = "com.eg.android.AlipayGphone";

    /**
     * 手机上是否装了这个应用
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        // Installed is inferred from the lookup succeeding; flags 0 fetch only basic info, and a
        // missing package surfaces as NameNotFoundException, which becomes false.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
