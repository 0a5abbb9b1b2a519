/*
 * Wires an EmptyActivity to its layout through ButterKnife: the constructor looks up each required
 * view under the given root, stores it in the matching field of the activity, and gives the CLick
 * image a click listener that forwards to the activity's onViewClicked. unbind undoes this by
 * clearing the fields and the listener, and it can run only once per binding.
 */
package com.mirelor.chaoqijiaoyu.videoview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.jsbridge.BridgeWebView;

public class EmptyActivity_ViewBinding implements Unbinder {
  private EmptyActivity target;

  private View cLickView;

  @UiThread
  public EmptyActivity_ViewBinding(EmptyActivity target) {
    // With no explicit root, views are searched under the window's decor view, so the activity's
    // content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmptyActivity_ViewBinding(final EmptyActivity target, View source) {
    this.target = target;

    View view;
    target.webView = Utils.findRequiredViewAsType(source, R.id.My_WebView, "field 'webView'", BridgeWebView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvTheEditor = Utils.findRequiredViewAsType(source, R.id.tv_the_editor, "field 'tvTheEditor'", TextView.class);
    target.imgSubtitle = Utils.findRequiredViewAsType(source, R.id.img_subtitle, "field 'imgSubtitle'", ImageView.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.CLick, "field 'CLick' and method 'onViewClicked'");
    target.CLick = Utils.castView(view, R.id.CLick, "field 'CLick'", ImageView.class);
    // The same view is kept here as well as in the activity's field, so unbind can still detach
    // the listener after the activity field is cleared.
    cLickView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the
    // previous one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmptyActivity target = this.target;
    // A second call finds target already null and throws, so the listener cleanup below never runs
    // on a cleared cLickView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvTheEditor = null;
    target.imgSubtitle = null;
    target.viewTitle = null;
    target.CLick = null;
    target.progressBar = null;

    cLickView.setOnClickListener(null);
    cLickView = null;
  }
}
