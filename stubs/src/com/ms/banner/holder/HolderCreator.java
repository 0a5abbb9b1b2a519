/** Stand-in for the banner library's HolderCreator: supplies the view holder for the pages. */
package com.ms.banner.holder;

public interface HolderCreator<VH extends BannerViewHolder> {
    VH createViewHolder();
}
