package com.mirelor.chaoqijiaoyu.bean;

/**
 * The login result: the access token sent as X-Ticket from now on, when it lapses (Unix seconds)
 * and the user's id.
 */
public class Login {
    private String access_token;
    private int expire_at;
    private int user_id;

    public String getAccess_token() {
        return access_token;
    }

    public int getExpire_at() {
        return expire_at;
    }

    public int getUser_id() {
        return user_id;
    }

    @Override
    public String toString() {
        return "Login{" +
                "access_token='" + access_token + '\'' +
                ", expire_at=" + expire_at +
                ", user_id=" + user_id +
                '}';
    }
}
