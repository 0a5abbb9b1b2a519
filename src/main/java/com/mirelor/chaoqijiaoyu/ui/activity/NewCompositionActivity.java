/*
 * Shows a paged list of members for an id passed in the intent, under a title passed the same way.
 * SlidePutThere starts the screen with both extras. initData reads them, asks OnHttp for page 1,
 * and puts the list adapter inside a LoadMoreWrapper. Refresh asks for page 1 again and load-more
 * for the page after pager. OnHttp replaces the list on page 1 and appends otherwise, moves pager,
 * sets the wrapper's load state from the size of the page just received, and toggles the empty
 * view.
 */
package com.mirelor.chaoqijiaoyu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.adapter.NewCpmposAdapter;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.base.LoadMoreWrapper;
import com.mirelor.chaoqijiaoyu.bean.RqNewUserDet;
import com.mirelor.chaoqijiaoyu.http.HttpUtils;
import com.mirelor.chaoqijiaoyu.retrofit.HttpEngine;
import com.mirelor.chaoqijiaoyu.retrofit.RetrofitService;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述: 最新加入的成员界面
 * 新创建调用方法：
 * NewCompositionActivity.SlidePutThere
 */

public class NewCompositionActivity extends BaseActivity {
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
    @BindView(R.id.rec_coms)
    RecyclerView recComs;
    @BindView(R.id.tv_null)
    TextView tvNull;
    @BindView(R.id.retd)
    ImageView retd;
    @BindView(R.id.ll_nulls)
    LinearLayout llNulls;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    private NewCpmposAdapter adapter;
    /**
     * 要展示在数据集合
     */
    private List<RqNewUserDet.ResultBean.MemberListBean> listBeans = new ArrayList<>();
    /**
     * Last page added; refresh sets it to 1 and OnHttp sets it on each OK page.
     */
    private int pager = 1;

    /**
     * Wraps adapter and is the adapter actually set on the RecyclerView.
     */
    private LoadMoreWrapper wrapper;
    /**
     * Sent as ratio_id with every page request; comes from the NewComTag extra and is 0 when that
     * extra is absent.
     */
    private int httpTag;

    /**
     * 外面也能过调用方便
     *
     * @param context 上下文
     * @param index   要传递的id
     * @param title   标题
     */
    public static void SlidePutThere(Context context, int index, String title) {
        // Puts the id under NewComTag and the title under NewComTitle, the keys initData reads
        // back.
        context.startActivity(new Intent(context, NewCompositionActivity.class)
                .putExtra("NewComTag", index)
                .putExtra("NewComTitle", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        BaseActivity.setMargin(viewTitle);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String titles = getIntent().getStringExtra("NewComTitle");
        httpTag = getIntent().getIntExtra("NewComTag", 0);
        tvTitle.setText(titles);
        // Asks for page 1 before the adapter exists; the reply fills listBeans and notifies both
        // adapters.
        OnHttp(pager);
        adapter = new NewCpmposAdapter(listBeans);
        wrapper = new LoadMoreWrapper(adapter);
        recComs.setAdapter(wrapper);
        // Starts the wrapper in state 1, the same state OnHttp sets after a non-empty page.
        wrapper.setLoadStateNotify(1);
        recComs.setLayoutManager(new LinearLayoutManager(this));
        srf.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // pager changes only when this page arrives OK, so a failed load-more asks for the
                // same page again next time.
                OnHttp(pager + 1);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pager = 1;
                OnHttp(pager);
            }
        });
    }

    /**
     * @param page 请求的页数
     */
    private void OnHttp(final int page) {
        Map<String, Object> paramMap = new HashMap<>();
        // Every page of one screen uses the same ratio_id, fixed once in initData.
        paramMap.put("ratio_id", httpTag);
        paramMap.put("page", page);
        // Ten members per page; after full pages 1 and 2 the list holds 20 rows and load-more asks
        // for page 3.
        paramMap.put("page_size", 10);
        paramMap.put("time", TimeUtil.getNow());
        // The sign covers ratio_id, page, page_size and time, computed before it is added.
        paramMap.put("sign", HttpUtils.mapToSign(paramMap));
        RetrofitService.getInstance().ApiUserDetails(paramMap, new HttpEngine.DataListener() {
            @Override
            public void onRequestStart(int requestId) {

            }

            @Override
            public void onReceivedData(int requestId, Object data, int status) {
                if (data != null) {
                    RqNewUserDet userDet = (RqNewUserDet) data;
                    if (userDet.isOK()) {
                        // Page 1 replaces the list, so a refresh does not duplicate rows already
                        // shown.
                        if (page == 1) {
                            listBeans.clear();
                            listBeans.addAll(userDet.getResult().getMember_list());
                        } else {
                            listBeans.addAll(userDet.getResult().getMember_list());
                        }
                        pager = page;
                        // Based on this page only. For example, page 3 returning no members sets
                        // state 3 while the list still holds the first 20 rows.
                        if (userDet.getResult().getMember_list().size() > 0) {
                            wrapper.setLoadStateNotify(1);
                        } else {
                            wrapper.setLoadStateNotify(3);
                        }
                        // Based on the whole list, so an empty later page keeps earlier rows and
                        // the hidden empty view.
                        if (listBeans.size() > 0) {
                            llNulls.setVisibility(View.GONE);
                        } else {
                            llNulls.setVisibility(View.VISIBLE);
                        }
                        // Both the inner adapter and the wrapper are notified, and the wrapper is
                        // the one the RecyclerView shows.
                        adapter.notifyDataSetChanged();
                        wrapper.notifyDataSetChanged();
                    }
                }
                //下拉刷新和上拉加载
                srf.finishRefresh();
                srf.finishLoadMore();
            }

            @Override
            public void onRequestEnd(int requestId) {

            }
        });
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int setLayoutId() {
        // Layout for this screen; it must contain every id bound above.
        return R.layout.activity_compos_layout;
    }
}
