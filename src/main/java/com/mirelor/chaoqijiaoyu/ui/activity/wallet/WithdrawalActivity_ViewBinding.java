/*
 * Looks up the withdrawal screen's views under a root view, stores them in the activity's fields,
 * and sends clicks on five of them (llBack, rlFifa, btnPayed, stvTx, tvClickCall) to the
 * activity's single onViewClicked handler. The constructor must run after the activity's layout is
 * in place, because every lookup is required and throws if an id is missing or has an unexpected
 * type. unbind undoes this by clearing the activity's fields and detaching the listeners, and it
 * may be called only once.
 */
package com.mirelor.chaoqijiaoyu.ui.activity.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.mirelor.chaoqijiaoyu.R;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards is how unbind detects that the bindings are already
   * cleared.
   */
  private WithdrawalActivity target;

  /**
   * Clickable views are also kept here so unbind can remove their listeners after the activity's
   * fields have been nulled.
   */
  private View llBackView;

  private View rlFifaView;

  private View btnPayedView;

  private View stvTxView;

  private View tvClickCallView;

  @UiThread
  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    // The window's decor view is used as the search root, so every id in the activity's content
    // can be found; setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is not found, and the description names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    // Checks that the found view is a LinearLayout and throws on a mismatch.
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // The debouncing listener stops a quick double tap from reaching the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All five listeners call this same method with the clicked view, so the activity must
        // tell them apart by the view's id.
        target.onViewClicked(clickedView);
      }
    });
    // Views that only show text or images get no listener; findRequiredViewAsType does the lookup
    // and the type check in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvTheEditor = Utils.findRequiredViewAsType(source, R.id.tv_the_editor, "field 'tvTheEditor'", TextView.class);
    target.imgSubtitle = Utils.findRequiredViewAsType(source, R.id.img_subtitle, "field 'imgSubtitle'", ImageView.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", RelativeLayout.class);
    target.imgPickes = Utils.findRequiredViewAsType(source, R.id.img_pickes, "field 'imgPickes'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_fifa, "field 'rlFifa' and method 'onViewClicked'");
    target.rlFifa = Utils.castView(view, R.id.rl_fifa, "field 'rlFifa'", RelativeLayout.class);
    rlFifaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Typed as EditText, so the layout element for et_muchet must be an EditText or a subclass of
    // it.
    target.etMuchet = Utils.findRequiredViewAsType(source, R.id.et_muchet, "field 'etMuchet'", EditText.class);
    target.tvPickes = Utils.findRequiredViewAsType(source, R.id.tv_pickes, "field 'tvPickes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_payed, "field 'btnPayed' and method 'onViewClicked'");
    target.btnPayed = Utils.castView(view, R.id.btn_payed, "field 'btnPayed'", Button.class);
    btnPayedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvSubline = Utils.findRequiredViewAsType(source, R.id.tv_subline, "field 'tvSubline'", TextView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.stv_tx, "field 'stvTx' and method 'onViewClicked'");
    // The cast fails unless the layout uses SuperTextView here rather than a plain TextView.
    target.stvTx = Utils.castView(view, R.id.stv_tx, "field 'stvTx'", SuperTextView.class);
    stvTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_click_call, "field 'tvClickCall' and method 'onViewClicked'");
    target.tvClickCall = Utils.castView(view, R.id.tv_click_call, "field 'tvClickCall'", TextView.class);
    tvClickCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest of the work means any later call trips the guard above.
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.llBack = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvTheEditor = null;
    target.imgSubtitle = null;
    target.viewTitle = null;
    target.imgPickes = null;
    target.rlFifa = null;
    target.etMuchet = null;
    target.tvPickes = null;
    target.btnPayed = null;
    target.tvSubline = null;
    target.parent = null;
    target.stvTx = null;
    target.tvClickCall = null;

    // Listeners are removed through the saved views, because the activity's fields were nulled
    // above.
    llBackView.setOnClickListener(null);
    llBackView = null;
    rlFifaView.setOnClickListener(null);
    rlFifaView = null;
    btnPayedView.setOnClickListener(null);
    btnPayedView = null;
    stvTxView.setOnClickListener(null);
    stvTxView = null;
    tvClickCallView.setOnClickListener(null);
    tvClickCallView = null;
  }
}
