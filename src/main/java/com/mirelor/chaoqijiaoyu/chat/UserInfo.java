/*
 * Holds a user's profile as public mutable fields with no logic, plus a nested DefaultAddress with
 * an id and an Attribute of province, city, district and other text.
 */
package com.mirelor.chaoqijiaoyu.chat;

public class UserInfo {

    public String telephone;
    public DefaultAddress default_address;
    public String avatar;
    public String nickname;
    /**
     * The is_* flags from is_expert down are ints, unlike the boolean is_set_* and is_bind_*
     * flags, so callers compare them numerically.
     */
    public int gender;
    public float integral;
    public int user_id;
    public int expert_id;
    public boolean is_set_password;
    public boolean is_set_safepay;
    public boolean is_bind_alipay;
    public boolean is_bind_wechat;
    public boolean is_bind_bankcard;
    public int is_expert;
    public int is_small_business;
    public int is_agent;
    public int is_enter;

    public static class DefaultAddress {

        public String address_id;
        /**
         * Stays null unless something assigns it, as do all object fields here.
         */
        public Attribute attribute;

        public static class Attribute {

            public String province;
            public String city;
            public String district;
            public String other;
        }
    }
}
