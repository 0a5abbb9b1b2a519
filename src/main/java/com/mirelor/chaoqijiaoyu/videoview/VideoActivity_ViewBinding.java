/*
 * Connects VideoActivity's annotated view fields to views in a layout, and clears them again on
 * unbind. The one-argument constructor searches from the activity's decor view, so the content
 * view must already be set. Each lookup uses Utils.findRequiredViewAsType, which throws when an id
 * is absent or the view has another type. unbind nulls every field and drops target, so a second
 * call throws.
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

import com.mirelor.bilibili.biliplayer.media.IjkPlayerView;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.view.magic.MagicIndicator;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class VideoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is null after unbind, which is how a repeated unbind is
   * detected.
   */
  private VideoActivity target;

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    // Kept so unbind can clear the same fields later.
    this.target = target;

    // Each id and class here must match the field's annotation and its declared type in
    // VideoActivity, or the lookup throws while binding.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.ijk_video, "field 'playerView'", IjkPlayerView.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    target.tvVideoMuch = Utils.findRequiredViewAsType(source, R.id.tv_video_much, "field 'tvVideoMuch'", TextView.class);
    target.tvVideoName = Utils.findRequiredViewAsType(source, R.id.tv_video_name, "field 'tvVideoName'", TextView.class);
    target.tvVideoSituation = Utils.findRequiredViewAsType(source, R.id.tv_video_situation, "field 'tvVideoSituation'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.mas_gic, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_videos, "field 'viewPager'", ViewPager.class);
    target.btnVideoBuy = Utils.findRequiredViewAsType(source, R.id.btn_video_buy, "field 'btnVideoBuy'", Button.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", RelativeLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.jcvideoplayer, "field 'videoView'", JCVideoPlayer.class);
    target.llNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'llNormal'", LinearLayout.class);
    target.frmSlide = Utils.findRequiredViewAsType(source, R.id.frm_slide, "field 'frmSlide'", FrameLayout.class);
    target.llClick = Utils.findRequiredViewAsType(source, R.id.ll_click, "field 'llClick'", LinearLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.tvTheEditor = Utils.findRequiredViewAsType(source, R.id.tv_the_editor, "field 'tvTheEditor'", TextView.class);
    target.imgSubtitle = Utils.findRequiredViewAsType(source, R.id.img_subtitle, "field 'imgSubtitle'", ImageView.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", RelativeLayout.class);
    target.viewSetfat = Utils.findRequiredViewAsType(source, R.id.view_setfat, "field 'viewSetfat'", RelativeLayout.class);
    target.tmr = Utils.findRequiredViewAsType(source, R.id.tmr, "field 'tmr'", TextView.class);
    target.recClickname = Utils.findRequiredViewAsType(source, R.id.rec_clickname, "field 'recClickname'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoActivity target = this.target;
    // A second unbind on the same binding fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are cleared, so any later unbind call sees null.
    this.target = null;

    // Releases the views so the activity holds no references to them after unbinding.
    target.playerView = null;
    target.frame = null;
    target.tvVideoMuch = null;
    target.tvVideoName = null;
    target.tvVideoSituation = null;
    target.magicIndicator = null;
    target.viewPager = null;
    target.btnVideoBuy = null;
    target.imgShare = null;
    target.layoutMain = null;
    target.videoView = null;
    target.llNormal = null;
    target.frmSlide = null;
    target.llClick = null;
    target.fab = null;
    target.llBack = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvTheEditor = null;
    target.imgSubtitle = null;
    target.viewTitle = null;
    target.viewSetfat = null;
    target.tmr = null;
    target.recClickname = null;
  }
}
