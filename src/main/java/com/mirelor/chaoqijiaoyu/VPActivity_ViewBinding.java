/*
 * Binds VPActivity's homeVp and pageBottom fields to the views with ids home_Vp and pageBottom. By
 * default the views are looked up under the window's decor view. unbind clears both fields and the
 * stored target, so a second unbind throws IllegalStateException.
 */
package com.mirelor.chaoqijiaoyu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirelor.chaoqijiaoyu.view.kmm.NoScrollViewPager;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class VPActivity_ViewBinding implements Unbinder {
  private VPActivity target;

  @UiThread
  public VPActivity_ViewBinding(VPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VPActivity_ViewBinding(VPActivity target, View source) {
    this.target = target;

    // ButterKnife throws if the view is missing or has another type, and the error message names
    // the field.
    target.homeVp = Utils.findRequiredViewAsType(source, R.id.home_Vp, "field 'homeVp'", NoScrollViewPager.class);
    target.pageBottom = Utils.findRequiredViewAsType(source, R.id.pageBottom, "field 'pageBottom'", PageNavigationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeVp = null;
    target.pageBottom = null;
  }
}
