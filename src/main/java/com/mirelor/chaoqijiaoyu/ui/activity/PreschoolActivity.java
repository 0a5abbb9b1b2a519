/*
 * Shows a searchable list of lessons fetched from the server page by page, and opens each lesson
 * according to its file type. initView wires the search box, the list and the pull-to-refresh
 * layout, and asks for page 1. Every list request goes through SearchHttp. On page 1 it replaces
 * the contents of classicalList, and on later pages it appends to them. The adapter is built over
 * that same list and is told to redraw after each change. The field search keeps the last
 * submitted query so that refresh and load-more repeat it, and the field pager counts the pages
 * requested by load-more.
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
import com.mirelor.chaoqijiaoyu.adapter.InfantsAdapter;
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

public class PreschoolActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.img_subtitle)
    ImageView imgSubtitle;
    @BindView(R.id.tv_the_editor)
    TextView tvTheEditor;

    @BindView(R.id.et_research)
    EditText etSearch;
    @BindView(R.id.rec_tya)
    RecyclerView recEntity;
    @BindView(R.id.view_title)
    RelativeLayout viewTitle;

    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    @BindView(R.id.ll_nulls)
    LinearLayout llNulls;
    /**
     * Taken from the launching intent's "title" extra and shown as the header text.
     */
    private String title;
    private InfantsAdapter adapter;

    /**
     * Replaced only when the user submits from the keyboard; refresh and load-more send whatever
     * value it holds.
     */
    private String search="";
    /**
     * Last page loaded; load-more asks for the one after it, and refresh sets it back to 1.
     */
    private int pager=1;

    /**
     * The adapter is constructed with this list, and notifyDataSetChanged follows each change.
     * Change its contents in place rather than assigning a new list.
     */
    private List<Classes.Classical>classicalList=new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_preschool;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the @BindView fields are null until this point.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        srf.setRefreshHeader(new MaterialHeader(this));

        // If the extra is absent this is null, and setText(null) leaves the title empty.
        title=getIntent().getStringExtra("title");
        tvTitle.setText(title);
        //返回
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setMargin(viewTitle);
    }

    @Override
    protected void initView() {
        onSearch();
        //搜索

        recEntity.setLayoutManager(new LinearLayoutManager(this));
        // Loads the first screen with the current query, then the adapter is attached over the
        // shared list.
        SearchHttp(search,1);
        adapter = new InfantsAdapter(this, classicalList);
        recEntity.setAdapter(adapter);
        // The callback gets a position i in classicalList. File type 3 opens the lesson as an
        // article, and types 1 and 2 first fetch the lesson detail through ClassHttp. Any other
        // type does nothing.
        adapter.onSlideViewShowed(new InfantsAdapter.OnBabyShowVideo() {
            @Override
            public void onclick(View v, int i) {
                int file_type =classicalList.get(i).getFile_type();
                if (file_type==3){

                    ArticleActivity.GoToArticle(PreschoolActivity.this,classicalList.get(i).getLesson_id());
                }else if (file_type==2||file_type==1){
                    ClassHttp(classicalList.get(i).getLesson_id());

                }              }
        });
        srf.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With a page size of 5, the first load-more asks for page 2, which is items 6 to
                // 10.
                SearchHttp(search,pager+1);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Page 1 makes SearchHttp clear the list before refilling it, so the refresh drops
                // older pages.
                pager=1;
                SearchHttp(search,pager);
            }
        });
    }

    /**
     * 点击获取对应的
     */
    private void ClassHttp(int lesson_id) {
        showDialog("");
        Map<String, Object> map = new HashMap<>();
        map.put("lesson_id", lesson_id);
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiClassDetail(map, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int requestCode, Object data, int extra) {
                dismissDialog();
                if (data != null) {
                    RqClassDetels classDetails = (RqClassDetels) data;
                    if (classDetails.isOK()) {
                        AfterExchangeActivity.ValueToThere(PreschoolActivity.this,lesson_id,classDetails.getResult(),classDetails.getResult().getLesson_info().getTitle());
                    }
                }
            }

            @Override
            public void onRequestStart(int requestCode) {
            }

            @Override
            public void onRequestEnd(int requestCode) {

            }
        });
    }

    /**
     * Posts the signed parameters as a JSON body to "school.index/detail". On success it starts
     * AfterbuyActivity with the returned info and the lesson id, and stores the catalog URL in
     * SPUtil under "VIDEO_URL" for later reads.
     */
    private void ItHttp(int lessionId) {
        showDialog("");
        Map<String, Object> map = new HashMap<>();
        map.put("lesson_id", lessionId);
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSign(map));
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        EasyHttpHead.init(this);
        EasyHttp.post("school.index/detail").requestBody(body).execute(new CallBackProxy<ApiResult<VideoMsg.ClassInfo>, VideoMsg.ClassInfo>(new SimpleCallBack<VideoMsg.ClassInfo>() {
            @Override
            public void onSuccess(VideoMsg.ClassInfo videoMsg) {
                dismissDialog();
                Log.e("ClassFragSuccess", videoMsg.toString());
                Intent intent = new Intent( PreschoolActivity.this, AfterbuyActivity.class);
                intent.putExtra("videoInfo",videoMsg);
                intent.putExtra("VIDEO_ID",lessionId);
                SPUtil.putString("VIDEO_URL",videoMsg.getCatalog_info().getUrl());
                startActivity(intent);
            }

            @Override
            public void onError(ApiException e) {
                dismissDialog();
                Log.e("ClassFragError", e.getMessage() + "//**//" + e.getCode());
                // A 400 or 401 code means the login has lapsed. The shared RetrofitService.ToLogin
                // flag lets only the first such failure post EventBusLogin and show the logout
                // toast.
                if (e.getCode()==400||e.getCode()==401){
                    if (!RetrofitService.ToLogin){
                        RetrofitService.ToLogin=true;
                        EventBus.getDefault().post(new EventBusLogin());
                        ToastUtils.showToastCenter(getResources().getString(R.string.logout));
                    }
                }
            }
        }) {
        });
    }

    /**
     * Listens on the search box's editor action.
     */
    private void onSearch(){
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fires on the IME send or done action, or on a hardware Enter key-down. Returning
                // true consumes the event so the keyboard does not act on it again.
                if(actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())){
                    //搜索功能
                    search=etSearch.getText().toString();
                    pager=1;
                    SearchHttp(search,1);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Asks for page_size 5 items of type "all" under label_id 3 for the given query and page. sign
     * is computed last, over all the other entries.
     */
    private void SearchHttp(String search,int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", "all");
        map.put("label_id", 3);
        map.put("search", search);
        map.put("page", page);
        map.put("page_size", 5);
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiBabyStudy(map, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int requestCode, Object data, int extra) {
                if (data != null) {
                    RqClasses rqClasses = (RqClasses) data;
                    if (rqClasses.isOk()) {
                        Classes classes = rqClasses.getResult();
                        // page is the argument of this call, not the field pager. A search
                        // submitted from the keyboard therefore always replaces the list.
                        if (page==1){
                            classicalList.clear();
                            classicalList.addAll(classes.getLists());
                        }else {
                            classicalList.addAll(classes.getLists());
                        }
                        pager=page;
                        // Switches to the empty placeholder when the merged list has no items, for
                        // example when a search matches nothing.
                        if (classicalList.size()>0){
                            llNulls.setVisibility(View.GONE);
                        }else {
                            llNulls.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                // Both finish calls run, on a failed answer too, because the same response can
                // answer either a pull-to-refresh or a load-more gesture.
                srf.finishLoadMore();
                srf.finishRefresh();
            }

            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onRequestEnd(int requestCode) {

            }
        });
    }


}
