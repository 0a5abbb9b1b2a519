/*
 * Connects a SmallVideoActivity to its layout with ButterKnife: the player and the back text view
 * go into the activity's fields, and the download view gets a click listener that calls
 * onViewClicked. unbind clears the fields and the listener, and it throws if called a second time.
 */
package com.mirelor.chaoqijiaoyu.videoview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirelor.chaoqijiaoyu.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class SmallVideoActivity_ViewBinding implements Unbinder {
  private SmallVideoActivity target;

  private View tvDownloadView;

  @UiThread
  public SmallVideoActivity_ViewBinding(SmallVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmallVideoActivity_ViewBinding(final SmallVideoActivity target, View source) {
    this.target = target;

    View view;
    target.jCVideoPlayer = Utils.findRequiredViewAsType(source, R.id.jiecaovideo, "field 'jCVideoPlayer'", JCVideoPlayer.class);
    target.tComeback = Utils.findRequiredViewAsType(source, R.id.t_comeback, "field 'tComeback'", TextView.class);
    // The download view has no field on the activity, so it is kept only in tvDownloadView, where
    // unbind can find it to remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_download, "method 'onViewClicked'");
    tvDownloadView = view;
    // The debouncing listener drops repeat taps until the main thread has handled the previous
    // one, so a quick double tap starts one download check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SmallVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jCVideoPlayer = null;
    target.tComeback = null;

    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
  }
}
