/*
 * Shows a vertical list of four identical join options and opens DicActivity for the tapped one,
 * passing its position in the "DicActivity" extra. ButterKnife fills the view fields from the
 * layout named by setLayoutId. initData sets the title and back action, and initView builds the
 * list and its click handling.
 */
package com.mirelor.chaoqijiaoyu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.adapter.JoinAdapter;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.webs.DicActivity;

import java.util.ArrayList;
import java.util.List;

public class ApplyJoinActivity extends BaseActivity {


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.img_subtitle)
    ImageView imgSubtitle;
    @BindView(R.id.rec_classes)
    RecyclerView recyclerView;
    @BindView(R.id.tv_the_editor)
    TextView tvTheEditor;
    @BindView(R.id.view_title)
    RelativeLayout viewTitle;
    @BindView(R.id.ll_nulls)
    LinearLayout llNulls;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_more_classes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated ApplyJoinActivity_ViewBinding; until
        // this call returns they are null.
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        setMargin(viewTitle);
        // The title text comes from the my_jion string resource rather than a literal.
        tvTitle.setText(getResources().getText(R.string.my_jion));
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes this screen and returns to whatever activity started it.
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        // The empty-state view is hidden outright because the list built below never has fewer
        // than four entries.
        llNulls.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        List<String> list = new ArrayList<>();
        List<Integer> imgs = new ArrayList<>();
        // Builds two parallel lists, where entry i of list pairs with entry i of imgs; each gets
        // four items with the same label and the same value 5000.
        for (int i = 0; i<4; i++){
            list.add("一个月");
            imgs.add(5000);
        }
        JoinAdapter adapter = new JoinAdapter(this, list,imgs);
        recyclerView.setAdapter(adapter);

        // pos is the tapped adapter position, 0 to 3 here, and is forwarded unchanged under the
        // key "DicActivity" as an int extra.
        adapter.OnApplyItemClickedListener(new JoinAdapter.RelativeInteface() {
            @Override
            public void OnRelativeClick(View view, int pos) {
                startActivity(new Intent(ApplyJoinActivity.this,
                        DicActivity.class).putExtra("DicActivity", pos));
            }
        });
    }
}
