/*
 * Looks up TempertoryActivity's edit text and button by id and stores them in its fields. unbind
 * sets them back to null and throws if it is called twice. No listeners are attached here.
 */
package com.mirelor.chaoqijiaoyu.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirelor.chaoqijiaoyu.R;

public class TempertoryActivity_ViewBinding implements Unbinder {
  private TempertoryActivity target;

  @UiThread
  public TempertoryActivity_ViewBinding(TempertoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TempertoryActivity_ViewBinding(TempertoryActivity target, View source) {
    this.target = target;

    // Throws if R.id.edittext is missing from the root or is not an AppCompatEditText.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'editText'", AppCompatEditText.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TempertoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.btn = null;
  }
}
