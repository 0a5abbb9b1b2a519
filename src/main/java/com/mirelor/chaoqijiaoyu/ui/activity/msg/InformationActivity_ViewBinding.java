/*
 * Connects InformationActivity's annotated fields to the views of its layout and routes clicks on
 * five views to OnSlideClick; unbind undoes both. The constructor looks up each required view in
 * the source hierarchy and stores it on the activity. It also keeps the clickable views in its own
 * fields so that unbind can detach their listeners. unbind nulls the activity's view fields and
 * may run only once.
 */
package com.mirelor.chaoqijiaoyu.ui.activity.msg;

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

import com.mirelor.chaoqijiaoyu.R;

public class InformationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already cleared.
   */
  private InformationActivity target;

  /**
   * Kept only so that unbind can remove the click listeners from these views.
   */
  private View imgIconsView;
  private View tvNamesView;
  private View llSexView;
  private View llSet4View;
  private View btnSaveView;

  @UiThread
  public InformationActivity_ViewBinding(InformationActivity target) {
    // Uses the activity's decor view as the search root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationActivity_ViewBinding(final InformationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the hierarchy or the view is not of
    // the given type.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
    target.imgSubtitle = Utils.findRequiredViewAsType(source, R.id.img_subtitle, "field 'imgSubtitle'", ImageView.class);
    // A single lookup serves both the imgIcons field and its click listener.
    view = Utils.findRequiredView(source, R.id.img_icons, "field 'imgIcons' and method 'OnSlideClick'");
    target.imgIcons = Utils.castView(view, R.id.img_icons, "field 'imgIcons'", ImageView.class);
    imgIconsView = view;
    // ButterKnife's debouncing listener ignores a further click that arrives before the main
    // thread re-enables clicks, so a quick double tap calls OnSlideClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSlideClick(p0);
      }
    });
    target.llAvatar = Utils.findRequiredViewAsType(source, R.id.ll_set1, "field 'llAvatar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_names, "field 'tvNames' and method 'OnSlideClick'");
    target.tvNames = Utils.castView(view, R.id.tv_names, "field 'tvNames'", TextView.class);
    tvNamesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSlideClick(p0);
      }
    });
    target.llNickname = Utils.findRequiredViewAsType(source, R.id.ll_set2, "field 'llNickname'", RelativeLayout.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_set3, "field 'llSex' and method 'OnSlideClick'");
    target.llSex = Utils.castView(view, R.id.ll_set3, "field 'llSex'", RelativeLayout.class);
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSlideClick(p0);
      }
    });
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.llSave = Utils.findRequiredViewAsType(source, R.id.ll_set5, "field 'llSave'", RelativeLayout.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", RelativeLayout.class);
    // ll_set4 has no field on the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.ll_set4, "method 'OnSlideClick'");
    llSet4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSlideClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'OnSlideClick'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSlideClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationActivity target = this.target;
    // A second call fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.imgSubtitle = null;
    target.imgIcons = null;
    target.llAvatar = null;
    target.tvNames = null;
    target.llNickname = null;
    target.tvSex = null;
    target.llSex = null;
    target.tvAge = null;
    target.llSave = null;
    target.layoutMain = null;

    // Detaching the listeners drops their references to the activity along with the stored views.
    imgIconsView.setOnClickListener(null);
    imgIconsView = null;
    tvNamesView.setOnClickListener(null);
    tvNamesView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    llSet4View.setOnClickListener(null);
    llSet4View = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
