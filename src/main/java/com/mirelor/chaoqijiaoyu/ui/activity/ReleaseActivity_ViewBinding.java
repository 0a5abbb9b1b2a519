/*
 * Wires a ReleaseActivity's annotated view fields to views found by id, and routes clicks on three
 * of them to its OnItClick method, using ButterKnife. The constructor must run on the UI thread
 * once the activity's layout is in place, because every lookup is required and fails for a missing
 * id. It keeps its own references to the three clickable views so that unbind can detach their
 * listeners. unbind then nulls every field it set and may be called only once.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirelor.chaoqijiaoyu.R;

public class ReleaseActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private ReleaseActivity target;

  /**
   * The three clickable views are kept here so unbind can remove the listeners the constructor
   * attached.
   */
  private View radioClickView;
  private View imgsVoiceView;
  private View imgDelView;

  @UiThread
  public ReleaseActivity_ViewBinding(ReleaseActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseActivity_ViewBinding(final ReleaseActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and names the
    // field in the message.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.imgSubtitle = Utils.findRequiredViewAsType(source, R.id.img_subtitle, "field 'imgSubtitle'", ImageView.class);
    target.etTempurtatel = Utils.findRequiredViewAsType(source, R.id.et_tempurtatel, "field 'etTempurtatel'", EditText.class);
    // For clickable views the raw View is found first, cast into the field, kept in radioClickView
    // and given a listener; the same four steps repeat for imgsVoice and imgDel.
    view = Utils.findRequiredView(source, R.id.radio_click, "field 'radioClick' and method 'OnItClick'");
    target.radioClick = Utils.castView(view, R.id.radio_click, "field 'radioClick'", ImageView.class);
    radioClickView = view;
    // The debounced listener forwards the clicked view, so OnItClick must tell the three sources
    // apart, for example by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnItClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgs_voice, "field 'imgsVoice' and method 'OnItClick'");
    target.imgsVoice = Utils.castView(view, R.id.imgs_voice, "field 'imgsVoice'", ImageView.class);
    imgsVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnItClick(p0);
      }
    });
    target.tvVoiceSec = Utils.findRequiredViewAsType(source, R.id.tv_voice_sec, "field 'tvVoiceSec'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_del, "field 'imgDel' and method 'OnItClick'");
    target.imgDel = Utils.castView(view, R.id.img_del, "field 'imgDel'", ImageView.class);
    imgDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnItClick(p0);
      }
    });
    target.rlVoice = Utils.findRequiredViewAsType(source, R.id.rl_voice, "field 'rlVoice'", RelativeLayout.class);
    target.rlVds = Utils.findRequiredViewAsType(source, R.id.rl_vds, "field 'rlVds'", RelativeLayout.class);
    // The recyclerView field is bound to the albums id, not to an id matching its name.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.albums, "field 'recyclerView'", RecyclerView.class);
    target.altl = Utils.findRequiredViewAsType(source, R.id.altl, "field 'altl'", RelativeLayout.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", LinearLayout.class);
    target.tvTheEditor = Utils.findRequiredViewAsType(source, R.id.tv_the_editor, "field 'tvTheEditor'", TextView.class);
    target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseActivity target = this.target;
    // Guards against a double unbind: the first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.imgSubtitle = null;
    target.etTempurtatel = null;
    target.radioClick = null;
    target.imgsVoice = null;
    target.tvVoiceSec = null;
    target.imgDel = null;
    target.rlVoice = null;
    target.rlVds = null;
    target.recyclerView = null;
    target.altl = null;
    target.layoutMain = null;
    target.tvTheEditor = null;
    target.viewTitle = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity.
    radioClickView.setOnClickListener(null);
    radioClickView = null;
    imgsVoiceView.setOnClickListener(null);
    imgsVoiceView = null;
    imgDelView.setOnClickListener(null);
    imgDelView = null;
  }
}
