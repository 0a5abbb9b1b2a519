/*
 * Assigns AllCOmmentsActivity's eight annotated view fields from a layout and clears them again.
 * Unlike the about screen's binding, it attaches no listeners, so unbind only nulls the fields
 * after checking that it has not already run.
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

public class AllCOmmentsActivity_ViewBinding implements Unbinder {
  private AllCOmmentsActivity target;

  @UiThread
  public AllCOmmentsActivity_ViewBinding(AllCOmmentsActivity target) {
    // Delegates to the two-argument constructor, using the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllCOmmentsActivity_ViewBinding(AllCOmmentsActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout change shows up here rather than later.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvTheEditor = Utils.findRequiredViewAsType(source, R.id.tv_the_editor, "field 'tvTheEditor'", TextView.class);
    target.imgSubtitle = Utils.findRequiredViewAsType(source, R.id.img_subtitle, "field 'imgSubtitle'", ImageView.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", RelativeLayout.class);
    target.recTya = Utils.findRequiredViewAsType(source, R.id.rec_tya, "field 'recTya'", RecyclerView.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCOmmentsActivity target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references; the activity must not use
    // them afterwards.
    target.llBack = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvTheEditor = null;
    target.imgSubtitle = null;
    target.viewTitle = null;
    target.recTya = null;
    target.srf = null;
  }
}
