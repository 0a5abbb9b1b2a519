/*
 * Reports device identity and build info: an identifier that is the IMEI when the telephony
 * service provides one and ANDROID_ID otherwise, plus brand, model, default locale language and
 * the Android release string.
 */
package com.mirelor.chaoqijiaoyu.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class PhoneUtil {

    /**
     * 设备号: IMEI; 没有读手机状态的权限时(Android 10 起普通应用都没有)用 ANDROID_ID
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null IMEI and a SecurityException from missing phone-state permission both fall
            // through to ANDROID_ID.
            String imei = manager.getDeviceId();
            if (imei != null) {
                return imei;
            }
        } catch (SecurityException e) {
            LogUtil.e("PhoneUtil", "无法读取IMEI " + e.getMessage());
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /*手机厂商*/
    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /*手机型号*/
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /*系统语言*/
    public static String getSystemLanguage() {
        // Comes from the JVM default locale and is only the language code, e.g. "zh" or "en",
        // without region.
        return Locale.getDefault().getLanguage();
    }

    /*Android 版本号*/
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
