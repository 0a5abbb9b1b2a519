/*
 * Binds DialogActivity's six view fields and sends clicks on btn_neg and btn_pos to its
 * onViewClicked. The constructor stores each looked-up view in the activity and keeps the two
 * clickable ones here. unbind may run once: it nulls the activity's fields, then removes both
 * listeners through those kept references.
 */
package com.mirelor.chaoqijiaoyu.videoview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirelor.chaoqijiaoyu.R;

public class DialogActivity_ViewBinding implements Unbinder {
  private DialogActivity target;

  /**
   * Kept only so unbind can remove the listener, because the activity's btnNeg field is nulled
   * first.
   */
  private View btnNegClickView;

  private View btnPosClickView;

  @UiThread
  public DialogActivity_ViewBinding(DialogActivity target) {
    // Searches the whole window, so the content view must be set first; DialogActivity.onCreate
    // does this before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DialogActivity_ViewBinding(final DialogActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtMsg = Utils.findRequiredViewAsType(source, R.id.txt_msg, "field 'txtMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_neg, "field 'btnNeg' and method 'onViewClicked'");
    target.btnNeg = Utils.castView(view, R.id.btn_neg, "field 'btnNeg'", Button.class);
    btnNegClickView = view;
    // Both buttons share onViewClicked, which switches on the clicked view's id. The debouncing
    // base ignores further clicks until a runnable it posts re-enables them, so a second tap
    // before that cannot reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgLine = Utils.findRequiredViewAsType(source, R.id.img_line, "field 'imgLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_pos, "field 'btnPos' and method 'onViewClicked'");
    target.btnPos = Utils.castView(view, R.id.btn_pos, "field 'btnPos'", Button.class);
    btnPosClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lLayoutBg = Utils.findRequiredViewAsType(source, R.id.lLayout_bg, "field 'lLayoutBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DialogActivity target = this.target;
    // A second unbind throws here, since this.target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtMsg = null;
    target.btnNeg = null;
    target.imgLine = null;
    target.btnPos = null;
    target.lLayoutBg = null;

    // Removing the listeners frees the buttons from the anonymous classes and the activity those
    // classes captured.
    btnNegClickView.setOnClickListener(null);
    btnNegClickView = null;
    btnPosClickView.setOnClickListener(null);
    btnPosClickView = null;
  }
}
