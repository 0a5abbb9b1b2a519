/*
 * Fills eleven view fields of a SuperActivity by resource id and later sets them all back to null.
 * The one-argument constructor searches under the activity window's decor view; the two-argument
 * one searches any given root. unbind works once: it clears its target reference before nulling
 * the fields, so a second call throws IllegalStateException.
 */
package com.mirelor.chaoqijiaoyu.ui.activity;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirelor.chaoqijiaoyu.R;

public class SuperActivity_ViewBinding implements Unbinder {
  private SuperActivity target;

  @UiThread
  public SuperActivity_ViewBinding(SuperActivity target) {
    // The decor view contains the whole window, so every id below is searched within the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperActivity_ViewBinding(SuperActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source with the requested class; the quoted field
    // name goes into the error when it does not.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvTheEditor = Utils.findRequiredViewAsType(source, R.id.tv_the_editor, "field 'tvTheEditor'", TextView.class);
    target.imgSubtitle = Utils.findRequiredViewAsType(source, R.id.img_subtitle, "field 'imgSubtitle'", ImageView.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", RelativeLayout.class);
    target.recTab = Utils.findRequiredViewAsType(source, R.id.rec_tab, "field 'recTab'", RecyclerView.class);
    target.etResearch = Utils.findRequiredViewAsType(source, R.id.et_research, "field 'etResearch'", EditText.class);
    target.recMess = Utils.findRequiredViewAsType(source, R.id.rec_mess, "field 'recMess'", RecyclerView.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
    // llNulls is the empty-list placeholder that SearchHttp shows or hides.
    target.llNulls = Utils.findRequiredViewAsType(source, R.id.ll_nulls, "field 'llNulls'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperActivity target = this.target;
    // A null target means unbind already ran, so a repeated call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field leaves the activity with no references to these views once they
    // are unbound.
    target.llBack = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvTheEditor = null;
    target.imgSubtitle = null;
    target.viewTitle = null;
    target.recTab = null;
    target.etResearch = null;
    target.recMess = null;
    target.srf = null;
    target.llNulls = null;
  }
}
