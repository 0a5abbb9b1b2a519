/*
 * Sets VideoTwoFragment's one RecyclerView field from the root view by a required lookup and nulls
 * it on unbind. Calling unbind twice throws IllegalStateException.
 */
package com.mirelor.chaoqijiaoyu.ui.fragment.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirelor.chaoqijiaoyu.R;

public class VideoTwoFragment_ViewBinding implements Unbinder {
  private VideoTwoFragment target;

  @UiThread
  public VideoTwoFragment_ViewBinding(VideoTwoFragment target, View source) {
    this.target = target;

    // This uses the same rec_video_buy id as VideoOneFragment's binding, so each fragment's own
    // layout must contain that id.
    target.recVideoBuy = Utils.findRequiredViewAsType(source, R.id.rec_video_buy, "field 'recVideoBuy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoTwoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recVideoBuy = null;
  }
}
