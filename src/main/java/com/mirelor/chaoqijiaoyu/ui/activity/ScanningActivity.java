/*
 * Activity on BaseActivity whose layout hook returns 0 and whose data and view hooks do nothing.
 */
package com.mirelor.chaoqijiaoyu.ui.activity;

import com.mirelor.chaoqijiaoyu.base.BaseActivity;

public class ScanningActivity extends BaseActivity {

    @Override
    protected int setLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }
}
