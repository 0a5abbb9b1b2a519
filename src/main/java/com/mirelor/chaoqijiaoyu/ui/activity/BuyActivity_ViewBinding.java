/*
 * ButterKnife's binding for BuyActivity. Its constructor looks up each of the twenty bound views
 * by id in a source view and stores it in the matching package-private field, and unbind clears
 * them again. The one-argument constructor uses the window's decor view as the source, and unbind
 * works only once.
 */
package com.mirelor.chaoqijiaoyu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirelor.chaoqijiaoyu.R;

public class BuyActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null so that a second call is detected.
   */
  private BuyActivity target;

  @UiThread
  public BuyActivity_ViewBinding(BuyActivity target) {
    // Looks up views in the whole window, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyActivity_ViewBinding(BuyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.imgSubtitle = Utils.findRequiredViewAsType(source, R.id.img_subtitle, "field 'imgSubtitle'", ImageView.class);
    target.recClasses = Utils.findRequiredViewAsType(source, R.id.rec_classes, "field 'recClasses'", RecyclerView.class);
    target.tvMuch = Utils.findRequiredViewAsType(source, R.id.tv_much, "field 'tvMuch'", TextView.class);
    target.tvPreferential = Utils.findRequiredViewAsType(source, R.id.tv_preferential, "field 'tvPreferential'", TextView.class);
    target.btnPayed = Utils.findRequiredViewAsType(source, R.id.btn_payed, "field 'btnPayed'", Button.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", RelativeLayout.class);
    target.tvTheEditor = Utils.findRequiredViewAsType(source, R.id.tv_the_editor, "field 'tvTheEditor'", TextView.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", RelativeLayout.class);
    target.imgSliben = Utils.findRequiredViewAsType(source, R.id.img_sliben, "field 'imgSliben'", ImageView.class);
    target.tvZytype = Utils.findRequiredViewAsType(source, R.id.tv_zytype, "field 'tvZytype'", TextView.class);
    target.tvBTitle = Utils.findRequiredViewAsType(source, R.id.tv_b_title, "field 'tvBTitle'", TextView.class);
    target.tvBMsg = Utils.findRequiredViewAsType(source, R.id.tv_b_msg, "field 'tvBMsg'", TextView.class);
    target.tvBFree = Utils.findRequiredViewAsType(source, R.id.tv_b_free, "field 'tvBFree'", TextView.class);
    // Here the id and field names differ: tv_pay_1 goes to tvPrice and tv_pay_2 to tvMarketPrice.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_1, "field 'tvPrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_2, "field 'tvMarketPrice'", TextView.class);
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
    target.llRet = Utils.findRequiredViewAsType(source, R.id.ll_ret, "field 'llRet'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the references to the views, so any use of them in BuyActivity
    // afterwards throws NullPointerException.
    target.llBack = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.imgSubtitle = null;
    target.recClasses = null;
    target.tvMuch = null;
    target.tvPreferential = null;
    target.btnPayed = null;
    target.layoutMain = null;
    target.tvTheEditor = null;
    target.viewTitle = null;
    target.imgSliben = null;
    target.tvZytype = null;
    target.tvBTitle = null;
    target.tvBMsg = null;
    target.tvBFree = null;
    target.tvPrice = null;
    target.tvMarketPrice = null;
    target.llPay = null;
    target.llRet = null;
  }
}
