/*
 * Shows a detail screen with a title bar and a list of replies, filled here with sample data.
 * onCreate binds the annotated view fields through ButterKnife, and the layout comes from
 * setLayoutId. initData sets the title, makes the back control close the screen, and builds the
 * RecyclerView with a vertical divider and an adapter over 25 copies of one string resource. The
 * other bound views (subtitle, icon, name, time, message, comment input and button) are looked up
 * but not filled in here.
 */
package com.mirelor.chaoqijiaoyu;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirelor.chaoqijiaoyu.adapter.TestAdapter;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class QzoneRActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_the_editor)
    TextView tvTheEditor;
    @BindView(R.id.img_subtitle)
    ImageView imgSubtitle;
    @BindView(R.id.view_title)
    RelativeLayout viewTitle;
    @BindView(R.id.img_cir_icon)
    ImageView imgCirIcon;
    @BindView(R.id.tv_cir_name)
    TextView tvCirName;
    @BindView(R.id.tv_cir_time)
    TextView tvCirTime;
    @BindView(R.id.tv_cir_msg)
    TextView tvCirMsg;
    @BindView(R.id.replys)
    RecyclerView replys;
    @BindView(R.id.et_input_pl)
    EditText etInputPl;
    @BindView(R.id.btn_return_comm)
    TextView btnReturnComm;
    @BindView(R.id.rl_comments)
    RelativeLayout rlComments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks each @BindView id up in the window's views, so it must run after
        // super.onCreate; a missing id makes ButterKnife throw.
        ButterKnife.bind(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_qzone_r;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        setMargin(viewTitle);
        tvTitle.setText("详情测试");

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The RecyclerView needs a layout manager before it can lay out rows; the divider
        // decoration draws R.drawable.divider between consecutive rows.
        replys.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        replys.addItemDecoration(divider);

        // Every one of the 25 entries is the same longtext string, so the list shows 25 identical
        // rows.
        List<String> list = new ArrayList<>();

        for(int i=0; i<25; i++){
            list.add(getResources().getString(R.string.longtext));
        }

        TestAdapter adapter = new TestAdapter(list);
        replys.setAdapter(adapter);


    }
}
