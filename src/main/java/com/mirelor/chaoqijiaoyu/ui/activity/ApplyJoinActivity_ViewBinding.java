/*
 * Connects ApplyJoinActivity's nine @BindView fields to the views with the matching ids, and later
 * clears them. The one-argument constructor searches the activity's window decor view, while the
 * two-argument form searches any root view it is given. unbind nulls the stored target before
 * clearing the fields, so calling it a second time throws.
 */
package com.mirelor.chaoqijiaoyu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirelor.chaoqijiaoyu.R;

public class ApplyJoinActivity_ViewBinding implements Unbinder {

    private ApplyJoinActivity target;

    @UiThread
    public ApplyJoinActivity_ViewBinding(ApplyJoinActivity target) {
        // The decor view is the root of the whole window, so any id inside the activity's content
        // layout can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ApplyJoinActivity_ViewBinding(ApplyJoinActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class, and the quoted field name appears in that error message.
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        target.imgSubtitle = Utils.findRequiredViewAsType(source, R.id.img_subtitle, "field 'imgSubtitle'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rec_classes, "field 'recyclerView'", RecyclerView.class);
        target.tvTheEditor = Utils.findRequiredViewAsType(source, R.id.tv_the_editor, "field 'tvTheEditor'", TextView.class);
        target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", RelativeLayout.class);
        target.llNulls = Utils.findRequiredViewAsType(source, R.id.ll_nulls, "field 'llNulls'", LinearLayout.class);
        // The layout must hold a SmartRefreshLayout with id srf, or binding fails here.
        target.srf = Utils.findRequiredViewAsType(source, R.id.srf, "field 'srf'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyJoinActivity target = this.target;
        // A null target means unbind already ran, so a repeated call fails rather than passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing every field leaves the activity holding no references to its views once
        // unbinding is done.
        target.llBack = null;
        target.tvTitle = null;
        target.tvSubtitle = null;
        target.imgSubtitle = null;
        target.recyclerView = null;
        target.tvTheEditor = null;
        target.viewTitle = null;
        target.llNulls = null;
        target.srf = null;
    }
}
