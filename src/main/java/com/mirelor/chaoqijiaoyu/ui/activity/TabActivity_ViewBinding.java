/*
 * Connects each of TabActivity's twelve view fields to its view by id under a root view, casting
 * it to the field's type, and clears them again in unbind. The one-argument constructor uses the
 * window's decor view as that root.
 */
package com.mirelor.chaoqijiaoyu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirelor.chaoqijiaoyu.R;

public class TabActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks bindings already cleared.
   */
  private TabActivity target;

  @UiThread
  public TabActivity_ViewBinding(TabActivity target) {
    // The decor view is the root, so the lookups reach the views of the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TabActivity_ViewBinding(TabActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has another view type, and the quoted
    // field name goes into that error message.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvTheEditor = Utils.findRequiredViewAsType(source, R.id.tv_the_editor, "field 'tvTheEditor'", TextView.class);
    target.imgSubtitle = Utils.findRequiredViewAsType(source, R.id.img_subtitle, "field 'imgSubtitle'", ImageView.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", RelativeLayout.class);
    target.rcTab = Utils.findRequiredViewAsType(source, R.id.rc_tab, "field 'rcTab'", RecyclerView.class);
    target.frameTab = Utils.findRequiredViewAsType(source, R.id.frame_tab, "field 'frameTab'", FrameLayout.class);
    target.etResearch = Utils.findRequiredViewAsType(source, R.id.et_research, "field 'etResearch'", EditText.class);
    target.recEntity = Utils.findRequiredViewAsType(source, R.id.rec_entity, "field 'recEntity'", RecyclerView.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
    target.llNulls = Utils.findRequiredViewAsType(source, R.id.ll_nulls, "field 'llNulls'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabActivity target = this.target;
    // A second call fails here, so unbind can succeed only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so a later call hits the check above.
    this.target = null;

    // Clearing the fields leaves the activity holding no view references after unbind.
    target.llBack = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvTheEditor = null;
    target.imgSubtitle = null;
    target.viewTitle = null;
    target.rcTab = null;
    target.frameTab = null;
    target.etResearch = null;
    target.recEntity = null;
    target.srf = null;
    target.llNulls = null;
  }
}
