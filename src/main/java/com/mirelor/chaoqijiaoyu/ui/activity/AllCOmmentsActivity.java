/*
 * Lists the comments for a lesson with pull-to-refresh and paging, and lets the user like a
 * comment. GoToAllComments starts the screen with the id in the "dPlayer" extra, which initData
 * reads into articleId. initView requests page 1 with that id, sets up the list with a
 * QuestionAdapter over askLists, and wires the refresh, load-more and like callbacks. AskHTTP
 * fills or extends askLists from the server, and LikeHttp posts a like for one comment and toasts
 * the server's reason.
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
import com.zhouyou.http.EasyHttp;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.adapter.QuestionAdapter;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.http.HttpUtils;
import com.mirelor.chaoqijiaoyu.newbean.ResultBean;
import com.mirelor.chaoqijiaoyu.newbean.RqAskLists;
import com.mirelor.chaoqijiaoyu.retrofit.HttpEngine;
import com.mirelor.chaoqijiaoyu.retrofit.RetrofitService;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;
import com.mirelor.chaoqijiaoyu.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部评论 界面
 */
public class AllCOmmentsActivity extends BaseActivity {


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
    @BindView(R.id.rec_tya)
    RecyclerView recTya;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    /**
     * Stays 0 when the intent carries no "dPlayer" extra, and is sent as lesson_id in both
     * requests.
     */
    private int articleId = 0;

    /**
     * Callers pass the lesson id; the extra key must match the one initData reads.
     */
    public static void GoToAllComments(Context context, int articleId) {
        Intent intent = new Intent(context, AllCOmmentsActivity.class);
        intent.putExtra("dPlayer", articleId);
        context.startActivity(intent);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_all_comments;
    }

    @Override
    protected void initData() {
        setMargin(viewTitle);
        articleId = getIntent().getIntExtra("dPlayer", 0);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AllCOmmentsActivity.this.finish();
            }
        });
        tvTitle.setText("全部评论");


    }

    private QuestionAdapter adapter;

    @Override
    protected void initView() {
        AskHTTP(articleId, 1);
        // The adapter receives the askLists instance itself, so AskHTTP's clear and addAll change
        // what it shows once notifyDataSetChanged runs.
        adapter = new QuestionAdapter(this, askLists);
        recTya.setAdapter(adapter);
        //设置 layoutManager
        recTya.setLayoutManager(new LinearLayoutManager(this));

        srf.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the page after pager, for example page 2 after page 1, and
                // AskHTTP moves pager on once that page comes, while refresh resets it to 1 so the
                // list is rebuilt from the start.
                AskHTTP(articleId, pager + 1);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pager = 1;
                AskHTTP(articleId, pager);
            }
        });
        adapter.OnLickAdapterClickListener(new QuestionAdapter.LikeAdapterInterface() {
            @Override
            public void OnLikeIt(View view, int position) {
                // The position is mapped back to askLists to find the comment id sent in the like
                // request.
                LikeHttp(askLists.get(position).getComment_id());
            }
        });

    }

    /**
     * The last page loaded, shared by the refresh and load-more callbacks.
     */
    private int pager = 1;

    /**
     * Requests ten comments per page for lesson_id. Page 1 replaces the list and later pages
     * append to it, so after pages 1 and 2 the list holds up to twenty items.
     */
    private void AskHTTP(int lesson_id, final int page) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("lesson_id", lesson_id);
        objectMap.put("page", page);
        objectMap.put("page_size", 10);
        objectMap.put("time", TimeUtil.getNow());//时间
        // The sign is added last so it is computed from all the other parameters.
        objectMap.put("sign", HttpUtils.mapToSign(objectMap));

        RetrofitService.getInstance().ApiAkList(objectMap, new HttpEngine.DataListener() {
            @Override
            public void onRequestStart(int requestType) {

            }

            @Override
            public void onRequestEnd(int requestType) {

            }

            @Override
            public void onReceivedData(int requestType, Object data, int stateCode) {
                // A null response, or one whose isOk is false, leaves the list unchanged.
                if (null != data) {
                    RqAskLists rqAskLists = (RqAskLists) data;
                    if (rqAskLists.isOk()) {
                        RqAskLists.OtcAk otcAk = rqAskLists.getResult();
                        if (page == 1) {
                            askLists.clear();
                            askLists.addAll(otcAk.getLists());
                        } else {
                            askLists.addAll(otcAk.getLists());
                        }
                        pager = page;
                        adapter.notifyDataSetChanged();
                    }
                }
                // Both finish calls run whatever the answer and whichever gesture started the
                // request, so a failed page ends either spinner too.
                srf.finishRefresh();
                srf.finishLoadMore();
            }
        });
    }

    private List<RqAskLists.OtkItem> askLists = new ArrayList<>();


    /**
     * Posts a like for one comment of the current lesson and shows the server's reason text
     * centered, whether or not the server reports success.
     */
    private void LikeHttp(int comment_id) {
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("lesson_id", articleId);
        objectMap.put("comment_id", comment_id);
        objectMap.put("time", TimeUtil.getNow());//时间
        objectMap.put("sign", HttpUtils.mapToSign(objectMap));
        RetrofitService.getInstance().ApiPostLikeT(objectMap, new HttpEngine.DataListener() {
            @Override
            public void onRequestStart(int requestType) {

            }

            @Override
            public void onRequestEnd(int requestType) {

            }

            @Override
            public void onReceivedData(int requestType, Object data, int stateCode) {
                if (null != data) {
                    ResultBean result = (ResultBean) data;
                    ToastUtils.showToastCenter(result.getReason());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private Disposable disposable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EasyHttp.cancelSubscription(disposable);

    }

}
