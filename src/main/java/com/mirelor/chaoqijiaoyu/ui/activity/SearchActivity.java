/*
 * Shows paged search results for a word passed in the starting intent and opens a detail screen
 * for a tapped result. initView reads the word, sets up the list and requests page 1.
 * Pull-to-refresh and load-more call forHttp again using the pager counter, and each response
 * either replaces or extends classicalList, the same list the adapter draws. Tapping a row routes
 * by file type either to the article screen or to ClassHttp, which fetches course details and
 * hands them to AfterExchangeActivity. ItHttp fetches playback details through a second HTTP
 * client and opens AfterbuyActivity with them.
 */
package com.mirelor.chaoqijiaoyu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.adapter.SiebenAdapter;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.bean.Classes;
import com.mirelor.chaoqijiaoyu.bean.RqClassDetels;
import com.mirelor.chaoqijiaoyu.eventBus.EventBusLogin;
import com.mirelor.chaoqijiaoyu.http.EasyHttpHead;
import com.mirelor.chaoqijiaoyu.http.HttpUtils;
import com.mirelor.chaoqijiaoyu.newbean.RqClasses;
import com.mirelor.chaoqijiaoyu.newbean.VideoMsg;
import com.mirelor.chaoqijiaoyu.retrofit.HttpEngine;
import com.mirelor.chaoqijiaoyu.retrofit.RetrofitService;
import com.mirelor.chaoqijiaoyu.ui.activity.webs.ArticleActivity;
import com.mirelor.chaoqijiaoyu.util.SPUtil;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;
import com.mirelor.chaoqijiaoyu.util.ToastUtils;
import com.mirelor.chaoqijiaoyu.videoview.AfterExchangeActivity;
import com.mirelor.chaoqijiaoyu.videoview.AfterbuyActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity {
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
    @BindView(R.id.et_research)
    EditText etResearch;
    @BindView(R.id.rec_tya)
    RecyclerView recEntity;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    @BindView(R.id.retd)
    ImageView retd;

    /**
     * Last requested page; it is raised before each load-more request and reset to 1 on refresh.
     */
    private int pager = 1;
    /**
     * Search word taken from the intent and reused for every page request.
     */
    private String search;

    private SiebenAdapter siebenAdapter;

    /**
     * Backing list shared by reference with siebenAdapter, so changes made here appear after
     * notifyDataSetChanged.
     */
    private List<Classes.Classical> classicalList = new ArrayList<>();
    @BindView(R.id.ll_nulls)
    LinearLayout llNulls;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_preschool;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views once the base class setup has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setMargin(viewTitle);
        tvTitle.setText("搜索结果");

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Starts SearchActivity with the word under the search_word extra, the same key initView reads
     * back.
     */
    public static void GoToSearch(Context context, String search_word) {
        context.startActivity(new Intent(context, SearchActivity.class).putExtra("search_word", search_word));
    }

    @Override
    protected void initView() {
        // Null when the activity is started without the search_word extra, for example not through
        // GoToSearch.
        search = getIntent().getStringExtra("search_word");
        srf.setRefreshHeader(new MaterialHeader(this));
        recEntity.setLayoutManager(new LinearLayoutManager(this));

        forHttp(search, 1);
        siebenAdapter = new SiebenAdapter(this, classicalList);
        recEntity.setAdapter(siebenAdapter);
        siebenAdapter.onSlideViewShowed(new SiebenAdapter.OnShowVideo() {
            @Override
            public void onclick(View v, int position) { //位置
                // Routes by file_type: 3 opens the article by lesson id, 1 or 2 loads course
                // details through ClassHttp, and any other value does nothing.
                int file_type = classicalList.get(position).getFile_type();
                if (file_type == 3) {
                    ArticleActivity.GoToArticle(SearchActivity.this, classicalList.get(position).getLesson_id());
                } else if (file_type == 1 || file_type == 2) {
                    ClassHttp(classicalList.get(position).getLesson_id());
                }
            }
        });
        srf.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The page is advanced before the request, so after pages 1 and 2 the next
                // load-more asks for page 3.
                pager += 1;
                forHttp(search, pager);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh always asks for page 1, which makes the response clear the list before
                // adding rows.
                forHttp(search, 1);
                pager = 1;
            }
        });
    }

    //搜索
    private void forHttp(String searchs, final int page) {
        // Request parameters cover all types, label 0 and five results per page, plus a timestamp
        // and a sign.
        Map<String, Object> map = new HashMap<>();
        map.put("type", "all"); //类型
        map.put("label_id", 0); //标签id
        map.put("search", searchs); //搜索词
        map.put("page", page); //页数
        map.put("page_size", 5); //数量
        map.put("time", TimeUtil.getNow()); //当前时间戳
        // sign is computed from the map as built so far, so every other entry must be put before
        // it.
        map.put("sign", HttpUtils.mapToSign(map)); //验证密钥
        RetrofitService.getInstance().ApiOnSearch(map, new HttpEngine.DataListener() {
            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onReceivedData(int requestCode, Object data, int c) {
                if (data != null) {
                    // Only an ok result changes the list. Page 1 replaces its contents and later
                    // pages append, so with page_size 5, three pages give up to 15 rows.
                    RqClasses result = (RqClasses) data;
                    if (result.isOk()) {
                        Classes classes = result.getResult();
                        if (page == 1) {
                            classicalList.clear(); //清空
                            classicalList.addAll(classes.getLists());
                        } else {
                            classicalList.addAll(classes.getLists());
                        }
                        // The empty-state view is shown when the merged list has no rows, for
                        // example when a first page has no matches.
                        if (classicalList.size() > 0) {
                            llNulls.setVisibility(View.GONE);
                        } else {
                            llNulls.setVisibility(View.VISIBLE);
                        }
                        siebenAdapter.notifyDataSetChanged();
                        // Ends whichever of the refresh or load-more animations is running.
                        srf.finishLoadMore();
                        srf.finishRefresh();
                    }
                }
            }

            @Override
            public void onRequestEnd(int requestCode) {
            }
        });
    }

    //视频播放的详情
    private void ItHttp(final int lessionId) {
        // Shows a progress dialog that both callbacks dismiss.
        showDialog("");
        Map<String, Object> map = new HashMap<>();
        map.put("lesson_id", lessionId);
        map.put("time", TimeUtil.getNow()); //当前时间戳
        map.put("sign", HttpUtils.mapToSign(map)); //验证密钥
        // Unlike the other requests, this one sends the signed map as a JSON body through
        // EasyHttp, after EasyHttpHead.init(this).
        JSONObject jsonObject = new JSONObject(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        EasyHttpHead.init(this);
        EasyHttp.post("school.index/detail").requestBody(requestBody)
                .execute(new CallBackProxy<ApiResult<VideoMsg.ClassInfo>, VideoMsg.ClassInfo>(new SimpleCallBack<VideoMsg.ClassInfo>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        Log.e("ClassFragError", e.getMessage() + "//**//" + e.getCode());
                        // Codes 400 and 401 trigger a single login prompt: while the static
                        // RetrofitService.ToLogin flag is set, repeat events and toasts are
                        // skipped.
                        if (e.getCode() == 400 || e.getCode() == 401) {
                            if (!RetrofitService.ToLogin) {
                                RetrofitService.ToLogin = true;
                                EventBus.getDefault().post(new EventBusLogin());
                                ToastUtils.showToastCenter(getResources().getString(R.string.logout));
                            }
                        }
                    }

                    @Override
                    public void onSuccess(VideoMsg.ClassInfo result) {
                        dismissDialog();
                        Log.e("ClassFragSuccess", result.toString());
                        // The detail object and lesson id go to AfterbuyActivity through the
                        // intent, while the video URL is stored in SPUtil under VIDEO_URL.
                        Intent intent = new Intent(SearchActivity.this, AfterbuyActivity.class);
                        intent.putExtra("videoInfo", result);
                        intent.putExtra("VIDEO_ID", lessionId);
                        SPUtil.putString("VIDEO_URL", result.getCatalog_info().getUrl()); //视频URL
                        startActivity(intent);
                    }
                }) {
                });
    }

    //课程详情
    private void ClassHttp(int lesson_id) {
        showDialog("");
        Map<String, Object> map = new HashMap<>();
        map.put("lesson_id", lesson_id);
        map.put("time", TimeUtil.getNow()); //当前时间戳
        map.put("sign", HttpUtils.mapToSign(map)); //验证密钥
        RetrofitService.getInstance().ApiClassDetail(map, new HttpEngine.DataListener() {
            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onReceivedData(int requestCode, Object data, int c) {
                if (data != null) {
                    RqClassDetels result = (RqClassDetels) data;
                    // The dialog from showDialog is dismissed once data arrives, before the ok
                    // check.
                    dismissDialog();
                    if (result.isOK()) {
                        // Passes the lesson id, the detail result and its lesson title to
                        // AfterExchangeActivity.
                        AfterExchangeActivity.ValueToThere(SearchActivity.this, lesson_id, result.getResult(), result.getResult().getLesson_info().getTitle());
                    }
                }
            }

            @Override
            public void onRequestEnd(int requestCode) {
            }
        });
    }
}
