/*
 * Finds each view that PreschoolActivity binds by id within a root view, and assigns it to the
 * matching activity field. unbind clears those fields again. The one-argument constructor uses the
 * activity window's decor view as the root. findRequiredViewAsType receives a description of each
 * field for the error it raises when a view is missing or has the wrong type.
 */
package com.mirelor.chaoqijiaoyu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirelor.chaoqijiaoyu.R;

public class PreschoolActivity_ViewBinding implements Unbinder {
  private PreschoolActivity target;

  @UiThread
  public PreschoolActivity_ViewBinding(PreschoolActivity target) {
    // Requires the activity's content view to be set already, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreschoolActivity_ViewBinding(PreschoolActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.imgSubtitle = Utils.findRequiredViewAsType(source, R.id.img_subtitle, "field 'imgSubtitle'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_research, "field 'etSearch'", EditText.class);
    target.recEntity = Utils.findRequiredViewAsType(source, R.id.rec_tya, "field 'recEntity'", RecyclerView.class);
    target.tvTheEditor = Utils.findRequiredViewAsType(source, R.id.tv_the_editor, "field 'tvTheEditor'", TextView.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", RelativeLayout.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
    target.llNulls = Utils.findRequiredViewAsType(source, R.id.ll_nulls, "field 'llNulls'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreschoolActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the activity is no longer referenced from here even
    // while its fields are being nulled.
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.imgSubtitle = null;
    target.etSearch = null;
    target.recEntity = null;
    target.tvTheEditor = null;
    target.viewTitle = null;
    target.srf = null;
    target.llNulls = null;
  }
}
