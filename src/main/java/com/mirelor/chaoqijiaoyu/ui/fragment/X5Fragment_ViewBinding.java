/*
 * Attaches seven header and container views of an X5Fragment, found by id in a given root view, to
 * the fragment's fields, and detaches them in unbind. Binding happens entirely in the constructor
 * and needs every id to be present with the matching view class. After unbind the target and all
 * fields are null, and calling unbind again throws instead of silently passing.
 */
package com.mirelor.chaoqijiaoyu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirelor.chaoqijiaoyu.R;

public class X5Fragment_ViewBinding implements Unbinder {
  private X5Fragment target;

  @UiThread
  public X5Fragment_ViewBinding(X5Fragment target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.imgSubtitle = Utils.findRequiredViewAsType(source, R.id.img_subtitle, "field 'imgSubtitle'", ImageView.class);
    target.tvTheEditor = Utils.findRequiredViewAsType(source, R.id.tv_the_editor, "field 'tvTheEditor'", TextView.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", RelativeLayout.class);
    // The field mViewParent gets a FrameLayout (id webView1) that acts as a container, not a web
    // view itself.
    target.mViewParent = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'mViewParent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    X5Fragment target = this.target;
    // This null check is what makes a repeated unbind fail; the local copy keeps the fragment
    // reachable for the field clearing below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.imgSubtitle = null;
    target.tvTheEditor = null;
    target.viewTitle = null;
    target.mViewParent = null;
  }
}
