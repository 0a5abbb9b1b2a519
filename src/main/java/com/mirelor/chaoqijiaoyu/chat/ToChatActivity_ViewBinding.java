/*
 * Binds the views and clicks of ToChatActivity's layout. The constructor copies four views into
 * the activity's fields and stores five clickable views here. It gives each clickable view a
 * listener that forwards to target.onViewClicked. unbind reverses this: it clears the activity's
 * fields, detaches every listener and drops the target, so bindings can be cleared only once per
 * instance.
 */
package com.mirelor.chaoqijiaoyu.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirelor.chaoqijiaoyu.R;

public class ToChatActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private ToChatActivity target;
    /**
     * The clickable views are kept only so unbind can detach their listeners later.
     */
    private View llBack;
    private View btnRegist;
    private View btnLogin;
    private View btnChat;
    private View btnLoginout;

    @UiThread
    public ToChatActivity_ViewBinding(ToChatActivity target) {
        // The decor view is the root of the whole window, so this form needs the activity's
        // content view set first, or every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ToChatActivity_ViewBinding(final ToChatActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view is of another type; the
        // quoted text names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etTele = Utils.findRequiredViewAsType(source, R.id.et_tele, "field 'etTele'", EditText.class);
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
        target.mus = Utils.findRequiredViewAsType(source, R.id.mus, "field 'mus'", TextView.class);
        // One local is reused for all five click targets, so each view is copied into its own
        // field before the next lookup overwrites it.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
        llBack = view;
        // All five listeners pass the clicked view to the same method, so onViewClicked has to
        // tell them apart, for example by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_regist, "method 'onViewClicked'");
        btnRegist = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "method 'onViewClicked'");
        btnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_chat, "method 'onViewClicked'");
        btnChat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_loginout, "method 'onViewClicked'");
        btnLoginout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ToChatActivity target = this.target;
        // A second call throws here rather than failing on the already-null view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etTele = null;
        target.etPwd = null;
        target.mus = null;

        // Removing each listener drops the view's reference to the anonymous class, which captures
        // target.
        llBack.setOnClickListener(null);
        llBack = null;
        btnRegist.setOnClickListener(null);
        btnRegist = null;
        btnLogin.setOnClickListener(null);
        btnLogin = null;
        btnChat.setOnClickListener(null);
        btnChat = null;
        btnLoginout.setOnClickListener(null);
        btnLoginout = null;
    }
}
