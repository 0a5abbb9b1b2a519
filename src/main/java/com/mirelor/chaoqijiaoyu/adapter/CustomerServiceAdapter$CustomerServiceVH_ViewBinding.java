/*
 * Connects one CustomerServiceVH row to its views. The constructor finds each view under source by
 * id and stores it in the holder's matching field, and unbind sets those fields back to null. The
 * target field also records whether the binding is still live: it is set in the constructor and
 * cleared by the first unbind.
 */
package com.mirelor.chaoqijiaoyu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.mirelor.chaoqijiaoyu.R;

public class CustomerServiceAdapter$CustomerServiceVH_ViewBinding implements Unbinder {
  private CustomerServiceAdapter.CustomerServiceVH target;

  @UiThread
  public CustomerServiceAdapter$CustomerServiceVH_ViewBinding(
      CustomerServiceAdapter.CustomerServiceVH target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name is used in that error message.
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.nums = Utils.findRequiredViewAsType(source, R.id.nums, "field 'nums'", SuperTextView.class);
    // click is kept as a plain View, so any kind of view carrying this id is accepted.
    target.click = Utils.findRequiredView(source, R.id.click, "field 'click'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceAdapter.CustomerServiceVH target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLogo = null;
    target.title = null;
    target.content = null;
    target.nums = null;
    target.click = null;
  }
}
