/*
 * Looks up the five text views of a ReturnsDetailedAadpter.ReturnVH holder by id and stores them
 * in its fields, and unbind sets those fields back to null. Binding happens once, in the
 * constructor. unbind clears the target reference first, so a second call throws
 * IllegalStateException instead of running again.
 */
package com.mirelor.chaoqijiaoyu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirelor.chaoqijiaoyu.R;

public class ReturnsDetailedAadpter$ReturnVH_ViewBinding implements Unbinder {
  private ReturnsDetailedAadpter.ReturnVH target;

  @UiThread
  public ReturnsDetailedAadpter$ReturnVH_ViewBinding(ReturnsDetailedAadpter.ReturnVH target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not a TextView, and the
    // quoted field name appears in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTgs = Utils.findRequiredViewAsType(source, R.id.tv_tgs, "field 'tvTgs'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvMuch = Utils.findRequiredViewAsType(source, R.id.tv_much, "field 'tvMuch'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnsDetailedAadpter.ReturnVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the holder's fields are null, so any later access to them through the holder
    // fails.
    target.tvName = null;
    target.tvTime = null;
    target.tvTgs = null;
    target.tvReason = null;
    target.tvMuch = null;
  }
}
