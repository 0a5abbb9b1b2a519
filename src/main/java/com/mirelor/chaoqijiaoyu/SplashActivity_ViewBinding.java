/*
 * Binds SplashActivity's WecomeBg field to the ImageView with id WecomeBg. The view is found in
 * the window's decor view unless a source view is given. unbind clears the field, and a second
 * unbind throws because target is already null.
 */
package com.mirelor.chaoqijiaoyu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.WecomeBg = Utils.findRequiredViewAsType(source, R.id.WecomeBg, "field 'WecomeBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.WecomeBg = null;
  }
}
