/*
 * Fills each view field of ArticleActivity by looking up its resource id under a root view, and
 * clears those fields again in unbind. Binding runs once in a constructor, and after unbind the
 * object refuses a second unbind.
 */
package com.mirelor.chaoqijiaoyu.ui.activity.webs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.view.MyWebView;

public class ArticleActivity_ViewBinding implements Unbinder {
    private ArticleActivity target;

    @UiThread
    public ArticleActivity_ViewBinding(ArticleActivity target) {
        // With no root given, the lookup starts at the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ArticleActivity_ViewBinding(ArticleActivity target, View source) {
        this.target = target;

        // Each required lookup fails when the id is missing or the view has a different type, and
        // the quoted field name goes into the error message.
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        target.tvTheEditor = Utils.findRequiredViewAsType(source, R.id.tv_the_editor, "field 'tvTheEditor'", TextView.class);
        target.imgSubtitle = Utils.findRequiredViewAsType(source, R.id.img_subtitle, "field 'imgSubtitle'", ImageView.class);
        target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", RelativeLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.web_myweb, "field 'webView'", MyWebView.class);
        target.tvNumsT = Utils.findRequiredViewAsType(source, R.id.tv_numsT, "field 'tvNumsT'", TextView.class);
        target.rlPl = Utils.findRequiredViewAsType(source, R.id.rl_pl, "field 'rlPl'", RelativeLayout.class);
        target.cbLick = Utils.findRequiredViewAsType(source, R.id.cb_lick, "field 'cbLick'", CheckBox.class);
        target.onitem = Utils.findRequiredViewAsType(source, R.id.onitem, "field 'onitem'", ImageView.class);
        target.llFx = Utils.findRequiredViewAsType(source, R.id.ll_fx, "field 'llFx'", RelativeLayout.class);
        // layoutMain is declared as a plain View, so it is looked up without a type check.
        target.layoutMain = Utils.findRequiredView(source, R.id.layout_main, "field 'layoutMain'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticleActivity target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each bound view field is set back to null, so the activity no longer references those
        // views after unbind.
        target.llBack = null;
        target.tvTitle = null;
        target.tvSubtitle = null;
        target.tvTheEditor = null;
        target.imgSubtitle = null;
        target.viewTitle = null;
        target.webView = null;
        target.tvNumsT = null;
        target.rlPl = null;
        target.cbLick = null;
        target.onitem = null;
        target.llFx = null;
        target.layoutMain = null;
    }
}
