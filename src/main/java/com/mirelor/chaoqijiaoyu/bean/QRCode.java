/*
 * Stores five String fields and a list of invite text lines, with an accessor pair per field and a
 * toString showing all six. Nothing here builds or checks an image: qrcode_image and code_url are
 * kept exactly as set.
 */
package com.mirelor.chaoqijiaoyu.bean;

import java.util.List;

public class QRCode {
    String code_url;
    String qrcode_image;
    String platform_name;
    String platform_logo;
    String nickname;
    /**
     * Null until set; the setter keeps the caller's list object and the getter hands it back, so
     * edits on either side are shared.
     */
    List<String> invite_text;

    /**
     * The invite_text list prints through its own toString, for example invite_text=[a, b] for a
     * two-line ArrayList, while null Strings print as 'null'.
     */
    @Override
    public String toString() {
        return "QRCode{" +
                "code_url='" + code_url + '\'' +
                ", qrcode_image='" + qrcode_image + '\'' +
                ", platform_name='" + platform_name + '\'' +
                ", platform_logo='" + platform_logo + '\'' +
                ", nickname='" + nickname + '\'' +
                ", invite_text=" + invite_text +
                '}';
    }

    public String getPlatform_name() {
        return platform_name;
    }

    public void setPlatform_name(String platform_name) {
        this.platform_name = platform_name;
    }

    public String getPlatform_logo() {
        return platform_logo;
    }

    public void setPlatform_logo(String platform_logo) {
        this.platform_logo = platform_logo;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public List<String> getInvite_text() {
        return invite_text;
    }

    public void setInvite_text(List<String> invite_text) {
        this.invite_text = invite_text;
    }

    public String getCode_url() {
        return code_url;
    }

    public void setCode_url(String code_url) {
        this.code_url = code_url;
    }

    public String getQrcode_image() {
        return qrcode_image;
    }

    public void setQrcode_image(String qrcode_image) {
        this.qrcode_image = qrcode_image;
    }
}
