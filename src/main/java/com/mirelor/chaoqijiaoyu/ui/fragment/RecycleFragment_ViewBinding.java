/*
 * Binds a RecycleFragment's five view fields to views looked up by id in a given root view, using
 * ButterKnife's Utils, and releases them later. The constructor fills every field at once. unbind
 * must run only once: it nulls the stored target and each field, so a second call finds the target
 * null and throws IllegalStateException.
 */
package com.mirelor.chaoqijiaoyu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.mirelor.chaoqijiaoyu.R;

public class RecycleFragment_ViewBinding implements Unbinder {
  private RecycleFragment target;

  @UiThread
  public RecycleFragment_ViewBinding(RecycleFragment target, View source) {
    this.target = target;

    // Each required lookup throws if source has no view with that id or the view is not of the
    // requested class; the quoted string names the field in that error.
    target.tvSearches = Utils.findRequiredViewAsType(source, R.id.tv_searches, "field 'tvSearches'", TextView.class);
    target.msgMark = Utils.findRequiredViewAsType(source, R.id.msg_mark, "field 'msgMark'", RoundedImageView.class);
    target.rlTs = Utils.findRequiredViewAsType(source, R.id.rl_ts, "field 'rlTs'", RelativeLayout.class);
    target.recEntity = Utils.findRequiredViewAsType(source, R.id.rec_entity, "field 'recEntity'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_research, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecycleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so this binding holds no reference to the fragment
    // after unbind.
    this.target = null;

    target.tvSearches = null;
    target.msgMark = null;
    target.rlTs = null;
    target.recEntity = null;
    target.etSearch = null;
  }
}
