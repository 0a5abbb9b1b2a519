/*
 * Stand-in for the customer-service chat SDK's ChatClient. The chat service cannot be reached
 * here: accounts and the login state are kept in memory for the life of the process. register
 * creates an account with its password, login checks it, and isLoggedInBefore is true from a
 * login until logout. Callbacks are answered at once on the calling thread.
 */
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.helpdesk.callback.Callback;

import java.util.HashMap;
import java.util.Map;

public class ChatClient {

    /** The app treats 203 from register as "already registered" and logs in instead. */
    private static final int USER_ALREADY_EXIST = 203;
    private static final int USER_NOT_FOUND = 204;
    private static final int INVALID_PASSWORD = 202;

    private static final ChatClient INSTANCE = new ChatClient();

    private final Map<String, String> mAccounts = new HashMap<>();
    private final ChatManager mChatManager = new ChatManager();
    private String mLoggedInUser;

    public static ChatClient getInstance() {
        return INSTANCE;
    }

    /** Nothing to connect to: the accounts live in this object. */
    public void init(Context context, Options options) {
    }

    public void register(String username, String password, Callback callback) {
        boolean created;
        synchronized (this) {
            created = !mAccounts.containsKey(username);
            if (created) {
                mAccounts.put(username, password);
            }
        }
        if (created) {
            callback.onSuccess();
        } else {
            callback.onError(USER_ALREADY_EXIST, "用户已存在");
        }
    }

    public void login(String username, String password, Callback callback) {
        int error = 0;
        synchronized (this) {
            if (!mAccounts.containsKey(username)) {
                error = USER_NOT_FOUND;
            } else if (password == null || !password.equals(mAccounts.get(username))) {
                error = INVALID_PASSWORD;
            } else {
                mLoggedInUser = username;
            }
        }
        if (error == 0) {
            callback.onSuccess();
        } else {
            callback.onError(error, error == USER_NOT_FOUND ? "用户不存在" : "密码错误");
        }
    }

    public void logout(boolean unbindToken, Callback callback) {
        synchronized (this) {
            mLoggedInUser = null;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public synchronized boolean isLoggedInBefore() {
        return mLoggedInUser != null;
    }

    public ChatManager chatManager() {
        return mChatManager;
    }

    public ChatManager getChat() {
        return mChatManager;
    }

    /** The service's app key and tenant; kept only as given. */
    public static class Options {
        private String mAppkey;
        private String mTenantId;

        public void setAppkey(String appkey) {
            mAppkey = appkey;
        }

        public void setTenantId(String tenantId) {
            mTenantId = tenantId;
        }
    }
}
