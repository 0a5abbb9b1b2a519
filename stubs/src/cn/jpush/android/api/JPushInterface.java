/*
 * Stand-in for the JPush push SDK's JPushInterface. No push service can be reached here: init and
 * setAlias only record what they were given, and setAlias reports success to its callback.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Collections;

public class JPushInterface {

    public static Context sContext;
    public static String sAlias;

    public static void init(Context context) {
        sContext = context;
    }

    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        sAlias = alias;
        if (callback != null) {
            callback.gotResult(0, alias, Collections.<String>emptySet());
        }
    }
}
