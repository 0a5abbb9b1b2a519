/*
 * Sets VideoOneFragment's single RecyclerView field from a root view through a required
 * ButterKnife lookup and clears it on unbind. A second unbind throws because the stored target is
 * already null.
 */
package com.mirelor.chaoqijiaoyu.ui.fragment.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirelor.chaoqijiaoyu.R;

public class VideoOneFragment_ViewBinding implements Unbinder {
  private VideoOneFragment target;

  @UiThread
  public VideoOneFragment_ViewBinding(VideoOneFragment target, View source) {
    this.target = target;

    // The lookup fails with an exception if rec_video_buy is missing or is not a RecyclerView.
    target.recVideoBuy = Utils.findRequiredViewAsType(source, R.id.rec_video_buy, "field 'recVideoBuy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoOneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recVideoBuy = null;
  }
}
