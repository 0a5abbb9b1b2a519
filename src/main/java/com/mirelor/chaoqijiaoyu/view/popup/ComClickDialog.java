package com.mirelor.chaoqijiaoyu.view.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * Dialog showing one layout in the middle of the screen. The subclass finds its views in
 * initView and sets their listeners in initEvent; both run while the dialog is built.
 */
public abstract class ComClickDialog extends Dialog {

    private View contentView;

    public ComClickDialog(Context context, int layoutRes) {
        this(context, layoutRes, 0);
    }

    public ComClickDialog(Context context, int layoutRes, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        contentView = LayoutInflater.from(getContext()).inflate(layoutRes, null);
        setContentView(contentView);
        initView();
        initEvent();
    }

    /**
     * The text names the dialog for its caller only and changes nothing.
     */
    public ComClickDialog(Context context, int layoutRes, String tag) {
        this(context, layoutRes);
    }

    public abstract void initView();

    public abstract void initEvent();

    public View getContentView() {
        return contentView;
    }

    /**
     * Shows view for flag 1 and hides it for flag 0.
     */
    public void onViewShowed(View view, int flag) {
        view.setVisibility(flag == 1 ? View.VISIBLE : View.GONE);
    }
}
