/*
 * Connects MoreClassesActivity's @BindView fields to views by id and clears them again on unbind.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirelor.chaoqijiaoyu.R;

public class MoreClassesActivity_ViewBinding implements Unbinder {
  private MoreClassesActivity target;

  @UiThread
  public MoreClassesActivity_ViewBinding(MoreClassesActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreClassesActivity_ViewBinding(MoreClassesActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is missing or the view is
    // of another type, so a layout without these ids stops binding at once.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.imgSubtitle = Utils.findRequiredViewAsType(source, R.id.img_subtitle, "field 'imgSubtitle'", ImageView.class);
    target.recClasses = Utils.findRequiredViewAsType(source, R.id.rec_classes, "field 'recClasses'", RecyclerView.class);
    target.tvTheEditor = Utils.findRequiredViewAsType(source, R.id.tv_the_editor, "field 'tvTheEditor'", TextView.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", RelativeLayout.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
    target.llNulls = Utils.findRequiredViewAsType(source, R.id.ll_nulls, "field 'llNulls'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreClassesActivity target = this.target;
    // A second unbind throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail before it touches fields.
    this.target = null;

    // Drops the activity's references to its views after unbind.
    target.llBack = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.imgSubtitle = null;
    target.recClasses = null;
    target.tvTheEditor = null;
    target.viewTitle = null;
    target.srf = null;
    target.llNulls = null;
  }
}
