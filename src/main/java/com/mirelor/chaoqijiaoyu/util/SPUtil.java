/*
 * Persists login data and simple values in one private SharedPreferences file. Overloads that take
 * a Context and those that use the MyApplication instance reach the same file. Writes use apply,
 * so the disk write is queued while later reads in the process see the new value at once. Objects
 * are stored as Base64 text of their Java serialization.
 */
package com.mirelor.chaoqijiaoyu.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.mirelor.chaoqijiaoyu.MyApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 本地保存: 登录状态、用户 token、session、token 过期时间和其它简单值。
 * 不带 Context 的方法用 MyApplication。
 */
public class SPUtil {
    /**
     * Every key lives in this one file, so renaming it leaves previously saved values unreadable.
     */
    private static final String FILE_NAME = "chaoqijiaoyu";
    private static final String KEY_TOKEN = "user_token";
    private static final String KEY_SESSION = "session";
    private static final String KEY_OVERDUE_TIME = "overdue_time";
    private static final String KEY_LOGIN_STATE = "login_state";
    private static final String KEY_USER_NAME = "user_name";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Uses the MyApplication instance as the Context, so these calls read and write the same file
     * as the Context overloads.
     */
    private static SharedPreferences sp() {
        return sp(MyApplication.getInstance());
    }

    public static void saveToken(Context context, String token) {
        sp(context).edit().putString(KEY_TOKEN, token).apply();
    }

    public static String getUserToken(Context context) {
        // A missing token reads as an empty string, not null.
        return sp(context).getString(KEY_TOKEN, "");
    }

    public static void saveSession(String session) {
        sp().edit().putString(KEY_SESSION, session).apply();
    }

    public static String getSession() {
        return sp().getString(KEY_SESSION, "");
    }

    /**
     * token 过期时间(Unix 秒)
     */
    public static void saveOverdueTime(Context context, int time) {
        // Stored as an int of Unix seconds under its own key.
        sp(context).edit().putInt(KEY_OVERDUE_TIME, time).apply();
    }

    public static void putLoginState(Context context, boolean isLogin) {
        sp(context).edit().putBoolean(KEY_LOGIN_STATE, isLogin).apply();
    }

    public static boolean getLoginState(Context context) {
        // Defaults to false, so a fresh install reads as logged out.
        return sp(context).getBoolean(KEY_LOGIN_STATE, false);
    }

    public static void putUserName(String name) {
        putString(KEY_USER_NAME, name);
    }

    public static String getUserName() {
        return getString(KEY_USER_NAME, "");
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    /**
     * 对象序列化后以 Base64 字符串保存
     */
    public static void putBase64Obj(String key, Object obj) {
        // Any failure, such as an object that is not Serializable, is only logged and nothing is
        // written.
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(obj);
            out.close();
            // Base64.DEFAULT inserts line breaks, so decoding must use the same flag, as
            // getBase64Obj does.
            putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT));
        } catch (Exception e) {
            LogUtil.e("SPUtil", "保存对象失败 " + e);
        }
    }

    /**
     * 没有保存过或读取失败时返回 null
     */
    public static <T> T getBase64Obj(String key, Class<T> clazz) {
        String value = getString(key, "");
        // An empty stored string means nothing was saved, since a serialized object always
        // produces non-empty text.
        if (value.isEmpty()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
            Object obj = in.readObject();
            in.close();
            // A different stored type makes cast throw ClassCastException, which the catch turns
            // into null.
            return clazz.cast(obj);
        } catch (Exception e) {
            LogUtil.e("SPUtil", "读取对象失败 " + e);
            return null;
        }
    }
}
