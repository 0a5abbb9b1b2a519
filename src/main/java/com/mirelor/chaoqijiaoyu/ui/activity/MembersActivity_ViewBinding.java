/*
 * Fills MembersActivity's eight bound view fields from a view hierarchy and clears them again on
 * unbind. No click listeners are attached here, so the back button's listener comes from the
 * activity's own code. The one-argument constructor roots lookups at the window's decor view; each
 * lookup throws if the id is missing or the view is of the wrong type.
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

public class MembersActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; nulled by unbind so a second unbind call throws.
   */
  private MembersActivity target;

  @UiThread
  public MembersActivity_ViewBinding(MembersActivity target) {
    // Needs the activity's content view already set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembersActivity_ViewBinding(MembersActivity target, View source) {
    this.target = target;

    // Every field is required: a missing id or a mismatched view class throws at bind time with
    // the field name in the message.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.imgSubtitle = Utils.findRequiredViewAsType(source, R.id.img_subtitle, "field 'imgSubtitle'", ImageView.class);
    target.recTer = Utils.findRequiredViewAsType(source, R.id.rec_ter, "field 'recTer'", RecyclerView.class);
    target.tvTotalMine = Utils.findRequiredViewAsType(source, R.id.tv_total_mine, "field 'tvTotalMine'", TextView.class);
    target.tvTheEditor = Utils.findRequiredViewAsType(source, R.id.tv_the_editor, "field 'tvTheEditor'", TextView.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MembersActivity target = this.target;
    // A repeated unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.llBack = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.imgSubtitle = null;
    target.recTer = null;
    target.tvTotalMine = null;
    target.tvTheEditor = null;
    target.viewTitle = null;
  }
}
