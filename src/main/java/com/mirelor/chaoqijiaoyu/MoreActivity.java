/*
 * Shows the signed-in user's courses and opens the one tapped. initView wires the back button and
 * builds the adapter over the shared list, then calls ListHttp, which refills that list from the
 * server. A tap on a row with file_type 3 opens the article screen. A tap on type 1 or 2 calls
 * ClassHttp, which shows the loading dialog, fetches the lesson detail and passes it to
 * AfterExchangeActivity. Rows of any other type do nothing.
 */
package com.mirelor.chaoqijiaoyu;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mirelor.chaoqijiaoyu.adapter.MyClAdapter;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.bean.RqClassDetels;
import com.mirelor.chaoqijiaoyu.http.HttpUtils;
import com.mirelor.chaoqijiaoyu.newbean.RqMyClassical;
import com.mirelor.chaoqijiaoyu.retrofit.HttpEngine;
import com.mirelor.chaoqijiaoyu.retrofit.RetrofitService;
import com.mirelor.chaoqijiaoyu.ui.activity.webs.ArticleActivity;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;
import com.mirelor.chaoqijiaoyu.videoview.AfterExchangeActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的学堂: the user's courses from user.school/index. A tap opens the course the way the other
 * course lists do.
 */
public class MoreActivity extends BaseActivity {
    /**
     * The adapter holds this same list object, so ListHttp clears and refills it in place.
     * Assigning a new list here would leave the adapter showing the old one.
     */
    private List<RqMyClassical.ClasseMs> list = new ArrayList<>();
    private MyClAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_more_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.rec_more);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before ListHttp runs, because the reply callback calls
        // adapter.notifyDataSetChanged.
        adapter = new MyClAdapter(this, list);
        recyclerView.setAdapter(adapter);
        // File type 3 opens the article screen, 1 and 2 fetch the video detail first.
        adapter.OnWatchItListener(new MyClAdapter.OnWatchInterface() {
            @Override
            public void OnItClick(View view, int position) {
                // Reads from the list the adapter shows, so the position maps to the row the user
                // tapped.
                int types = list.get(position).getFile_type();
                if (types == 3) {
                    ArticleActivity.GoToArticle(MoreActivity.this, list.get(position).getLesson_id());
                } else if (types == 1 || types == 2) {
                    ClassHttp(list.get(position).getLesson_id());
                }
            }
        });
        // The request is made last, after the adapter is set on the RecyclerView.
        ListHttp();
    }

    private void ListHttp() {
        Map<String, Object> map = new HashMap<>();
        map.put("time", TimeUtil.getNow());
        // The sign is computed before "sign" is put in the map, so it covers only time here.
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiGetMyClassicalT(map, new HttpEngine.DataListener() {
            @Override
            public void onRequestStart(int requestId) {

            }

            @Override
            public void onReceivedData(int requestId, Object data, int status) {
                // A null reply leaves the rows already shown.
                if (data == null) {
                    return;
                }
                RqMyClassical rq = (RqMyClassical) data;
                // A failed reply or a missing lists field also keeps the old rows, so the list is
                // cleared only when new rows are ready.
                if (rq.isOk() && rq.getResult().getLists() != null) {
                    list.clear();
                    list.addAll(rq.getResult().getLists());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onRequestEnd(int requestId) {

            }
        });
    }

    private void ClassHttp(final int lesson_id) {
        // The dialog is dismissed only once a non-null reply arrives. BaseActivity.onDestroy also
        // dismisses it.
        showDialog("");
        Map<String, Object> map = new HashMap<>();
        map.put("lesson_id", lesson_id);
        map.put("time", TimeUtil.getNow());
        // Here the sign covers lesson_id and time, the two entries put before it.
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiClassDetail(map, new HttpEngine.DataListener() {
            @Override
            public void onRequestStart(int requestId) {

            }

            @Override
            public void onReceivedData(int requestId, Object data, int status) {
                if (data != null) {
                    RqClassDetels classDetels = (RqClassDetels) data;
                    dismissDialog();
                    if (classDetels.isOK()) {
                        // Passes the whole detail result together with the lesson title read from
                        // its lesson_info.
                        AfterExchangeActivity.ValueToThere(MoreActivity.this, lesson_id, classDetels.getResult(), classDetels.getResult().getLesson_info().getTitle());
                    }
                }
            }

            @Override
            public void onRequestEnd(int requestId) {

            }
        });
    }
}
