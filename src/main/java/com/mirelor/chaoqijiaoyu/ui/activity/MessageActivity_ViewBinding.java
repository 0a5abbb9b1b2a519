/*
 * Fills MessageActivity's eight bound view fields, including the ViewPager and the MagicIndicator
 * tab strip, from a view hierarchy and clears them on unbind. The one-argument constructor roots
 * lookups at the window's decor view; each lookup throws when the id is missing or the view's
 * class does not match the field. No listeners are attached here, so the back button and tab
 * clicks are wired by the activity itself.
 */
package com.mirelor.chaoqijiaoyu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.view.magic.MagicIndicator;

public class MessageActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled; nulled by unbind, which makes a second unbind throw.
   */
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // Needs the activity's content view already set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.imgSubtitle = Utils.findRequiredViewAsType(source, R.id.img_subtitle, "field 'imgSubtitle'", ImageView.class);
    // MagicIndicator is a custom view class, so the type check confirms the layout uses that class
    // under this id.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_view, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_tmps, "field 'viewPager'", ViewPager.class);
    target.tvTheEditor = Utils.findRequiredViewAsType(source, R.id.tv_the_editor, "field 'tvTheEditor'", TextView.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // A repeated unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, including the pager and
    // indicator.
    target.llBack = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.imgSubtitle = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.tvTheEditor = null;
    target.viewTitle = null;
  }
}
