/*
 * Fills the two view fields of a NewClassAdapter.NewClsVH holder by looking up their ids in the
 * item view, and clears them again on unbind. The constructor must run first. unbind clears the
 * target reference before the fields, so a second call throws IllegalStateException.
 */
package com.mirelor.chaoqijiaoyu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirelor.chaoqijiaoyu.R;

public class NewClassAdapter$NewClsVH_ViewBinding implements Unbinder {
  private NewClassAdapter.NewClsVH target;

  @UiThread
  public NewClassAdapter$NewClsVH_ViewBinding(NewClassAdapter.NewClsVH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, and its error message names the field.
    target.tvNewMore = Utils.findRequiredViewAsType(source, R.id.tv_new_more, "field 'tvNewMore'", TextView.class);
    target.recNew = Utils.findRequiredViewAsType(source, R.id.rec_new, "field 'recNew'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewClassAdapter.NewClsVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewMore = null;
    target.recNew = null;
  }
}
