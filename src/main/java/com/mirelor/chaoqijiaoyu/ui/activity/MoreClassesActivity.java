/*
 * Shows a paged list of lessons of one kind, chosen by an intent extra, with pull-to-refresh and
 * load-more. initData maps the MORE_TYPE extra to a request type ("new" for 1, "hot" for 2), asks
 * ForHttp for page 1, and wires the refresh layout so that refresh asks for page 1 again and
 * load-more asks for the page after pager. ForHttp puts each page it receives into classicalList,
 * replacing the list on page 1 and appending otherwise, then notifies the adapter and stops both
 * indicators. Tapping a row opens an article screen when its file type is 3. For types 1 and 2 it
 * fetches the lesson detail in ClassHttp and hands it to AfterExchangeActivity.
 */
package com.mirelor.chaoqijiaoyu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.adapter.MorcAdapter;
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

/**
 * 更多视频的界面
 */
public class MoreClassesActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.img_subtitle)
    ImageView imgSubtitle;
    @BindView(R.id.rec_classes)
    RecyclerView recClasses;
    @BindView(R.id.tv_the_editor)
    TextView tvTheEditor;
    @BindView(R.id.view_title)
    RelativeLayout viewTitle;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    @BindView(R.id.ll_nulls)
    LinearLayout llNulls;
    /**
     * Intent extra key read in initData; its int value picks the title and the request type.
     */
    public static final String MORE_TYPE = "more";
    /**
     * Built in initData over classicalList and notified after every successful page.
     */
    private MorcAdapter adapter;
    /**
     * 要展示在数据集合
     */
    private List<Classes.Classical> classicalList = new ArrayList<>();
    /**
     * 最新的或者最热门的（请求的type类型）
     */
    private String httpType;
    /**
     * Page counter shared by refresh and load-more; refresh resets it to 1 and ForHttp sets it to
     * each page that comes back OK.
     */
    private int pager = 1;
    /**
     * Passed to EasyHttp.cancelSubscription in onDestroy.
     */
    Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from this activity's views; the click listeners and network
        // callbacks below reach the views only through these fields.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        srf.setRefreshHeader(new MaterialHeader(this));
        BaseActivity.setMargin(viewTitle);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Reads 0 when the extra is absent. Then neither branch below matches, the title text is
        // left unchanged, and every request goes out with a null type.
        int MoreType = getIntent().getIntExtra(MORE_TYPE, 0);
        /**
         * type  string 类型  new(最新)，hot（最热门）
         */
        httpType = null;
        if (MoreType == 1) {
            tvTitle.setText(getResources().getText(R.string.main_5));
            httpType = "new";
        } else if (MoreType == 2) {
            tvTitle.setText(getResources().getText(R.string.main_6));
            httpType = "hot";
        }
        recClasses.setLayoutManager(new LinearLayoutManager(this));
        // Asks for page 1; when it arrives ForHttp clears the list and fills it.
        ForHttp(httpType, 1);
        adapter = new MorcAdapter(this, classicalList);
        recClasses.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        //上拉加载，下拉刷新
        srf.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The next page is asked for, and pager moves on only when that page comes, so a
                // failed load-more asks for the same page on the next attempt.
                ForHttp(httpType, pager + 1);
                Log.e("MORE_", (pager + 1)+"");
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                pager = 1;
                ForHttp(httpType, pager);
                Log.e("MORE_", pager+"");
            }
        });
        // The position indexes classicalList directly, so rows and list entries must stay in the
        // same order.
        adapter.OnItemClicked(new MorcAdapter.OnRlClick() {
            @Override
            public void onclick(View view, int position) {
                // File type 3 opens an article by lesson id, 1 or 2 loads the video detail, and
                // any other value does nothing on tap.
                int types = classicalList.get(position).getFile_type();
                if (types == 3) {//是文章
                    ArticleActivity.GoToArticle(MoreClassesActivity.this,
                            classicalList.get(position).getLesson_id());
                } else if (types == 1 || types == 2) {//是视频
                    ClassHttp(classicalList.get(position).getLesson_id());
                }
            }
        });
    }

    /**
     * 调用视频详情的网络请求
     *
     * @param lesson_id 视频id
     */
    private void ClassHttp(final int lesson_id) {
        // Shows a progress dialog with an empty message; onReceivedData dismisses it.
        showDialog("");
        Map<String, Object> map = new HashMap<>();
        map.put("lesson_id", lesson_id);
        map.put("time", TimeUtil.getNow());
        // The sign is computed from lesson_id and time only, because mapToSign reads the map
        // before "sign" is put into it.
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiClassDetail(map, new HttpEngine.DataListener() {
            @Override
            public void onRequestStart(int requestId) {

            }

            @Override
            public void onReceivedData(int requestId, Object data, int status) {
                // The dialog is dismissed on any answer, a null response included.
                dismissDialog();
                if (data != null) {
                    RqClassDetels classDetels = (RqClassDetels) data;
                    // Only an OK result leads to AfterExchangeActivity; a result that is not OK
                    // closes the dialog and shows nothing.
                    if (classDetels.isOK()) {
                        // Passes the lesson id, the whole detail result and its lesson title to
                        // the next screen.
                        AfterExchangeActivity.ValueToThere(MoreClassesActivity.this, lesson_id, classDetels.getResult(), classDetels.getResult().getLesson_info().getTitle());
                    }
                }
            }

            @Override
            public void onRequestEnd(int requestId) {

            }
        });
    }

    /**
     * 课程、视频的网络请求
     * @param lessionId 传递过来的lession id
     */
    private void ItHttp(final int lessionId) {
        showDialog("");
        Map<String, Object> mapParam = new HashMap<>();
        mapParam.put("lesson_id", lessionId);
        mapParam.put("time", TimeUtil.getNow());
        // As in ClassHttp, the sign covers lesson_id and time only, since it is added after it is
        // computed.
        mapParam.put("sign", HttpUtils.mapToSign(mapParam));
        // The same map, sign included, is sent as a JSON request body.
        final JSONObject jsonObject = new JSONObject(mapParam);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Runs before the request is built on each call.
        EasyHttpHead.init(this);
        EasyHttp.post("school.index/detail").requestBody(requestBody)
                .execute(new CallBackProxy<ApiResult<VideoMsg.ClassInfo>, VideoMsg.ClassInfo>(new SimpleCallBack<VideoMsg.ClassInfo>() {

                    @Override
                    public void onSuccess(VideoMsg.ClassInfo response) {
                        dismissDialog();
                        Log.e("ClassFragSuccess", response.toString());
                        Intent intent = new Intent(MoreClassesActivity.this, AfterbuyActivity.class);
                        intent.putExtra("videoInfo", response);
                        intent.putExtra("VIDEO_ID", lessionId);
                        // Stores the catalog URL under VIDEO_URL before AfterbuyActivity starts,
                        // so it is already saved when that screen opens.
                        SPUtil.putString("VIDEO_URL",response.getCatalog_info().getUrl());
                        startActivity(intent);
                    }

                    @Override
                    public void onError(ApiException e) {
                        dismissDialog();
                        Log.e("ClassFragError", e.getMessage()+"//**//"+e.getCode());
                        // On code 400 or 401 the shared RetrofitService.ToLogin flag is set before
                        // the login event is posted. Later 400/401 errors, here or elsewhere,
                        // neither post again nor toast while it stays true.
                        if (e.getCode() == 400 || e.getCode() == 401) {
                            if (!RetrofitService.ToLogin){
                                RetrofitService.ToLogin = true;
                                EventBus.getDefault().post(new EventBusLogin());
                                ToastUtils.showToastCenter(getResources().getString(R.string.logout));
                            }
                        }
                    }
                }) {
                });
    }

    /**
     * 新增加更多的数据
     * @param type  要请求的数据类型，最新的或者最热门的
     * @param pages 这次请求的页数
     */
    private void ForHttp(String type, final int pages) {
        Map<String, Object> paramMap = new HashMap<>();
        // httpType is passed as type, so a null value from an unknown MORE_TYPE reaches the
        // request unchanged.
        paramMap.put("type", type);
        paramMap.put("search", "");
        paramMap.put("page", pages);
        // Three items per page. For example, full pages 1 and 2 leave six rows in classicalList,
        // and the next load-more asks for page 3.
        paramMap.put("page_size", 3);
        paramMap.put("time", TimeUtil.getNow());
        // The sign is computed over type, search, page, page_size and time, before it is added to
        // the map.
        paramMap.put("sign", HttpUtils.mapToSign(paramMap));
        RetrofitService.getInstance().ApiDoubleMore(paramMap, new HttpEngine.DataListener() {
            @Override
            public void onRequestStart(int requestId) {

            }

            @Override
            public void onReceivedData(int requestId, Object data, int status) {
                if (data != null) {
                    RqClasses rqClasses = (RqClasses) data;
                    if (rqClasses.isOk()) {
                        Classes classes = rqClasses.getResult();
                        // Page 1 replaces the list, so a refresh after several pages starts again
                        // from its first three items instead of adding duplicates.
                        if (pages == 1) {
                            classicalList.clear();
                            classicalList.addAll(classes.getLists());
                        } else {
                            classicalList.addAll(classes.getLists());
                        }
                        // pager moves only here, on an OK page, so it always names the last page
                        // actually added.
                        pager = pages;
                        // The empty view depends on the whole list, not on this page. A load-more
                        // that returns nothing leaves earlier rows shown and the empty view
                        // hidden.
                        if (classicalList.size() > 0) {
                            llNulls.setVisibility(View.GONE);
                        } else {
                            llNulls.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
                // Both finish calls run on any answer, null or failed data included, so the
                // refresh and load-more indicators always stop.
                srf.finishLoadMore();
                srf.finishRefresh();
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
        // Layout inflated for this screen; it must contain every id bound above.
        return R.layout.activity_more_classes;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and cancels the subscription held in disposable.
        EasyHttp.cancelSubscription(disposable);
    }
}
