/*
 * Assigns each view field of QzoneRActivity from the inflated layout and clears them again on
 * unbind. Lookup goes through ButterKnife's Utils.findRequiredViewAsType, which fails fast with
 * the quoted field description when an id is absent or has the wrong class. unbind releases the
 * references so the views can be collected. A binding is used once: construct it, then unbind at
 * most one time.
 */
package com.mirelor.chaoqijiaoyu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class QzoneRActivity_ViewBinding implements Unbinder {
  private QzoneRActivity target;

  @UiThread
  public QzoneRActivity_ViewBinding(QzoneRActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QzoneRActivity_ViewBinding(QzoneRActivity target, View source) {
    // Kept so unbind can reach the fields; it also marks that the bindings are still live.
    this.target = target;

    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvTheEditor = Utils.findRequiredViewAsType(source, R.id.tv_the_editor, "field 'tvTheEditor'", TextView.class);
    target.imgSubtitle = Utils.findRequiredViewAsType(source, R.id.img_subtitle, "field 'imgSubtitle'", ImageView.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", RelativeLayout.class);
    target.imgCirIcon = Utils.findRequiredViewAsType(source, R.id.img_cir_icon, "field 'imgCirIcon'", ImageView.class);
    target.tvCirName = Utils.findRequiredViewAsType(source, R.id.tv_cir_name, "field 'tvCirName'", TextView.class);
    target.tvCirTime = Utils.findRequiredViewAsType(source, R.id.tv_cir_time, "field 'tvCirTime'", TextView.class);
    target.tvCirMsg = Utils.findRequiredViewAsType(source, R.id.tv_cir_msg, "field 'tvCirMsg'", TextView.class);
    target.replys = Utils.findRequiredViewAsType(source, R.id.replys, "field 'replys'", RecyclerView.class);
    target.etInputPl = Utils.findRequiredViewAsType(source, R.id.et_input_pl, "field 'etInputPl'", EditText.class);
    target.btnReturnComm = Utils.findRequiredViewAsType(source, R.id.btn_return_comm, "field 'btnReturnComm'", TextView.class);
    target.rlComments = Utils.findRequiredViewAsType(source, R.id.rl_comments, "field 'rlComments'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QzoneRActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's hold on the view tree; any later use of these fields
    // in the activity throws a NullPointerException.
    target.llBack = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvTheEditor = null;
    target.imgSubtitle = null;
    target.viewTitle = null;
    target.imgCirIcon = null;
    target.tvCirName = null;
    target.tvCirTime = null;
    target.tvCirMsg = null;
    target.replys = null;
    target.etInputPl = null;
    target.btnReturnComm = null;
    target.rlComments = null;
  }
}
