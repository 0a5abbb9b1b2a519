package com.mirelor.chaoqijiaoyu.ui.activity.webs;

import android.view.View;
import android.widget.TextView;

import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;

/**
 * Opened from a row of the join list; the int extra "DicActivity" is the row's position and picks
 * the option shown.
 */
public class DicActivity extends BaseActivity {
    private String[] titles = new String[]{"申请城市合伙人", "申请区域合伙人", "申请代理商", "申请分销商"};

    @Override
    protected int setLayoutId() {
        return R.layout.activity_dic;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_dic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTitle = findViewById(R.id.tv_dic_title);
        tvTitle.setText(titles[getIntent().getIntExtra("DicActivity", 0)]);
    }
}
