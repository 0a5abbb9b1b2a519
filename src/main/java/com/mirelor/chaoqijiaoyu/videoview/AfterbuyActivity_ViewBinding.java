/*
 * Fills AfterbuyActivity's view fields from its layout and clears them again. The constructor
 * resolves each id under a root view and stores the result in the activity field of the same name.
 * unbind nulls the same fields and refuses a second call. No click listeners are attached, so this
 * binding keeps no views of its own, only the activity reference.
 */
package com.mirelor.chaoqijiaoyu.videoview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirelor.bilibili.biliplayer.media.IjkPlayerView;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.view.magic.MagicIndicator;

public class AfterbuyActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null once unbind has run, which is what the check in unbind tests.
   */
  private AfterbuyActivity target;

  @UiThread
  public AfterbuyActivity_ViewBinding(AfterbuyActivity target) {
    // The search root is the window's decor view, so the content view must be set before this
    // runs, or every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Taking the root as a parameter lets a caller bind against a view other than the whole window.
   */
  @UiThread
  public AfterbuyActivity_ViewBinding(AfterbuyActivity target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view not of the listed class, throws
    // IllegalStateException with the quoted field name. The first mismatch stops binding and
    // leaves the later fields unset.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.ijk_video, "field 'playerView'", IjkPlayerView.class);
    target.tvVideoMuch = Utils.findRequiredViewAsType(source, R.id.tv_video_much, "field 'tvVideoMuch'", TextView.class);
    target.tmr = Utils.findRequiredViewAsType(source, R.id.tmr, "field 'tmr'", TextView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
    target.tvVideoSituation = Utils.findRequiredViewAsType(source, R.id.tv_video_situation, "field 'tvVideoSituation'", TextView.class);
    // The listed class must be the inflated view's class or a supertype of it; for example, fab
    // must inflate as a FloatingActionButton or a subclass.
    target.masGic = Utils.findRequiredViewAsType(source, R.id.mas_gic, "field 'masGic'", MagicIndicator.class);
    target.vpVideos = Utils.findRequiredViewAsType(source, R.id.vp_videos, "field 'vpVideos'", ViewPager.class);
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    target.recClickname = Utils.findRequiredViewAsType(source, R.id.rec_clickname, "field 'recClickname'", RecyclerView.class);
    target.frmSlide = Utils.findRequiredViewAsType(source, R.id.frm_slide, "field 'frmSlide'", FrameLayout.class);
    target.recYour = Utils.findRequiredViewAsType(source, R.id.rec_your, "field 'recYour'", RecyclerView.class);
    target.llClick = Utils.findRequiredViewAsType(source, R.id.ll_click, "field 'llClick'", LinearLayout.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    // ll_back and img_share are only stored here; this binding attaches no click listener to them.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvVideotitle = Utils.findRequiredViewAsType(source, R.id.tv_videotitle, "field 'tvVideotitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvTheEditor = Utils.findRequiredViewAsType(source, R.id.tv_the_editor, "field 'tvTheEditor'", TextView.class);
    target.imgSubtitle = Utils.findRequiredViewAsType(source, R.id.img_subtitle, "field 'imgSubtitle'", ImageView.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", RelativeLayout.class);
    target.viewSetfat = Utils.findRequiredViewAsType(source, R.id.view_setfat, "field 'viewSetfat'", RelativeLayout.class);
    target.btnVideoBuy = Utils.findRequiredViewAsType(source, R.id.btn_video_buy, "field 'btnVideoBuy'", Button.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", RelativeLayout.class);
    target.tvDdbh = Utils.findRequiredViewAsType(source, R.id.tv_ddbh, "field 'tvDdbh'", TextView.class);
    target.tvZfsj = Utils.findRequiredViewAsType(source, R.id.tv_zfsj, "field 'tvZfsj'", TextView.class);
    target.llPayMsf = Utils.findRequiredViewAsType(source, R.id.ll_pay_msf, "field 'llPayMsf'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled.
    AfterbuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so a repeated unbind throws at the check above instead of clearing
    // twice.
    this.target = null;

    // Nulls fields in the same order as the constructor; afterwards, code that reads these fields
    // gets null.
    target.playerView = null;
    target.tvVideoMuch = null;
    target.tmr = null;
    target.imgShare = null;
    target.tvVideoName = null;
    target.tvVideoSituation = null;
    target.masGic = null;
    target.vpVideos = null;
    target.llNormal = null;
    target.recClickname = null;
    target.frmSlide = null;
    target.recYour = null;
    target.llClick = null;
    target.srf = null;
    target.fab = null;
    target.frame = null;
    target.llBack = null;
    target.tvVideotitle = null;
    target.tvSubtitle = null;
    target.tvTheEditor = null;
    target.imgSubtitle = null;
    target.viewTitle = null;
    target.viewSetfat = null;
    target.btnVideoBuy = null;
    target.layoutMain = null;
    target.tvDdbh = null;
    target.tvZfsj = null;
    target.llPayMsf = null;
  }
}
