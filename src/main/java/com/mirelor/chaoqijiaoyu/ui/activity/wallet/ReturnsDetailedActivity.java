/*
 * Shows a paged earnings list with pull-to-refresh and load-more. Both gestures go through ReturnsHttp,
 * which sends a signed request for one page of ten rows. The callback then either replaces or
 * extends the single list that the adapter draws. The pager field is shared by both listeners:
 * refresh resets it to 1 and load-more bumps it before requesting. A page-1 reply clears old rows,
 * every successful reply updates the empty-state view, and every reply stops the refresh and load
 * indicators.
 */
package com.mirelor.chaoqijiaoyu.ui.activity.wallet;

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
import com.mirelor.chaoqijiaoyu.adapter.ReturnsDetailedAadpter;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.bean.RqReturns;
import com.mirelor.chaoqijiaoyu.http.HttpUtils;
import com.mirelor.chaoqijiaoyu.retrofit.HttpEngine;
import com.mirelor.chaoqijiaoyu.retrofit.RetrofitService;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
    收益明细
 */
public class ReturnsDetailedActivity extends BaseActivity {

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
    @BindView(R.id.rec_classes)
    RecyclerView recClasses;

    @BindView(R.id.retd)
    ImageView retd;
    @BindView(R.id.ll_nulls)
    LinearLayout llNulls;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;

    /**
     * The page that was last requested; refresh returns it to 1 and each load-more adds one.
     */
    private int pager = 1;//加载页数初始值

    private ReturnsDetailedAadpter adapter;
    /**
     * Filled in place and never reassigned, so the adapter built from it sees every change once
     * notifyDataSetChanged runs.
     */
    private List<RqReturns.ResultBean.ListsBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the inflated layout; any use of those fields before this
        // point finds them null.
        ButterKnife.bind(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_more_classes;
    }

    @Override
    protected void initData() {
        // The back row closes the screen without sending any result.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();//返回上一页
            }
        });
        //设置 Header 为 Material风格
        srf.setRefreshHeader(new MaterialHeader(this));
        setMargin(viewTitle);
        tvTitle.setText("收益明细");
        recClasses.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initView() {
        // The first page is requested here, and its rows arrive later through the callback in
        // ReturnsHttp.
        ReturnsHttp(pager);
        adapter = new ReturnsDetailedAadpter(this, list);
        recClasses.setAdapter(adapter);

        srf.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page number advances before the request is sent, so after the reply the
                // field holds the page just loaded, e.g. 1 becomes 2.
                pager = pager + 1;//页码加1
                ReturnsHttp(pager);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting to 1 makes the callback clear the list instead of appending to it.
                pager = 1;//页码初始化为1
                ReturnsHttp(pager);
            }
        });
    }

    /**
     * The page is final so the callback can tell a first-page reply (replace) from a later one
     * (append).
     */
    private void ReturnsHttp(final int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("page_size", 10);
        map.put("time", TimeUtil.getNow());
        // The signature is computed over page, page_size and time before "sign" itself is added,
        // so it never covers its own value.
        String sign = HttpUtils.mapToSign(map);
        map.put("sign", sign);
        RetrofitService.getInstance().ApiReturnsdetailed(map,
                new HttpEngine.DataListener() {
                    @Override
                    public void onReceivedData(int flag, Object data, int type) {
                        // A null reply leaves the list and the empty view as they were; the
                        // refresh indicators are finished in onRequestEnd. A later page that
                        // failed is asked for again by the next load-more.
                        if (page > 1 && (data == null || !((RqReturns) data).isOK())) {
                            pager = page - 1;
                        }
                        if (data == null) {
                            return;
                        }
                        //收益明细
                        RqReturns returns = (RqReturns) data;
                        // Failed replies change nothing on screen.
                        if (returns.isOK()) {
                            // Example: after pages 1 and 2 are shown (20 rows), a pull-to-refresh
                            // reply for page 1 leaves 10 rows rather than 30.
                            if (page == 1) {
                                list.clear();
                                list.addAll(returns.getResult().getLists());
                            } else {
                                list.addAll(returns.getResult().getLists());
                            }

                            // The empty-state view shows only when no row has been loaded at all,
                            // not when a later page comes back empty.
                            if (list.size() > 0) {
                                llNulls.setVisibility(View.GONE);
                            } else {
                                llNulls.setVisibility(View.VISIBLE);
                            }
                            //告知adapter数据刷新了
                            adapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onRequestStart(int flag) {

                    }

                    @Override
                    public void onRequestEnd(int flag) {
                        // Both calls are made because the code does not track which gesture
                        // started the request; ending the one that is not running is harmless
                        // here.
                        srf.finishLoadMore();
                        srf.finishRefresh();
                    }
                });
    }

}
