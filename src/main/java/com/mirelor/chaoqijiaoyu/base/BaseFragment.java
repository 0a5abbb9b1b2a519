/*
 * Base for the app's fragments. onCreateView inflates the subclass layout and binds views,
 * onViewCreated then calls initDato before initView, and onDestroyView dismisses the loading
 * dialog. The dialog works like BaseActivity's, and the margin helpers call BaseActivity's for the
 * status-bar height.
 */
package com.mirelor.chaoqijiaoyu.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.mirelor.chaoqijiaoyu.view.MProgressDialog;

import butterknife.ButterKnife;

/**
 * 所有碎片的基类: onCreateView 加载布局, 视图建好后依次调用 initDato、initView。
 */
public abstract class BaseFragment extends Fragment {
    private MProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here, because the fragment manager adds the returned view to the container
        // itself.
        View view = inflater.inflate(setLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every onViewCreated, so both hooks run again whenever the view is recreated.
        initDato();
        initView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissDialog();
    }

    protected abstract int setLayoutId();

    protected abstract void initView();

    protected abstract void initDato();

    public void showToast(String str) {
        Toast.makeText(getContext(), str, Toast.LENGTH_SHORT).show();
    }

    public void makeFrToast(String str) {
        showToast(str);
    }

    //dialog显示
    protected MProgressDialog showDialog(String message) {
        if (progressDialog == null) {
            // The dialog is built on the hosting activity, not the fragment.
            progressDialog = new MProgressDialog(getActivity());
            progressDialog = progressDialog.createLoadingDialog(message);
            progressDialog.show();
        } else {
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
        return progressDialog;
    }

    //dialog取消
    protected void dismissDialog() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Cleared so the next showDialog creates a dialog with its new message.
            progressDialog = null;
        }
    }

    public static void setMargin(View view) {
        BaseActivity.setMargin(view);
    }

    public static void setMargin(View view, int dp) {
        BaseActivity.setMargin(view, dp);
    }

    /**
     * 占位控件的高度设为状态栏的高度
     */
    public static void setLHairBuffer(View view) {
        // The height is replaced by the status-bar height in pixels, or 0 if the system has none.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = BaseActivity.getStatusBarHeight();
        view.setLayoutParams(params);
    }
}
