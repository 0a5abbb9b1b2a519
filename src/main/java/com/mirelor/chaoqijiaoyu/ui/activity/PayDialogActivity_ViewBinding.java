/*
 * Binds the close button and the password input of PayDialogActivity from its view tree and sets
 * them to null on unbind. The binding holds the activity until unbind() runs, and a second
 * unbind() throws.
 */
package com.mirelor.chaoqijiaoyu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.view.PayPsdInputView;

/**
 * 伪对话框
 */

public class PayDialogActivity_ViewBinding implements Unbinder {
    private PayDialogActivity target;

    @UiThread
    public PayDialogActivity_ViewBinding(PayDialogActivity target) {
        // Searches from the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayDialogActivity_ViewBinding(PayDialogActivity target, View source) {
        this.target = target;

        target.close = Utils.findRequiredViewAsType(source, R.id.ib_close, "field 'close'", ImageButton.class);
        // The field has the custom PayPsdInputView type, so the view with id password in the
        // layout must be of that class or the binding fails.
        target.inputView = Utils.findRequiredViewAsType(source, R.id.password, "field 'inputView'", PayPsdInputView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PayDialogActivity target = this.target;
        // Guards against a second unbind() on the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.close = null;
        target.inputView = null;
    }
}
