/*
 * Looks up MyWebViewActivity's views by id under the given root, stores them in its fields, and
 * routes taps on the CLick view to onViewClicked. unbind undoes both. Create it once the layout is
 * set and call unbind exactly once, because a second call throws.
 */
package com.mirelor.chaoqijiaoyu.tools;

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

public class MyWebViewActivity_ViewBinding implements Unbinder {
  private MyWebViewActivity target;

  /**
   * Kept apart from target.CLick so unbind can still detach the listener after that field has been
   * cleared.
   */
  private View CLickView;

  @UiThread
  public MyWebViewActivity_ViewBinding(MyWebViewActivity target) {
    // When only the activity is given, the window's decor view is the root that is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWebViewActivity_ViewBinding(final MyWebViewActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, throws at once with the field named in the
    // message, instead of leaving a null field that fails later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.imgSubtitle = Utils.findRequiredViewAsType(source, R.id.img_subtitle, "field 'imgSubtitle'", ImageView.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", RelativeLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.My_WebView, "field 'webView'", BridgeWebView.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTheEditor = Utils.findRequiredViewAsType(source, R.id.tv_the_editor, "field 'tvTheEditor'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.viewTopter = Utils.findRequiredView(source, R.id.view_topter, "field 'viewTopter'");
    view = Utils.findRequiredView(source, R.id.CLick, "field 'CLick' and method 'onViewClicked'");
    target.CLick = Utils.castView(view, R.id.CLick, "field 'CLick'", ImageView.class);
    CLickView = view;
    // Debouncing drops a second tap that arrives before the main thread has handled the first, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWebViewActivity target = this.target;
    // target is set to null first, so a second unbind throws instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSubtitle = null;
    target.imgSubtitle = null;
    target.viewTitle = null;
    target.webView = null;
    target.llBack = null;
    target.tvTheEditor = null;
    target.progressBar = null;
    target.viewTopter = null;
    target.CLick = null;

    CLickView.setOnClickListener(null);
    CLickView = null;
  }
}
