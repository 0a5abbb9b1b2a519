/*
 * Shows a paged list of lessons for one label, whose id (super_tag) and title come in through the
 * Intent. The list is filtered by one of three tabs (all, new, hot) and by submitted search text.
 * SearchHttp is the only code that changes the list: on an OK reply it replaces classicalList for
 * page 1 or appends to it for later pages, records the page in pager and notifies the adapter. The
 * tabs, the search action, refresh and load-more all share the type, search and pager fields, so a
 * new filter or search restarts at page 1. Tapping a row opens an article for file type 3; for
 * audio or video it loads lesson detail through ClassHttp and then opens AfterExchangeActivity.
 */
package com.mirelor.chaoqijiaoyu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.mirelor.chaoqijiaoyu.adapter.ThreetabAdapter;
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

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SuperActivity extends BaseActivity {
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
    @BindView(R.id.rec_tab)
    RecyclerView recTab;
    @BindView(R.id.et_research)
    EditText etResearch;
    @BindView(R.id.rec_mess)
    RecyclerView recMess;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    private Disposable disposable;
    private String title;
    /**
     * The same list object is handed to SiebenAdapter and is changed only in place (clear and
     * addAll), so the adapter always sees what SearchHttp loaded; assigning a new list would
     * detach it from the adapter.
     */
    private List<Classes.Classical> classicalList = new ArrayList<>();
    /**
     * Current tab filter, sent as the type parameter; it starts at "all", matching tab 0, which
     * initData selects.
     */
    private String type = "all";
    /**
     * Label id read from the Intent in initData (defaulting to 1 when the extra is missing) and
     * sent as label_id with every search.
     */
    private int super_tag;
    private SiebenAdapter siebenAdapter;
    /**
     * Last page loaded successfully; only SearchHttp's OK branch advances it, and load-more
     * requests pager + 1.
     */
    private int pager = 1;

    /**
     * The extras are read back in initData under the same keys, "super_tag" and "title".
     */
    public static void GoOnSuper(Context context, int super_tag, String title) {
        context.startActivity(new Intent(context, SuperActivity.class)
                .putExtra("super_tag", super_tag)
                .putExtra("title", title)
        );
    }

    /**
     * Last submitted search text, empty until the user submits one; tab switches, refresh and
     * load-more all reuse it.
     */
    private String search = "";
    @BindView(R.id.ll_nulls)
    LinearLayout llNulls;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_super_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the BindView fields from the content view; the views above stay null until this
        // runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        srf.setRefreshHeader(new MaterialHeader(this));
        BaseActivity.setMargin(viewTitle);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // A missing extra falls back to label 1.
        super_tag = getIntent().getIntExtra("super_tag", 1);
        title = getIntent().getStringExtra("title");
        tvTitle.setText(title);
        recMess.setLayoutManager(new LinearLayoutManager(this));
        List<String> tabs = new ArrayList<>();
        tabs.add("全部");
        tabs.add("最新");
        tabs.add("最热");
        ThreetabAdapter tabAdapter = new ThreetabAdapter(tabs);
        // Three columns give each of the three tabs its own cell in one row.
        recTab.setLayoutManager(new GridLayoutManager(this, 3));
        recTab.setAdapter(tabAdapter);
        // Index 0 is the "all" tab, which matches the starting value of type.
        tabAdapter.setChooseMap(0);
        tabAdapter.OnTabChooseListener(new ThreetabAdapter.ThreeTabLayInterface() {
            @Override
            public void OnTabChoose(View view, int postion) {
                // Positions follow the order in which the tabs were added: 0 gives all, 1 gives
                // new, 2 gives hot. Each choice keeps the current search text and asks for page 1,
                // whose reply replaces the list.
                switch (postion) {
                    case 0:
                        type = "all";
                        SearchHttp(type, super_tag, search, 1);
                        pager = 1;
                        break;
                    case 1:
                        type = "new";
                        SearchHttp(type, super_tag, search, 1);
                        pager = 1;
                        break;
                    case 2:
                        type = "hot";
                        SearchHttp(type, super_tag, search, 1);
                        pager = 1;
                        break;
                }
            }
        });
        // Initial load: the "all" tab, the label from the Intent, an empty search and page 1.
        SearchHttp(type, super_tag, search, 1);
        siebenAdapter = new SiebenAdapter(this, classicalList);
        recMess.setAdapter(siebenAdapter);
        siebenAdapter.onSlideViewShowed(new SiebenAdapter.OnShowVideo() {
            @Override
            public void onclick(View view, int postion) {
                // postion indexes classicalList, the same list the adapter displays.
                int file_type = classicalList.get(postion).getFile_type();//类型 1音频2视频3文章
                if (file_type == 3) {//3文章
                    ArticleActivity.GoToArticle(SuperActivity.this, classicalList.get(postion).getLesson_id());
                } else if (file_type == 1 || file_type == 2) {//音频或视频
                    // Rows whose file type is not 1, 2 or 3 open nothing.
                    ClassHttp(classicalList.get(postion).getLesson_id());
                }
            }
        });
        srf.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pager moves forward only when the next page comes, so after a failed request a
                // later load-more asks for that page again.
                SearchHttp(type, super_tag, search, pager + 1);
                Log.e("MORE_", (pager + 1) + "");
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting before the request keeps pager consistent even if the reply fails; a
                // successful page 1 clears the list and sets pager to 1 again.
                pager = 1;
                SearchHttp(type, super_tag, search, pager);
                Log.e("MORE_", pager + "");
            }
        });
    }

    private void ItHttp(int lession_id) {
        showDialog("");
        Map<String, Object> params = new HashMap<>();
        params.put("lesson_id", lession_id);
        params.put("time", TimeUtil.getNow());
        params.put("sign", HttpUtils.mapToSign(params));
        JSONObject jsonObject = new JSONObject(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        EasyHttpHead.init(this);
        EasyHttp.post("school.index/detail").requestBody(requestBody)
                .execute(new CallBackProxy<ApiResult<VideoMsg.ClassInfo>, VideoMsg.ClassInfo>(new
                                                                                                       SimpleCallBack<VideoMsg.ClassInfo>() {
                                                                                                           @Override
                                                                                                           public void onError(ApiException e) {
                                                                                                               dismissDialog();
                                                                                                               Log.e("ClassFragError", e.getMessage() + "//**//" + e.getCode());
                                                                                                               if (e.getCode() == 400 || e.getCode() == 401) {
                                                                                                                   if (!RetrofitService.ToLogin) {
                                                                                                                       RetrofitService.ToLogin = true;
                                                                                                                       EventBus.getDefault().post(new EventBusLogin());
                                                                                                                       ToastUtils.showToastCenter(getResources().getString(R.string.logout));
                                                                                                                   }
                                                                                                               }

                                                                                                           }

                                                                                                           @Override
                                                                                                           public void onSuccess(VideoMsg.ClassInfo classInfo) {
                                                                                                               Log.e("ClassFragSuccess", classInfo.toString());
                                                                                                               dismissDialog();
                                                                                                               Intent VideoIntent = new Intent(SuperActivity.this, AfterbuyActivity.class);
                                                                                                               VideoIntent.putExtra("videoInfo", classInfo);
                                                                                                               VideoIntent.putExtra("VIDEO_ID", lession_id);
                                                                                                               SPUtil.putString("VIDEO_URL", classInfo.getCatalog_info().getUrl());
                                                                                                               startActivity(VideoIntent);
                                                                                                           }
                                                                                                       }) {
                });
    }

    /**
     * Loads lesson detail through RetrofitService and opens AfterExchangeActivity with the lesson
     * title. Any reply closes the dialog; one that is null or not OK opens nothing.
     */
    private void ClassHttp(int lesson_id) {
        showDialog("");
        Map<String, Object> map = new HashMap<>();
        map.put("lesson_id", lesson_id);
        map.put("time", TimeUtil.getNow());
        // The sign is computed over lesson_id and time only, because it is added after them and is
        // not part of its own input.
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiClassDetail(map, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int code, Object o, int i) {
                // The dialog is closed before the reply is checked, so it goes away even when the
                // reply is null or not OK.
                dismissDialog();
                if (o != null) {
                    RqClassDetels rqClassDetels = (RqClassDetels) o;
                    if (rqClassDetels.isOK()) {
                        // The lesson id, the detail result and the lesson title from that result
                        // are passed to the next screen.
                        AfterExchangeActivity.ValueToThere(SuperActivity.this, lesson_id, rqClassDetels.getResult(), rqClassDetels.getResult().getLesson_info().getTitle());
                    }
                }
            }

            @Override
            public void onRequestStart(int i) {

            }

            @Override
            public void onRequestEnd(int i) {

            }
        });
    }

    @Override
    protected void initView() {
        // Only the search box is wired here; the lists, tabs and refresh are set up in initData.
        onSearch(etResearch);
    }

    /**
     * 搜索内容
     */
    private void onSearch(EditText etSearch) {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search fires on the Send or Done IME action, or on an Enter key press
                // (ACTION_DOWN only), so the release of the same key does not search a second
                // time.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null
                        && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    // The text is stored in the field so that later tabs and pages keep filtering
                    // by it.
                    search = etSearch.getText().toString();
                    pager = 1;
                    SearchHttp(type, super_tag, search, 1);
                    // Returning true consumes the action; every other action returns false and
                    // gets the default handling.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 搜索
     */
    private void SearchHttp(String type_value, int super_tag, String search, int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type_value);//all=[全部],new=[最新],hot=[最热]
        map.put("label_id", super_tag);
        map.put("search", search);
        map.put("page", page);
        // With 5 rows per page, after pages 1 and 2 succeed pager is 2, so load-more asks for page
        // 3 and appends its rows to the list.
        map.put("page_size", 5);
        map.put("time", TimeUtil.getNow());
        // The sign covers type, label_id, search, page, page_size and time, which are all in the
        // map at this point; sign itself is added last.
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiSuperSliden(map, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int code, Object o, int i) {
                if (o != null) {
                    RqClasses rqClasses = (RqClasses) o;
                    if (rqClasses.isOk()) {
                        Classes result = rqClasses.getResult();
                        // Page 1 replaces the list, so a new tab, search or refresh never mixes in
                        // older rows; any later page is appended.
                        if (page == 1) {
                            classicalList.clear();
                            classicalList.addAll(result.getLists());
                        } else {
                            classicalList.addAll(result.getLists());
                        }
                        // The page is recorded only here, after an OK reply, so a failed load-more
                        // leaves pager unchanged.
                        pager = page;
                        // The empty placeholder follows the list size after this update, so an
                        // empty page 1 shows it and a non-empty list hides it.
                        if (classicalList.size() > 0) {
                            llNulls.setVisibility(View.GONE);
                        } else {
                            llNulls.setVisibility(View.VISIBLE);
                        }
                        siebenAdapter.notifyDataSetChanged();
                    }
                }
                // Both the refresh and load-more indicators are stopped on every reply, a
                // failure or a null body included.
                srf.finishLoadMore();
                srf.finishRefresh();
            }

            @Override
            public void onRequestStart(int i) {

            }

            @Override
            public void onRequestEnd(int i) {

            }
        });
    }

}
