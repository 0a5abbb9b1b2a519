/*
 * Binds the header and question-entry views of PostquestionsActivity from its view tree and sets
 * them to null on unbind. Each of the ten views is required, so the layout must contain every id
 * with the matching widget class. The binding holds the activity until unbind(), and a second
 * unbind() throws.
 */
package com.mirelor.chaoqijiaoyu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirelor.chaoqijiaoyu.R;

/**
 * 提出问题
 */
public class PostquestionsActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind() has run; non-null means the fields are still bound.
     */
    private PostquestionsActivity target;

    @UiThread
    public PostquestionsActivity_ViewBinding(PostquestionsActivity target) {
        // Uses the window's decor view as the search root, which needs the content view already
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PostquestionsActivity_ViewBinding(PostquestionsActivity target, View source) {
        this.target = target;

        // The string names the field for the error raised if the view is missing or of the wrong
        // type.
        target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
        target.tvTheEditor = Utils.findRequiredViewAsType(source, R.id.tv_the_editor, "field 'tvTheEditor'", TextView.class);
        target.imgSubtitle = Utils.findRequiredViewAsType(source, R.id.img_subtitle, "field 'imgSubtitle'", ImageView.class);
        target.viewTitle = Utils.findRequiredViewAsType(source, R.id.view_title, "field 'viewTitle'", RelativeLayout.class);
        // btnVideoBuy is the submit button that the activity throttles and uses to send the
        // question.
        target.btnVideoBuy = Utils.findRequiredViewAsType(source, R.id.btn_video_buy, "field 'btnVideoBuy'", Button.class);
        target.imgIconT = Utils.findRequiredViewAsType(source, R.id.img_iconT, "field 'imgIconT'", ImageView.class);
        target.tvIconT = Utils.findRequiredViewAsType(source, R.id.tv_iconT, "field 'tvIconT'", TextView.class);
        // etPls must be an EditText, because the activity reads its text for the question body.
        target.etPls = Utils.findRequiredViewAsType(source, R.id.et_pls, "field 'etPls'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PostquestionsActivity target = this.target;
        // Throws on a second call instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the same ten fields that the constructor set.
        target.llBack = null;
        target.tvTitle = null;
        target.tvSubtitle = null;
        target.tvTheEditor = null;
        target.imgSubtitle = null;
        target.viewTitle = null;
        target.btnVideoBuy = null;
        target.imgIconT = null;
        target.tvIconT = null;
        target.etPls = null;
    }
}
