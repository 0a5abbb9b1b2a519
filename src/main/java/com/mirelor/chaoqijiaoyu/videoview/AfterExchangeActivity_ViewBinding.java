/*
 * Wires AfterExchangeActivity's view fields to the views of its layout and sends clicks on three
 * of them to the activity's OnItClick. The constructor looks up each id under a root view and
 * stores the match in the activity field of the same name. For img_share, ll_back and btn_logout
 * it also keeps the view here and attaches a listener that calls back into the activity. unbind
 * may run once per binding: it nulls the activity's fields, then detaches the three listeners.
 */
package com.mirelor.chaoqijiaoyu.videoview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirelor.bilibili.biliplayer.media.IjkPlayerView;
import com.mirelor.chaoqijiaoyu.R;

public class AfterExchangeActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private AfterExchangeActivity target;

  /**
   * Each view that got a click listener is kept so unbind can detach it after the activity's own
   * fields have been nulled.
   */
  private View imgShareClickView;

  private View llBackClickView;

  private View btnLogoutClickView;

  @UiThread
  public AfterExchangeActivity_ViewBinding(AfterExchangeActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set; otherwise every required lookup finds nothing and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterExchangeActivity_ViewBinding(final AfterExchangeActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the quoted field when the id is
    // absent under source or the view is not of the listed class. A layout change that drops or
    // retypes one of these views therefore fails here, and every field after it stays unset.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.ijk_video, "field 'playerView'", IjkPlayerView.class);
    target.tvVideoMuch = Utils.findRequiredViewAsType(source, R.id.tv_video_much, "field 'tvVideoMuch'", TextView.class);
    target.tmr = Utils.findRequiredViewAsType(source, R.id.tmr, "field 'tmr'", TextView.class);
    target.ime = Utils.findRequiredViewAsType(source, R.id.ime, "field 'ime'", ImageView.class);
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
    // Looked up as a plain View first, so the same instance can be cast into the field and also
    // carry the click listener.
    view = Utils.findRequiredView(source, R.id.img_share, "field 'imgShare' and method 'OnItClick'");
    target.imgShare = Utils.castView(view, R.id.img_share, "field 'imgShare'", ImageView.class);
    imgShareClickView = view;
    // The listener captures target, so this view keeps the activity reachable until unbind removes
    // it. The debouncing base ignores clicks on any debounced view until a runnable it posts
    // re-enables them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnItClick(p0);
      }
    });
    target.tvVideoSituation = Utils.findRequiredViewAsType(source, R.id.tv_video_situation, "field 'tvVideoSituation'", TextView.class);
    target.recClickname = Utils.findRequiredViewAsType(source, R.id.rec_clickname, "field 'recClickname'", RecyclerView.class);
    target.frmSlide = Utils.findRequiredViewAsType(source, R.id.frm_slide, "field 'frmSlide'", FrameLayout.class);
    target.recYour = Utils.findRequiredViewAsType(source, R.id.rec_your, "field 'recYour'", RecyclerView.class);
    target.llClick = Utils.findRequiredViewAsType(source, R.id.ll_click, "field 'llClick'", LinearLayout.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    // All three click views pass themselves to the same OnItClick, which receives the clicked view
    // and can tell them apart by it.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'OnItClick'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnItClick(p0);
      }
    });
    target.tvVideotitle = Utils.findRequiredViewAsType(source, R.id.tv_videotitle, "field 'tvVideotitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvTheEditor = Utils.findRequiredViewAsType(source, R.id.tv_the_editor, "field 'tvTheEditor'", TextView.class);
    target.imgSubtitle = Utils.findRequiredViewAsType(source, R.id.img_subtitle, "field 'imgSubtitle'", ImageView.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", RelativeLayout.class);
    target.viewSetfat = Utils.findRequiredViewAsType(source, R.id.view_setfat, "field 'viewSetfat'", RelativeLayout.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", RelativeLayout.class);
    target.tvMl = Utils.findRequiredViewAsType(source, R.id.tv_ml, "field 'tvMl'", TextView.class);
    // vMl and vKc are stored as plain Views with no class check.
    target.vMl = Utils.findRequiredView(source, R.id.v_ml, "field 'vMl'");
    target.llMl = Utils.findRequiredViewAsType(source, R.id.ll_ml, "field 'llMl'", LinearLayout.class);
    target.tvKc = Utils.findRequiredViewAsType(source, R.id.tv_kc, "field 'tvKc'", TextView.class);
    target.vKc = Utils.findRequiredView(source, R.id.v_kc, "field 'vKc'");
    target.llKc = Utils.findRequiredViewAsType(source, R.id.ll_kc, "field 'llKc'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'OnItClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", SuperTextView.class);
    btnLogoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnItClick(p0);
      }
    });
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before the field is cleared, so the rest of the method can
    // still reach it.
    AfterExchangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so calling unbind again hits the check above and throws.
    this.target = null;

    // After these assignments the activity holds no reference into the view tree, and any later
    // read of these fields gets null.
    target.playerView = null;
    target.tvVideoMuch = null;
    target.tmr = null;
    target.ime = null;
    target.tvVideoName = null;
    target.imgShare = null;
    target.tvVideoSituation = null;
    target.recClickname = null;
    target.frmSlide = null;
    target.recYour = null;
    target.llClick = null;
    target.frame = null;
    target.llBack = null;
    target.tvVideotitle = null;
    target.tvSubtitle = null;
    target.tvTheEditor = null;
    target.imgSubtitle = null;
    target.viewTitle = null;
    target.viewSetfat = null;
    target.layoutMain = null;
    target.tvMl = null;
    target.vMl = null;
    target.llMl = null;
    target.tvKc = null;
    target.vKc = null;
    target.llKc = null;
    target.btnLogout = null;
    target.srf = null;

    // Detached through the kept references because target.imgShare and the others were nulled just
    // above. Removing each listener cuts the view's path back to the captured activity.
    imgShareClickView.setOnClickListener(null);
    imgShareClickView = null;
    llBackClickView.setOnClickListener(null);
    llBackClickView = null;
    btnLogoutClickView.setOnClickListener(null);
    btnLogoutClickView = null;
  }
}
