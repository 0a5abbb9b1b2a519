/*
 * Pages through the user's withdrawal records in a pull-to-refresh list. initData reads the review
 * extra, sets up the list and adapter, and requests page 1. Pull-to-refresh resets pager to 1, and
 * load-more increments it. Both call RecordHttp with the current page. The response either replaces
 * lists (page 1) or appends to it (any other page), toggles the empty view and notifies the
 * adapter. The adapter holds the same lists instance, so the list must be changed in place, never
 * reassigned.
 */
package com.mirelor.chaoqijiaoyu.ui.activity.wallet;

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

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.adapter.KmjAdapter;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.bean.MyWalletRec;
import com.mirelor.chaoqijiaoyu.http.HttpUtils;
import com.mirelor.chaoqijiaoyu.newbean.WalletDetc;
import com.mirelor.chaoqijiaoyu.retrofit.HttpEngine;
import com.mirelor.chaoqijiaoyu.retrofit.RetrofitService;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;
import com.mirelor.chaoqijiaoyu.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 提现记录
 *
 * */
public class MyWalletDetailActivity extends BaseActivity {


    /**
     * Extra key shared by GoToWalletDetail and initData.
     */
    private static String reviews = "reviews";
    private KmjAdapter adapter;


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rec_classes)
    RecyclerView recClasses;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_the_editor)
    TextView tvTheEditor;
    @BindView(R.id.img_subtitle)
    ImageView imgSubtitle;
    @BindView(R.id.view_title)
    RelativeLayout viewTitle;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    @BindView(R.id.ll_nulls)
    LinearLayout llNulls;
    /**
     * Shared with KmjAdapter. Reassigning this field would leave the adapter showing the old list.
     */
    private List<WalletDetc> lists = new ArrayList<>();
    /**
     * The last page requested. It starts at 1 and is reset to 1 on refresh.
     */
    private int pager = 1;
    private int review;
    @BindView(R.id.retd)
    ImageView retd;


    public static void GoToWalletDetail(Context context, int review) {
        context.startActivity(new Intent(context, MyWalletDetailActivity.class).putExtra(reviews,
                review));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_more_classes;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        srf.setRefreshHeader(new MaterialHeader(this));
        BaseActivity.setMargin(viewTitle);

        tvTitle.setText("提现记录");

        // Defaults to 0 when the extra is absent.
        review = getIntent().getIntExtra(reviews, 0);
        recClasses.setLayoutManager(new LinearLayoutManager(this));

        RecordHttp(1);
        // The adapter wraps the same list that RecordHttp fills.
        adapter = new KmjAdapter(lists);
        recClasses.setAdapter(adapter);

        srf.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {


                // For example, after a refresh pager is 1, and two load-more gestures then request
                // pages 2 and 3.
                pager = pager + 1;
                RecordHttp(pager);

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                pager = 1;
                RecordHttp(pager);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    private void RecordHttp(final int page) {


        Map<String, Object> map = new HashMap<>();
        // Each request asks for 10 records per page.
        map.put("page", page);
        map.put("page_size", 10);
        map.put("time", TimeUtil.getNow());
        // sign goes in last, computed over page, page_size and time, so any new parameter must be
        // added above this line.
        map.put("sign", HttpUtils.mapToSign(map));

        RetrofitService.getInstance().ApiMyWalletRecord(map, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int type, Object data, int status) {

                // A null reply changes nothing; the indicators are finished in onRequestEnd. A
                // later page that failed is asked for again by the next load-more.
                if (page > 1 && (data == null || !((MyWalletRec) data).isOk())) {
                    pager = page - 1;
                }
                if (data != null) {

                    MyWalletRec rec = (MyWalletRec) data;

                    if (rec.isOk()) {

                        // Page 1 replaces the whole list, so a refresh drops previously appended
                        // pages. Later pages append in arrival order.
                        if (page == 1) {

                            lists.clear();
                            lists.addAll(rec.getResult().getLists());
                        } else {

                            lists.addAll(rec.getResult().getLists());
                        }

                        // The empty placeholder shows only when no record has been loaded at all.
                        if (lists.size() > 0) {
                            llNulls.setVisibility(View.GONE);
                        } else {
                            llNulls.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // A non-ok result shows the server's reason in a centered toast and leaves
                        // the list as it was.
                        ToastUtils.showToastCenter(rec.getReason());
                    }
                }
            }

            @Override
            public void onRequestEnd(int type) {
                // Both indicators are finished, whatever the reply, so whichever gesture started
                // the request is closed.
                srf.finishLoadMore();
                srf.finishRefresh();
            }

            @Override
            public void onRequestStart(int type) {

            }
        });
    }
}
