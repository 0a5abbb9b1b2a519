/*
 * Settings screen with a title bar and back button, a logout button and a list of four settings
 * rows, one of them built from a stored preference. initView fills the list, labels the password
 * row as change or set depending on is_password, and routes row taps by position; only the first
 * row leads anywhere, opening InformationActivity. Logout opens the login screen, stores a
 * logged-out state and closes this screen.
 */
package com.mirelor.chaoqijiaoyu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.adapter.SetupAdapter;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.bean.Setup;
import com.mirelor.chaoqijiaoyu.ui.activity.msg.InformationActivity;
import com.mirelor.chaoqijiaoyu.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class SetupActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.img_subtitle)
    ImageView imgSubtitle;
    @BindView(R.id.rc_md)
    RecyclerView rcMd;

    /**
     * Rows for SetupAdapter, rebuilt on each initView call; positions 0 to 3 follow the order in
     * which the rows are added.
     */
    private List<Setup> list;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_setup_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText(getResources().getText(R.string.setup));
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //退出登录
        findViewById(R.id.btn_e_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login screen is started before the state is cleared, and this activity is
                // then finished so that back does not return to it.
                startActivity(new Intent(SetupActivity.this, LoginActivity.class));
                SPUtil.putLoginState(SetupActivity.this, false);
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        rcMd.setLayoutManager(new LinearLayoutManager(this));
        rcMd.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        list = new ArrayList<>();
        list.add(new Setup("个人信息"));
        list.add(new Setup("地址管理"));
        list.add(new Setup("换绑手机"));

        // is_password defaults to false, so with no stored value the row offers to set a password
        // rather than change it.
        if (SPUtil.getBoolean("is_password",false)){ //是否设置登录密码
            list.add(new Setup("登录密码","修改"));
        }else {
            list.add(new Setup("登录密码","设置"));
        }

        // The adapter receives the list built above, so row positions in taps match list indexes.
        final SetupAdapter adapter = new SetupAdapter(list);
        rcMd.setAdapter(adapter);
        adapter.OnSetupClickListener(new SetupAdapter.SetupInterface() {
            @Override
            public void onItClick(View view, int position) {
                // Only position 0 is handled; taps on the address, phone and password rows do
                // nothing here.
                switch (position){
                    case 0:
                        startActivity(new Intent(SetupActivity.this,InformationActivity.class));
                        break;
                }
            }
        });
    }
}
