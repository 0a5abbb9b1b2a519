/*
 * Binds CompositionActivity's title bar, member list and empty-state text by resource id, and
 * clears them in unbind(). The one-argument constructor searches the window decor view; the
 * two-argument one searches a given root. Every lookup is required and type-checked, so the layout
 * must be inflated before construction.
 */
package com.mirelor.chaoqijiaoyu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirelor.chaoqijiaoyu.R;

public class CompositionActivity_ViewBinding implements Unbinder {
  /**
   * Target activity. It becomes null in unbind(), and that null is what marks the bindings as
   * cleared.
   */
  private CompositionActivity target;

  @UiThread
  public CompositionActivity_ViewBinding(CompositionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompositionActivity_ViewBinding(CompositionActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class stops construction. The quoted text names the
    // field in the error.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.imgSubtitle = Utils.findRequiredViewAsType(source, R.id.img_subtitle, "field 'imgSubtitle'", ImageView.class);
    // The list is bound from rec_coms into the field named recyclerView; the field name and the id
    // differ.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rec_coms, "field 'recyclerView'", RecyclerView.class);
    target.tvTheEditor = Utils.findRequiredViewAsType(source, R.id.tv_the_editor, "field 'tvTheEditor'", TextView.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", RelativeLayout.class);
    target.tvNull = Utils.findRequiredViewAsType(source, R.id.tv_null, "field 'tvNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompositionActivity target = this.target;
    // target is cleared before the fields are nulled, so a second unbind() throws rather than
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.imgSubtitle = null;
    target.recyclerView = null;
    target.tvTheEditor = null;
    target.viewTitle = null;
    target.tvNull = null;
  }
}
