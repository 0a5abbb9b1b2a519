/*
 * Shows a paged, searchable course list under a horizontal strip of category tabs, with
 * pull-to-refresh and load-more. initView asks the server for the tab titles through TabHttp and
 * for page 1 of category 0 through ForHttp. After that, tab taps, search submissions, refresh and
 * load-more all call ForHttp, and the fields cateId, search and pager hold the current query
 * between those calls. ForHttp replaces or extends classicalList in place and then notifies
 * SiebenAdapter, which holds that same list. Tapping a course opens an article for file type 3, or
 * loads course details through ClassHttp for types 1 and 2 before opening the detail screen.
 */
package com.mirelor.chaoqijiaoyu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import com.mirelor.chaoqijiaoyu.adapter.TabAdapter;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.bean.Classes;
import com.mirelor.chaoqijiaoyu.bean.RqClassDetels;
import com.mirelor.chaoqijiaoyu.eventBus.EventBusLogin;
import com.mirelor.chaoqijiaoyu.http.EasyHttpHead;
import com.mirelor.chaoqijiaoyu.http.HttpUtils;
import com.mirelor.chaoqijiaoyu.newbean.RqClasses;
import com.mirelor.chaoqijiaoyu.newbean.RqTabBean;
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

/**
 * 更多页面TAB
 */
