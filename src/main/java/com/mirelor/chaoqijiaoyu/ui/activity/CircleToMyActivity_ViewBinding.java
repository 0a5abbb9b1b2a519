/*
 * Connects CircleToMyActivity's annotated fields to views and later releases them. The constructor
 * finds each id inside a root view, which is the window's decor view by default. It casts each
 * view to its field's type and writes it straight into the activity. unbind nulls every field and
 * drops the activity reference. It can succeed only once per binder.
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

public class CircleToMyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between binding and unbind; null afterwards marks the bindings as cleared.
   */
  private CircleToMyActivity target;

  @UiThread
  public CircleToMyActivity_ViewBinding(CircleToMyActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleToMyActivity_ViewBinding(CircleToMyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or has the wrong type, naming the field in
    // the message, e.g. "field 'llBack'".
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.imgSubtitle = Utils.findRequiredViewAsType(source, R.id.img_subtitle, "field 'imgSubtitle'", ImageView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvNm = Utils.findRequiredViewAsType(source, R.id.tv_nm, "field 'tvNm'", TextView.class);
    target.tvWhat = Utils.findRequiredViewAsType(source, R.id.tv_what, "field 'tvWhat'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rec_content, "field 'recyclerView'", RecyclerView.class);
    target.tvTheEditor = Utils.findRequiredViewAsType(source, R.id.tv_the_editor, "field 'tvTheEditor'", TextView.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleToMyActivity target = this.target;
    // A second unbind call fails here instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so the binder keeps no link to the activity.
    this.target = null;

    // Each field assigned in the constructor is nulled here; a newly bound field needs a line in
    // both places, or the activity keeps holding that view.
    target.llBack = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.imgSubtitle = null;
    target.imgIcon = null;
    target.tvNm = null;
    target.tvWhat = null;
    target.recyclerView = null;
    target.tvTheEditor = null;
    target.viewTitle = null;
  }
}
