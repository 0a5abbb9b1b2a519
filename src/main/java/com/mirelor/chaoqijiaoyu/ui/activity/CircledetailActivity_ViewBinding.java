/*
 * Binds the circle-detail screen's views into fields of CircledetailActivity by resource id, and
 * clears them again on unbind. The one-argument constructor searches the activity's window decor
 * view. The two-argument constructor accepts any root view. Every lookup happens inside the
 * constructor, so the layout must already be inflated when a binding is created. unbind() first
 * clears the stored target and then nulls each field, which makes it usable only once per binding.
 */
package com.mirelor.chaoqijiaoyu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirelor.chaoqijiaoyu.R;

public class CircledetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is set to null in unbind(), and that null is the only
   * record that the bindings were cleared.
   */
  private CircledetailActivity target;

  @UiThread
  public CircledetailActivity_ViewBinding(CircledetailActivity target) {
    // Uses the decor view as the search root, so the lookups cover the whole window, including the
    // title bar. Calling this before the content view is set makes the first required lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircledetailActivity_ViewBinding(CircledetailActivity target, View source) {
    this.target = target;

    // Every lookup here is required. A missing id, or a view of another class, stops construction
    // instead of leaving a null field. The quoted string names the field in the failure message.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.imgSubtitle = Utils.findRequiredViewAsType(source, R.id.img_subtitle, "field 'imgSubtitle'", ImageView.class);
    target.imgCirIcon = Utils.findRequiredViewAsType(source, R.id.img_cir_icon, "field 'imgCirIcon'", ImageView.class);
    target.tvCirName = Utils.findRequiredViewAsType(source, R.id.tv_cir_name, "field 'tvCirName'", TextView.class);
    target.tvCirTime = Utils.findRequiredViewAsType(source, R.id.tv_cir_time, "field 'tvCirTime'", TextView.class);
    target.tvCirMsg = Utils.findRequiredViewAsType(source, R.id.tv_cir_msg, "field 'tvCirMsg'", TextView.class);
    target.rcCirAlbum = Utils.findRequiredViewAsType(source, R.id.rc_cir_album, "field 'rcCirAlbum'", RecyclerView.class);
    target.tvCirRecord = Utils.findRequiredViewAsType(source, R.id.tv_cir_record, "field 'tvCirRecord'", TextView.class);
    target.cbCirLike = Utils.findRequiredViewAsType(source, R.id.cb_cir_like, "field 'cbCirLike'", CheckBox.class);
    target.imgCirPl = Utils.findRequiredViewAsType(source, R.id.img_cir_pl, "field 'imgCirPl'", ImageView.class);
    target.recReplies = Utils.findRequiredViewAsType(source, R.id.rec_replies, "field 'recReplies'", RecyclerView.class);
    // The class argument, not the field's prefix, decides the expected type: this view must be a
    // RelativeLayout.
    target.llLlCier = Utils.findRequiredViewAsType(source, R.id.ll_ll_cier, "field 'llLlCier'", RelativeLayout.class);
    // Only this lookup passes no class, so any view type with this id is accepted and the field
    // stays a plain View.
    target.layoutMain = Utils.findRequiredView(source, R.id.layout_main, "field 'layoutMain'");
    target.tvTheEditor = Utils.findRequiredViewAsType(source, R.id.tv_the_editor, "field 'tvTheEditor'", TextView.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", RelativeLayout.class);
    target.imgVideoPreview = Utils.findRequiredViewAsType(source, R.id.img_video_preview, "field 'imgVideoPreview'", ImageView.class);
    target.imgVideoPlay = Utils.findRequiredViewAsType(source, R.id.img_video_play, "field 'imgVideoPlay'", ImageView.class);
    target.rlVideoShow = Utils.findRequiredViewAsType(source, R.id.rl_video_show, "field 'rlVideoShow'", RelativeLayout.class);
    target.etInputPl = Utils.findRequiredViewAsType(source, R.id.et_input_pl, "field 'etInputPl'", EditText.class);
    target.btnReturnComm = Utils.findRequiredViewAsType(source, R.id.btn_return_comm, "field 'btnReturnComm'", TextView.class);
    target.rlComments = Utils.findRequiredViewAsType(source, R.id.rl_comments, "field 'rlComments'", RelativeLayout.class);
    target.imgLong = Utils.findRequiredViewAsType(source, R.id.img_long, "field 'imgLong'", ImageView.class);
    // Checked as a LinearLayout despite its rl prefix, so the layout must declare this id on a
    // LinearLayout.
    target.rlAudio = Utils.findRequiredViewAsType(source, R.id.rl_audio, "field 'rlAudio'", LinearLayout.class);
    target.llAudioClick = Utils.findRequiredViewAsType(source, R.id.ll_audio_click, "field 'llAudioClick'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircledetailActivity target = this.target;
    // The field is copied to a local and then cleared before the views are nulled. A second
    // unbind() therefore sees null and throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the view tree. Any activity code that
    // touches these fields after unbind() gets null.
    target.llBack = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.imgSubtitle = null;
    target.imgCirIcon = null;
    target.tvCirName = null;
    target.tvCirTime = null;
    target.tvCirMsg = null;
    target.rcCirAlbum = null;
    target.tvCirRecord = null;
    target.cbCirLike = null;
    target.imgCirPl = null;
    target.recReplies = null;
    target.llLlCier = null;
    target.layoutMain = null;
    target.tvTheEditor = null;
    target.viewTitle = null;
    target.imgVideoPreview = null;
    target.imgVideoPlay = null;
    target.rlVideoShow = null;
    target.etInputPl = null;
    target.btnReturnComm = null;
    target.rlComments = null;
    target.imgLong = null;
    target.rlAudio = null;
    target.llAudioClick = null;
  }
}
