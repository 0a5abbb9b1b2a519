/*
 * Fragment that only inflates rec_layout; its setup hooks do nothing.
 */
package com.mirelor.chaoqijiaoyu.ui.activity.msg;

import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.base.BaseFragment;

public class MessageFragment extends BaseFragment {

    @Override
    protected int setLayoutId() {
        return R.layout.rec_layout;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initDato() {

    }
}
