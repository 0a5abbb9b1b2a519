/*
 * Binds and unbinds TensentWebActivity's annotated view fields. The constructor looks up each id
 * in the source view and stores it in the matching field, and unbind sets all of them back to null
 * and drops target, so a second unbind throws.
 */
package com.mirelor.chaoqijiaoyu.tensent;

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

public class TensentWebActivity_ViewBinding implements Unbinder {
  private TensentWebActivity target;

  @UiThread
  public TensentWebActivity_ViewBinding(TensentWebActivity target) {
    // With no source given, the lookups search the window's decor view, so the activity's content
    // has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TensentWebActivity_ViewBinding(TensentWebActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, so a layout without one of these ids fails right here.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.imgSubtitle = Utils.findRequiredViewAsType(source, R.id.img_subtitle, "field 'imgSubtitle'", ImageView.class);
    target.mViewParent = Utils.findRequiredViewAsType(source, R.id.webView1, "field 'mViewParent'", FrameLayout.class);
    target.tvTheEditor = Utils.findRequiredViewAsType(source, R.id.tv_the_editor, "field 'tvTheEditor'", TextView.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TensentWebActivity target = this.target;
    // target is null only after an earlier unbind, which makes that second call an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.imgSubtitle = null;
    target.mViewParent = null;
    target.tvTheEditor = null;
    target.viewTitle = null;
  }
}
