/** Stand-in for the banner library's OnBannerClickListener: told which page was tapped. */
package com.ms.banner.listener;

public interface OnBannerClickListener {
    void onBannerClick(int position);
}