public class TabActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; the generated binding uses findRequiredViewAsType,
     * so each of these ids must exist in activity_tab with a matching view type.
     */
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
    //TAB类别
    @BindView(R.id.rc_tab)
    RecyclerView rcTab;
    @BindView(R.id.frame_tab)
    FrameLayout frameTab;
    //搜索
    @BindView(R.id.et_research)
    EditText etResearch;
    //课程列表
    @BindView(R.id.rec_entity)
    RecyclerView recEntity;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    @BindView(R.id.ll_nulls)
    LinearLayout llNulls;
    /**
     * Stays null until the tab response arrives and showTabs builds it.
     */
    private TabAdapter adapter;
    /**
     * Built over classicalList itself, so ForHttp changes that list in place and then calls
     * notifyDataSetChanged instead of handing over a new list.
     */
    private SiebenAdapter siebenAdapter;

    //RC 课程实体类
    private List<Classes.Classical> classicalList = new ArrayList<>();
    /**
     * Last page that loaded successfully; tab changes, searches and refreshes set it back to 1.
     */
    private int pager = 1;
    /**
     * Last submitted search text, sent again on every page, tab change and refresh so paging keeps
     * the filter; it starts empty.
     */
    private String search = "";
    /**
     * Sent as category_id; showTabs sets it to the tapped tab's position, so the third tab gives
     * 2.
     */
    private int cateId = 0;

    @Override
    protected void initData() {
        BaseActivity.setMargin(viewTitle);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("更多课程");
        // Header shown during the pull-to-refresh gesture handled in initView.
        srf.setRefreshHeader(new MaterialHeader(this));
        // Only the layout manager is set here; the adapter is attached in initView.
        recEntity.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initView() {
        // The tab strip scrolls sideways.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcTab.setLayoutManager(manager);
        List<String> data = new ArrayList<>();
        data.add("全部");
        data.add("音乐");
        data.add("儿童");
        data.add("童谣");
        data.add("国学");
        //选项卡数据
        TabHttp();
        //课程数据
        ForHttp(0, 1, search);
        // ForHttp's callback calls siebenAdapter.notifyDataSetChanged, so the adapter has to be
        // assigned before the response to the request above is delivered.
        siebenAdapter = new SiebenAdapter(this, classicalList);
        recEntity.setAdapter(siebenAdapter);

        onSearch(etResearch);

        siebenAdapter.onSlideViewShowed(new SiebenAdapter.OnShowVideo() {
            @Override
            public void onclick(View view, int position) {
                // Any file type other than 1, 2 or 3 makes the tap do nothing.
                int file_type = classicalList.get(position).getFile_type();
                if (file_type == 3) {
                    ArticleActivity.GoToArticle(TabActivity.this, classicalList.get(position).getLesson_id());
                } else if (file_type == 1 || file_type == 2) {
                    ClassHttp(classicalList.get(position).getLesson_id());
                }
            }
        });

        // One listener serves both gestures; the two share ForHttp's callback, which closes both
        // indicators.
        srf.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Pages are numbered from 1; the counter moves forward when the next page comes,
                // so a failed page is asked for again.
                ForHttp(cateId, pager + 1, search);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Asks for page 1 in the current category with the current search text; a
                // successful response also sets pager from the page it loaded.
                ForHttp(cateId, 1, search);
                pager = 1;
            }
        });

    }

    /**
     * Keeps the server's order of tab titles, so a tab's position is also the category_id sent for
     * it.
     */
    private void showTabs(List<RqTabBean.TabBeaItem> list) {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            data.add(list.get(i).getTitle());
        }
        adapter = new TabAdapter(data);
        rcTab.setAdapter(adapter);
        adapter.OnTabChooseListener(new TabAdapter.TabLayInterface() {
            @Override
            public void OnTabChoose(View view, int position) {
                // Paging starts over for the new category; the search text is kept.
                pager = 1;
                cateId = position;
                //http 请求数据
                ForHttp(position, 1, search);
            }
        });
        // Passes position 0, which matches the category 0 that initView first asks courses for.
        adapter.setChooseMap(0);
    }

    /**
     * tab 网络请求
     */
    private void TabHttp() {
        // Asks for one page of up to 20 tabs.
        Map<String, Object> params = new HashMap<>();
        params.put("page",1);
        params.put("page_size",20);
        params.put("time", TimeUtil.getNow());
        // The sign is computed from the entries already in the map, so it has to be put last; an
        // entry added after it would not be covered by it.
        params.put("sign", HttpUtils.mapToSign(params));
        RetrofitService.getInstance().ApiOnMoreClassesTab(params, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int code, Object data, int msg) {
                // A null or failed response leaves the tab strip without an adapter, so no tabs
                // appear.
                if (data != null) {
                    RqTabBean bean = (RqTabBean) data;
                    if (bean.isOk()) {
                        List<RqTabBean.TabBeaItem> lists = bean.getResult().getLists();
                        showTabs(lists);
                    }
                }
            }

            @Override
            public void onRequestStart(int method) {

            }

            @Override
            public void onRequestEnd(int method) {

            }
        });
    }

    //课程详情
    private void ClassHttp(int lesson_id) {
        // The dialog stays up until onReceivedData closes it.
        showDialog("");
        Map<String, Object> params = new HashMap<>();
        params.put("lesson_id", lesson_id);
        params.put("time", TimeUtil.getNow());
        // Put last, as in TabHttp, so that lesson_id and time are covered by the sign.
        params.put("sign", HttpUtils.mapToSign(params));

        RetrofitService.getInstance().ApiClassDetail(params, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int code, Object data, int msg) {
                // The dialog is closed on any response, a null one included.
                dismissDialog();
                if (data != null) {
                    RqClassDetels detels = (RqClassDetels) data;
                    if (detels.isOK()) {
                        // Opens the detail screen with the id, the full result and the lesson
                        // title, and only for a response that reports success.
                        AfterExchangeActivity.ValueToThere(TabActivity.this, lesson_id, detels.getResult(), detels.getResult().getLesson_info().getTitle());
                    }
                }
            }

            @Override
            public void onRequestStart(int method) {

            }

            @Override
            public void onRequestEnd(int method) {

            }
        });
    }

    //请求视频详情，成功后进入视频页
    private void loadVideoInfo(int lessionId) {
        // Unlike the other requests, this one posts a JSON body through EasyHttp; sign is added
        // before the map is turned into JSON, so it is part of the body.
        showDialog("");
        Map<String, Object> params = new HashMap<>();
        params.put("lesson_id", lessionId);
        params.put("time", TimeUtil.getNow());
        params.put("sign", HttpUtils.mapToSign(params));
        JSONObject jsonObject = new JSONObject(params);
        RequestBody jsonBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        EasyHttpHead.init(TabActivity.this);
        EasyHttp.post("school.index/detail").requestBody(jsonBody)
                .execute(new CallBackProxy<ApiResult<VideoMsg.ClassInfo>, VideoMsg.ClassInfo>(new SimpleCallBack<VideoMsg.ClassInfo>() {
                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        Log.e("ClassFragError", e.getMessage() + "//**//" + e.getCode());
                        // 400 and 401 are treated as a lost login; RetrofitService.ToLogin makes
                        // the login event and toast fire once, as long as the flag stays true.
                        if (e.getCode() == 400 || e.getCode() == 401) {
                            if (!RetrofitService.ToLogin) {
                                RetrofitService.ToLogin = true;
                                EventBus.getDefault().post(new EventBusLogin());
                                ToastUtils.showToastCenter(getResources().getString(R.string.logout));
                            }
                        }
                    }

                    @Override
                    public void onSuccess(VideoMsg.ClassInfo data) {
                        dismissDialog();
                        Log.e("ClassFragSuccess", data.toString());
                        // Passes the class info and lesson id to AfterbuyActivity and stores the
                        // catalog URL under VIDEO_URL in SPUtil before starting it.
                        Intent intent = new Intent(TabActivity.this, AfterbuyActivity.class);
                        intent.putExtra("videoInfo", data);
                        intent.putExtra("VIDEO_ID", lessionId);
                        SPUtil.putString("VIDEO_URL", data.getCatalog_info().getUrl());
                        startActivity(intent);
                    }
                }) {
                });
    }

    private void onSearch(EditText etSearch) {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the Send or Done IME action, or to a key-down of Enter; event is
                // checked for null because IME actions can arrive without a key event.
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE
                        || event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction()) {
                    // The new text is kept for later pages, and the list restarts at page 1 of the
                    // current category.
                    search = etSearch.getText().toString();
                    pager = 1;
                    ForHttp(cateId, 1, search);
                    return true;
                }
                // Returning false leaves other editor actions to their default handling.
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //初始化设置
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the activity's content view.
        ButterKnife.bind(this);
    }

    @Override
    protected int setLayoutId() {
        // Layout that holds every view the binding looks up.
        return R.layout.activity_tab;
    }

    //网络数据
    private void ForHttp(int cateid, int page, String lesson_title) {
        // Course pages hold 5 items each, with type fixed to "all".
        Map<String, Object> params = new HashMap<>();
        params.put("type", "all");
        params.put("category_id", cateid);
        params.put("search",lesson_title);
        params.put("page", page);
        params.put("page_size", 5);
        params.put("time", TimeUtil.getNow());
        // Added last so it covers every other entry, including search and page.
        params.put("sign", HttpUtils.mapToSign(params));

        RetrofitService.getInstance().ApiOnMoreClasses(params, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int code, Object data, int msg) {
                if (data != null) {
                    RqClasses classes = (RqClasses) data;
                    if (classes.isOk()) {
                        Classes result = classes.getResult();
                        // Page 1 replaces the list and later pages append to it; after pages 1 and
                        // 2 it holds at most 10 items.
                        if (page == 1) {
                            classicalList.clear();
                            classicalList.addAll(result.getLists());
                        } else {
                            classicalList.addAll(result.getLists());
                        }
                        pager = page;
                        // The empty view is updated only after a successful response, so a failed
                        // request keeps whatever was on screen.
                        if (classicalList.size() > 0) {
                            llNulls.setVisibility(View.GONE);
                        } else {
                            llNulls.setVisibility(View.VISIBLE);
                        }
                        siebenAdapter.notifyDataSetChanged();
                    }
                }
                // One callback serves both refresh and load-more, so both indicators are
                // closed, whatever the response.
                srf.finishLoadMore();
                srf.finishRefresh();

            }

            @Override
            public void onRequestStart(int method) {

            }

            @Override
            public void onRequestEnd(int method) {

            }
        });
    }


}
