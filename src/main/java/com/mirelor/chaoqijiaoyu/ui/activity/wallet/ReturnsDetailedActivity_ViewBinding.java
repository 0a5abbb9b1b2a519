/*
 * Links the earnings-detail activity's view fields to their layout views and releases them
 * afterwards. The single-argument constructor searches the window's decor view, while the
 * two-argument form accepts any root. unbind() clears the target reference and every field, and
 * only the first call succeeds.
 */
package com.mirelor.chaoqijiaoyu.ui.activity.wallet;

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

public class ReturnsDetailedActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); that null state is what blocks a second unbind().
   */
  private ReturnsDetailedActivity target;

  @UiThread
  public ReturnsDetailedActivity_ViewBinding(ReturnsDetailedActivity target) {
    // Depends on the content view already being in the window, otherwise none of the required ids
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnsDetailedActivity_ViewBinding(ReturnsDetailedActivity target, View source) {
    this.target = target;

    // A missing id or wrong view class raises an exception that quotes the field name given here.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvTheEditor = Utils.findRequiredViewAsType(source, R.id.tv_the_editor, "field 'tvTheEditor'", TextView.class);
    target.imgSubtitle = Utils.findRequiredViewAsType(source, R.id.img_subtitle, "field 'imgSubtitle'", ImageView.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", RelativeLayout.class);
    target.recClasses = Utils.findRequiredViewAsType(source, R.id.rec_classes, "field 'recClasses'", RecyclerView.class);
    target.retd = Utils.findRequiredViewAsType(source, R.id.retd, "field 'retd'", ImageView.class);
    target.llNulls = Utils.findRequiredViewAsType(source, R.id.ll_nulls, "field 'llNulls'", LinearLayout.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnsDetailedActivity target = this.target;
    // Repeated unbinding fails loudly here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this object no longer holds the activity.
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvTheEditor = null;
    target.imgSubtitle = null;
    target.viewTitle = null;
    target.recClasses = null;
    target.retd = null;
    target.llNulls = null;
    target.srf = null;
  }
}
