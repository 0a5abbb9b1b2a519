/*
 * Finds ten views under a root view by resource id and stores them in the given fragment's fields,
 * among them a bridge web view and a progress bar, then nulls those fields on unbind. Binding
 * belongs after the layout is inflated, and unbind is a one-shot call.
 */
package com.mirelor.chaoqijiaoyu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.jsbridge.BridgeWebView;

public class MallFragment_ViewBinding implements Unbinder {
  private MallFragment target;

  @UiThread
  public MallFragment_ViewBinding(MallFragment target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvTheEditor = Utils.findRequiredViewAsType(source, R.id.tv_the_editor, "field 'tvTheEditor'", TextView.class);
    target.imgSubtitle = Utils.findRequiredViewAsType(source, R.id.img_subtitle, "field 'imgSubtitle'", ImageView.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The field is webView while the id is My_WebView, since field and id names need not match and
    // only the id and class are checked.
    target.webView = Utils.findRequiredViewAsType(source, R.id.My_WebView, "field 'webView'", BridgeWebView.class);
    target.CLick = Utils.findRequiredViewAsType(source, R.id.CLick, "field 'CLick'", ImageView.class);
    // Unlike the other lookups this one takes no class, so any View is accepted and only the
    // view's presence is checked.
    target.viewTopter = Utils.findRequiredView(source, R.id.view_topter, "field 'viewTopter'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MallFragment target = this.target;
    // The first call nulled target, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvTheEditor = null;
    target.imgSubtitle = null;
    target.viewTitle = null;
    target.progressBar = null;
    target.webView = null;
    target.CLick = null;
    target.viewTopter = null;
  }
}
