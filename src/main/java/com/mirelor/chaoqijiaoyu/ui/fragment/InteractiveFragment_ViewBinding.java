/*
 * Looks up eleven views by resource id under a root view and assigns each to a field of the given
 * fragment, then clears those fields on unbind. The constructor must run after the layout is
 * inflated and before the fragment uses the fields; unbind may be called only once.
 */
package com.mirelor.chaoqijiaoyu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.mirelor.chaoqijiaoyu.R;

public class InteractiveFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled; unbind sets this to null, which marks the binding as
   * cleared.
   */
  private InteractiveFragment target;

  @UiThread
  public InteractiveFragment_ViewBinding(InteractiveFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class,
    // and the quoted text names the field in that error, so a layout mismatch fails here and not
    // as a later null dereference.
    target.background = Utils.findRequiredViewAsType(source, R.id.img_int_background, "field 'background'", ImageView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'imgIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgSubtitle = Utils.findRequiredViewAsType(source, R.id.img_subtitle, "field 'imgSubtitle'", ImageView.class);
    target.recy = Utils.findRequiredViewAsType(source, R.id.rec_mqzone, "field 'recy'", RecyclerView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", RelativeLayout.class);
    target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
    target.llNulls = Utils.findRequiredViewAsType(source, R.id.ll_nulls, "field 'llNulls'", LinearLayout.class);
    target.netView = Utils.findRequiredViewAsType(source, R.id.net_view, "field 'netView'", NestedScrollView.class);
    target.retd = Utils.findRequiredViewAsType(source, R.id.retd, "field 'retd'", ImageView.class);
    target.viewHeader = Utils.findRequiredViewAsType(source, R.id.view_header, "field 'viewHeader'", ClassicsHeader.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InteractiveFragment target = this.target;
    // A second unbind sees the null target and throws, so bindings are released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to the detached view tree, so those
    // views can be collected while the fragment object lives on.
    target.background = null;
    target.imgIcon = null;
    target.tvName = null;
    target.imgSubtitle = null;
    target.recy = null;
    target.layoutMain = null;
    target.srf = null;
    target.llNulls = null;
    target.netView = null;
    target.retd = null;
    target.viewHeader = null;
  }
}
