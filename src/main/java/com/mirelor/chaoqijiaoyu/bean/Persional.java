/*
 * Carries the signed-in user's profile: identity, service telephone, member level with its money
 * figures, which password and payment settings are bound, and the IM login pair. In this code
 * every field is only read through a getter and none is assigned, so the values come from the
 * reply or from the cached copy.
 */
package com.mirelor.chaoqijiaoyu.bean;

import java.io.Serializable;

/**
 * The user's profile from user/profile. It is cached whole under "user_info" as a Base64
 * serialised object, so it is Serializable. status is the member level (1 and 2 plain, 3 and 4
 * VIP with points cost_money of parent_harness and schedule_ratio as a fraction, 5 the top level);
 * status_msg names it. age is text holding a whole number.
 */
public class Persional implements Serializable {
    /**
     * Java serialisation writes every field below into the cached copy, and the serialVersionUID
     * is derived from the class shape. Adding, removing or retyping a field therefore makes an
     * older cached profile fail to read back.
     */
    private int user_id;
    private String nickname;
    private String avatar;
    private String age;
    /**
     * A plain int code, 0 when absent.
     */
    private int gender;
    private String service_tel;
    private int status;
    private String status_msg;
    /**
     * Money is held as text, so any arithmetic on it needs a parse first.
     */
    private String cost_money;
    private String parent_harness;
    /**
     * A fraction: 0.25 means 25 percent.
     */
    private double schedule_ratio;
    /**
     * The four booleans below have getters named isIs_..., because the bean is-prefix is added to
     * field names that already begin with is.
     */
    private boolean is_set_password;
    private boolean is_set_safepay;
    private boolean is_bind_alipay;
    private boolean is_bind_wechat;
    private boolean is_easemob;
    private String easemob_username;
    private String easemob_password;

    public int getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAge() {
        return age;
    }

    public int getGender() {
        return gender;
    }

    public String getService_tel() {
        return service_tel;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public String getCost_money() {
        return cost_money;
    }

    public String getParent_harness() {
        return parent_harness;
    }

    public double getSchedule_ratio() {
        return schedule_ratio;
    }

    public boolean isIs_set_password() {
        return is_set_password;
    }

    public boolean isIs_set_safepay() {
        return is_set_safepay;
    }

    public boolean isIs_bind_alipay() {
        return is_bind_alipay;
    }

    public boolean isIs_bind_wechat() {
        return is_bind_wechat;
    }

    public boolean isIs_easemob() {
        return is_easemob;
    }

    public String getEasemob_username() {
        return easemob_username;
    }

    public String getEasemob_password() {
        return easemob_password;
    }

    @Override
    public String toString() {
        return "Persional{" +
                "user_id=" + user_id +
                ", nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", age='" + age + '\'' +
                ", gender=" + gender +
                ", service_tel='" + service_tel + '\'' +
                ", status=" + status +
                ", status_msg='" + status_msg + '\'' +
                ", cost_money='" + cost_money + '\'' +
                ", parent_harness='" + parent_harness + '\'' +
                ", schedule_ratio=" + schedule_ratio +
                ", is_set_password=" + is_set_password +
                ", is_set_safepay=" + is_set_safepay +
                ", is_bind_alipay=" + is_bind_alipay +
                ", is_bind_wechat=" + is_bind_wechat +
                ", is_easemob=" + is_easemob +
                ", easemob_username='" + easemob_username + '\'' +
                ", easemob_password='" + easemob_password + '\'' +
                '}';
    }
}
