/*
 * Wraps a platform AlertDialog in a chainable builder: builder creates the dialog, the setters
 * configure it, and show displays it. builder must run before any setter, because they all use the
 * dialog it creates. A tapped button calls its View.OnClickListener with the button's own view,
 * and the AlertDialog then closes itself.
 */
package com.mirelor.chaoqijiaoyu.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Chainable alert: title, message and up to two buttons. A button runs its listener and closes
 * the dialog.
 */
public class MyAlertDialog {

    private final Context context;
    private AlertDialog dialog;

    public MyAlertDialog(Context context) {
        this.context = context;
    }

    public MyAlertDialog builder() {
        dialog = new AlertDialog.Builder(context).create();
        return this;
    }

    public MyAlertDialog setTitle(String title) {
        dialog.setTitle(title);
        return this;
    }

    public MyAlertDialog setMsg(String msg) {
        dialog.setMessage(msg);
        return this;
    }

    public MyAlertDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    /**
     * A touch outside the dialog closes it.
     */
    public MyAlertDialog setCanceledOnTouchOutside() {
        dialog.setCanceledOnTouchOutside(true);
        return this;
    }

    public MyAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        return setButton(DialogInterface.BUTTON_POSITIVE, text, listener);
    }

    public MyAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        return setButton(DialogInterface.BUTTON_NEGATIVE, text, listener);
    }

    /**
     * which selects the positive or negative button; setting the same button again replaces the
     * earlier one.
     */
    private MyAlertDialog setButton(int which, String text, final View.OnClickListener listener) {
        dialog.setButton(which, text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                // The inner which shadows the outer one but carries the same button constant, so
                // getButton returns the tapped view; a null listener throws here at tap time.
                listener.onClick(dialog.getButton(which));
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
