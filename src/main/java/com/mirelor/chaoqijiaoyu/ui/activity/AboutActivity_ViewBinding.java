/*
 * Connects AboutActivity's annotated fields and its click handler to views in a layout, and
 * disconnects them later. The constructor looks up each required view by id and assigns it to the
 * activity's field. It also attaches debounced listeners to stv_16 and stv_17 that both call
 * onViewClicked. unbind clears every field and listener and can run only once.
 */
package com.mirelor.chaoqijiaoyu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.mirelor.chaoqijiaoyu.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View stvCheckUpdateView;

  private View stvPrivacyView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // When no source is given, views are looked up in the window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvTheEditor = Utils.findRequiredViewAsType(source, R.id.tv_the_editor, "field 'tvTheEditor'", TextView.class);
    target.imgSubtitle = Utils.findRequiredViewAsType(source, R.id.img_subtitle, "field 'imgSubtitle'", ImageView.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", RelativeLayout.class);
    target.versioncode = Utils.findRequiredViewAsType(source, R.id.versioncode, "field 'versioncode'", TextView.class);
    // The view is fetched once and then cast, so the same reference serves the field, the saved
    // copy and the listener.
    view = Utils.findRequiredView(source, R.id.stv_16, "field 'stvCheckUpdate' and method 'onViewClicked'");
    target.stvCheckUpdate = Utils.castView(view, R.id.stv_16, "field 'stvCheckUpdate'", SuperTextView.class);
    stvCheckUpdateView = view;
    // The debouncing listener drops a click that comes too soon after another, so a double tap on
    // stv_16 does not start two update checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_17, "field 'stvPrivacy' and method 'onViewClicked'");
    target.stvPrivacy = Utils.castView(view, R.id.stv_17, "field 'stvPrivacy'", SuperTextView.class);
    stvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind finds target null and throws, so repeat calls fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvTheEditor = null;
    target.imgSubtitle = null;
    target.viewTitle = null;
    target.versioncode = null;
    target.stvCheckUpdate = null;
    target.stvPrivacy = null;

    stvCheckUpdateView.setOnClickListener(null);
    stvCheckUpdateView = null;
    stvPrivacyView.setOnClickListener(null);
    stvPrivacyView = null;
  }
}
