/*
 * Shows a profile screen. ButterKnife fills the annotated view fields when onCreate binds them.
 * initData sets the title bar and the back action. initView loads the avatar image and fills the
 * list with two fixed label/value rows through FormAdapter. Every view field is null until the
 * bind call runs, so any code that touches them must come after it.
 */
package com.mirelor.chaoqijiaoyu.ui.activity;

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

import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.adapter.FormAdapter;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.bean.Korten;
import com.mirelor.chaoqijiaoyu.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class CircleToMyActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_title)
    RelativeLayout viewTitle;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_nm)
    TextView tvNm;
    @BindView(R.id.tv_what)
    TextView tvWhat;
    @BindView(R.id.rec_content)
    RecyclerView recyclerView;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.img_subtitle)
    ImageView imgSubtitle;
    @BindView(R.id.tv_the_editor)
    TextView tvTheEditor;

    /**
     * Fixed image address for the avatar; nothing in this class changes it.
     */
    private String url = "https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=3920193559,2956617710&fm=26&gp=0.jpg";

    @Override
    protected int setLayoutId() {
        return R.layout.circle_mine_layout;
    }

    @Override
    protected void initData() {
        setMargin(viewTitle);
        tvTitle.setText("个人主页");
        // The back control only closes this activity, returning to whichever screen started it.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        GlideUtil.putRollImg(this, url, imgIcon);
        // The rows are hard-coded, so the list always holds exactly two entries, each pairing a
        // label with its display value, e.g. "总收益" with "¥ 5600".
        List<Korten> list = new ArrayList<>();
        list.add(new Korten("总收益", "¥ 5600"));
        list.add(new Korten("团队人数", "32人"));
        // A vertical LinearLayoutManager must be set, or the RecyclerView lays out and shows no
        // rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new FormAdapter(list));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding searches the window's decor view, so it must follow super.onCreate, where the
        // content layout is in place; placed earlier, the required lookups would fail.
        ButterKnife.bind(this);
    }
}
