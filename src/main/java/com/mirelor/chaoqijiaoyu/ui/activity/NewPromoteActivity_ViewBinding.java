/*
 * Binds the views of a NewPromoteActivity screen to that activity's fields and later clears them.
 * The constructors look up each required view by resource id in a source view tree and assign it,
 * cast to the field's type; a view that is missing or of another type makes the lookup fail at
 * once. unbind() sets the same fifteen fields and the stored target to null, so it may be called
 * only once per binding.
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
import butterknife.internal.Utils;

import com.coorchice.library.SuperTextView;
import com.mirelor.chaoqijiaoyu.R;

public class NewPromoteActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is set by the constructor and set back to null by unbind(), so null
     * here means the bindings are already cleared.
     */
    private NewPromoteActivity target;

    @UiThread
    public NewPromoteActivity_ViewBinding(NewPromoteActivity target) {
        // Uses the window's decor view, the root of the whole window, as the tree to search, so
        // the activity's content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewPromoteActivity_ViewBinding(NewPromoteActivity target, View source) {
        this.target = target;

        // The string names the field and is only used in the error raised when the view cannot be
        // bound.
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        target.tvTheEditor = Utils.findRequiredViewAsType(source, R.id.tv_the_editor, "field 'tvTheEditor'", TextView.class);
        target.imgSubtitle = Utils.findRequiredViewAsType(source, R.id.img_subtitle, "field 'imgSubtitle'", ImageView.class);
        target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", RelativeLayout.class);
        target.imgBck = Utils.findRequiredViewAsType(source, R.id.img_bck, "field 'imgBck'", ImageView.class);
        // The field name and the id differ here (imgQrcode is bound from R.id.qrcode), so renaming
        // either side needs care.
        target.imgQrcode = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'imgQrcode'", ImageView.class);
        target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
        target.imgScz = Utils.findRequiredViewAsType(source, R.id.img_scz, "field 'imgScz'", ImageView.class);
        target.tvTs = Utils.findRequiredViewAsType(source, R.id.tv_ts, "field 'tvTs'", TextView.class);
        // stvSaveHint is bound from R.id.stv_16, a SuperTextView from an external library, so the
        // layout view must be that class.
        target.stvSaveHint = Utils.findRequiredViewAsType(source, R.id.stv_16, "field 'stvSaveHint'", SuperTextView.class);
        target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
        target.viewCamera = Utils.findRequiredViewAsType(source, R.id.view_camera, "field 'viewCamera'", RelativeLayout.class);
        target.ptname = Utils.findRequiredViewAsType(source, R.id.ptname, "field 'ptname'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewPromoteActivity target = this.target;
        // A second unbind() finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored reference is dropped before the fields are cleared, so even a failure below
        // leaves the binding marked as cleared.
        this.target = null;

        target.llBack = null;
        target.tvTitle = null;
        target.tvSubtitle = null;
        target.tvTheEditor = null;
        target.imgSubtitle = null;
        target.viewTitle = null;
        target.imgBck = null;
        target.imgQrcode = null;
        target.tvUsername = null;
        target.imgScz = null;
        target.tvTs = null;
        target.stvSaveHint = null;
        target.logo = null;
        target.viewCamera = null;
        target.ptname = null;
    }
}
