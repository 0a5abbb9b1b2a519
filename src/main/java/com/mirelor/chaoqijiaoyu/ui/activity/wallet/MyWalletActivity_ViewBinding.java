/*
 * Looks up each view of a MyWalletActivity by resource id and stores it in the matching field.
 * unbind clears those fields again. The single-argument constructor uses the activity's decor view
 * as the root, and the two-argument form takes any root view. All lookups are required: an absent
 * id or a view of another class throws during binding, so a layout change that drops or retypes
 * one of these views fails at once rather than leaving a null field.
 */
package com.mirelor.chaoqijiaoyu.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirelor.chaoqijiaoyu.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, which marks the binding as spent.
   */
  private MyWalletActivity target;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target, View source) {
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAllMuch = Utils.findRequiredViewAsType(source, R.id.tv_all_much, "field 'tvAllMuch'", TextView.class);
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tvHistory'", TextView.class);
    // tvCanable is bound here. The activity both writes the available amount into it and reads
    // that amount back from it.
    target.tvCanable = Utils.findRequiredViewAsType(source, R.id.tv_canable, "field 'tvCanable'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvTheEditor = Utils.findRequiredViewAsType(source, R.id.tv_the_editor, "field 'tvTheEditor'", TextView.class);
    target.imgSubtitle = Utils.findRequiredViewAsType(source, R.id.img_subtitle, "field 'imgSubtitle'", ImageView.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", RelativeLayout.class);
    target.tvTop1 = Utils.findRequiredViewAsType(source, R.id.tv_top1, "field 'tvTop1'", TextView.class);
    target.igC1 = Utils.findRequiredViewAsType(source, R.id.ig_c1, "field 'igC1'", ImageView.class);
    target.tvNums1 = Utils.findRequiredViewAsType(source, R.id.tv_nums1, "field 'tvNums1'", TextView.class);
    // rl1 and rl2 are bound, although the activity attaches its click listeners by finding the
    // same ids again.
    target.rl1 = Utils.findRequiredViewAsType(source, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
    target.tvTop2 = Utils.findRequiredViewAsType(source, R.id.tv_top2, "field 'tvTop2'", TextView.class);
    target.igC2 = Utils.findRequiredViewAsType(source, R.id.ig_c2, "field 'igC2'", ImageView.class);
    target.tvNums2 = Utils.findRequiredViewAsType(source, R.id.tv_nums2, "field 'tvNums2'", TextView.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // The last required lookup. Adding a view to the layout needs a matching line here and in
    // unbind.
    target.btnEApply = Utils.findRequiredViewAsType(source, R.id.btn_e_apply, "field 'btnEApply'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second call to unbind throws, since target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so that re-entry fails the check above before any field is touched.
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvAllMuch = null;
    target.tvHistory = null;
    target.tvCanable = null;
    target.tvSubtitle = null;
    target.tvTheEditor = null;
    target.imgSubtitle = null;
    target.viewTitle = null;
    target.tvTop1 = null;
    target.igC1 = null;
    target.tvNums1 = null;
    target.rl1 = null;
    target.tvTop2 = null;
    target.igC2 = null;
    target.tvNums2 = null;
    target.rl2 = null;
    target.scrollView = null;
    target.btnEApply = null;
  }
}
