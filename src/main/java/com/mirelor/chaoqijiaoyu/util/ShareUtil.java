/*
 * Shares a webpage card through ShareSDK to WeChat chat or WeChat Moments. It sets the title, text
 * and URL, and adds a local image path or an image URL only when that value is non-empty.
 */
package com.mirelor.chaoqijiaoyu.util;

import android.content.Context;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 用 ShareSDK 分享网页到微信。
 */
public class ShareUtil {

    /**
     * @param platform 0 微信好友, 2 微信朋友圈
     */
    public static void ShareToArrorPT(Context context, String url, String imagePath, String title, String text,
                                      String imageUrl, int platform, PlatformActionListener listener) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(title);
        sp.setText(text);
        sp.setUrl(url);
        if (!TextUtils.isEmpty(imagePath)) {
            sp.setImagePath(imagePath);
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            sp.setImageUrl(imageUrl);
        }
        // Only 2 selects Moments; 0 and any other value go to the Wechat platform.
        Platform plat = ShareSDK.getPlatform(platform == 2 ? "WechatMoments" : "Wechat");
        plat.setPlatformActionListener(listener);
        plat.share(sp);
    }
}
