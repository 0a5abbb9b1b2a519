/*
 * Shows the user's messages in a paged list filtered by one of four tabs, and lets the user open,
 * mark read or delete each message. The filter string comes from the msg_type extra set by
 * startMesg. It picks the highlighted tab and is sent with every page request. Tab taps,
 * pull-to-refresh and load-more all go through ForHttp, which fills lists (page 1 replaces it,
 * later pages append), moves pager and toggles the empty view. The read and delete calls each send
 * one signed request for one message id, and the delete reply removes the row whose position was
 * saved in deleteId.
 */
package com.mirelor.chaoqijiaoyu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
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
import com.mirelor.chaoqijiaoyu.adapter.MsgAdapter;
import com.mirelor.chaoqijiaoyu.adapter.ThreetabAdapter;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.bean.MsgListBean;
import com.mirelor.chaoqijiaoyu.http.HttpUtils;
import com.mirelor.chaoqijiaoyu.newbean.ResultBean;
import com.mirelor.chaoqijiaoyu.retrofit.HttpEngine;
import com.mirelor.chaoqijiaoyu.retrofit.RetrofitService;
import com.mirelor.chaoqijiaoyu.tools.MyWebViewActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.msg.MessageDetailsActivity;
import com.mirelor.chaoqijiaoyu.util.LogUtil;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;
import com.mirelor.chaoqijiaoyu.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
* 现在的消息页
* */
public class NewMsgActivity extends BaseActivity {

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
    @BindView(R.id.rec_mess)
    RecyclerView recMess;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    @BindView(R.id.retd)
    ImageView retd;
    @BindView(R.id.ll_nulls)
    LinearLayout llNulls;


    /**
     * Index of the last tab the user tapped, 0 to 3 in the order of the tab labels; only the tab
     * listener sets it.
     */
    private int type=0;
    private String filter;
    /**
     * Number of the last page that loaded successfully; load-more asks for pager+1, while refresh
     * and tab changes start again at 1.
     */
    private int pager=1;
    /**
     * Rows for msgAdapter, which is built from this list; ForHttp clears or extends it and calls
     * notifyDataSetChanged, and the click handlers index into it by adapter position.
     */
    private List<MsgListBean.AllRListItem> lists = new ArrayList<>();

    private MsgAdapter msgAdapter;

    /**
     * Adapter position of the row whose delete request is in flight, or -1 when there is none; the
     * delete callback removes that row and resets this to -1.
     */
    private int deleteId = -1;

    /**
     * Starts the screen with type as the msg_type extra, which becomes filter; onTab highlights a
     * tab only for all, order, comment and system. FLAG_ACTIVITY_NEW_TASK lets a non-Activity
     * context, such as the application context, start it.
     */
    public static  void startMesg(Context context,String type){
        Intent intent = new Intent(context, NewMsgActivity.class).
                putExtra("msg_type",type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        recMess.addItemDecoration(new DividerItemDecoration(NewMsgActivity.this,DividerItemDecoration.VERTICAL));
        recMess.setLayoutManager(new LinearLayoutManager(NewMsgActivity.this));
        // The first page is requested before msgAdapter exists. This only works because the
        // callback arrives asynchronously, after the adapter has been assigned below. filter must
        // already be set by initData.
        ForHttp(1, filter);

        msgAdapter = new MsgAdapter(NewMsgActivity.this,lists);
        recMess.setAdapter(msgAdapter);
        onTab();


        // A delete tap stores the position before the request, so the asynchronous delete callback
        // knows which row to remove when the server answers.
        msgAdapter.OnDeleteListener(new MsgAdapter.OnDeleteFace() {
            @Override
            public void onClick(View view, int position) {
                deleteId = position;
                DeleteHttp(lists.get(position).getMessage_id());

            }
        });
        msgAdapter.OnMsgClickListener(new MsgAdapter.OnMsgInterface() {
            @Override
            public void onClick(View view, int position) {
                LogUtil.e("消息界面position="+position);
                // The row is marked read locally before the server is told, so it does not wait
                // for the reply.
                lists.get(position).setIs_read(1);

                onMsgReadHttp(lists.get(position).getMessage_id());

               // This local type shadows the tab-index field and holds the message kind: 3 opens
               // the circle detail for the data id, 2 the message detail for the whole item, and 1
               // the order page; any other kind is only marked read.
               int type =  lists.get(position).getType();

                if ( type==3){
                    CircledetailActivity.stateOnDetails(NewMsgActivity.this,lists.get(position).getData_id());
                }else if (type==2){
                    MessageDetailsActivity.GoToDetails(NewMsgActivity.this,lists.get(position),type);
                }else if (type==1){
                    // Order messages open in the in-app web view, with the data id appended as the
                    // order_id query value and the order-details title.
                    MyWebViewActivity.GoToHere(NewMsgActivity.this, "https://www.orders.example/web/#/orderDetail?order_id="+lists.get(position).getData_id(),"订单详情",1);
                }

            }
        });
        srf.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is advanced when the page comes, so after a failed request the
                // next load-more asks for the same page.
                ForHttp(pager+1,filter);

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh goes back to page 1, and the page-1 branch in ForHttp then replaces the
                // whole list instead of appending.
                pager=1;
                ForHttp(pager,filter);


            }
        });
    }

    /**
     * Tells the server that one message was read. The sign is computed from the map after
     * message_id and time are in it, so it has to be added last. The reply does not change the
     * screen.
     */
    private void onMsgReadHttp(int Message_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("message_id", Message_id);
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().MsgIsReadItem(map, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int RequestId, Object o, int responseCode) {
                if (o != null) {
                    ResultBean bean = (ResultBean) o;
                }
            }

            @Override
            public void onRequestStart(int RequestId) {

            }

            @Override
            public void onRequestEnd(int RequestId) {

            }
        });
    }


    /**
     * Builds the four filter tabs in a single row of a four-column grid and highlights the one
     * matching the incoming filter. For any other filter value setChooseMap is not called, but
     * ForHttp still sends the value unchanged.
     */
    private void onTab() {
        recMess.setLayoutManager(new LinearLayoutManager(NewMsgActivity.this));

        List<String> la = new ArrayList<>();
        la.add("全部");
        la.add("订单");
        la.add("评论");
        la.add("系统");
        ThreetabAdapter threetabAdapter = new ThreetabAdapter(la);
        recTab.setLayoutManager(new GridLayoutManager(NewMsgActivity.this, 4));
        recTab.setAdapter(threetabAdapter);
        // filter comes from the intent extra. A missing extra makes filter null, and this call then
        // throws NullPointerException. The index chosen here must match the order of the labels in
        // la.
        if (filter.equals("all")) {

            threetabAdapter.setChooseMap(0);
        } else if (filter.equals("order")) {
            threetabAdapter.setChooseMap(1);
        } else if  (filter.equals("comment")) {
            threetabAdapter.setChooseMap(2);
        } else if (filter.equals("system")) {
            threetabAdapter.setChooseMap(3);
        }


        // Each tab tap stores its index in type, sets the matching filter and reloads page 1, so
        // the old tab's rows are replaced when the reply comes.
        threetabAdapter.OnTabChooseListener(new ThreetabAdapter.ThreeTabLayInterface() {
            @Override
            public void OnTabChoose(View view, int position) {
                type = position;
                switch (position) {
                    case 0:
                        filter="all";
                        pager = 1;
                        ForHttp(1, filter);

                        break;
                    case 1:
                        filter="order";
                        pager = 1;
                        ForHttp(1, filter);

                        break;
                    case 2:
                       filter="comment";
                        pager = 1;

                        ForHttp(1, filter);

                        break;
                    case 3:
                         filter="system";
                        ForHttp(1, filter);
                        pager = 1;

                        break;
                }


            }
        });

    }

    /**
     * Asks the server to delete one message, with the sign added last as in the other requests.
     * When any reply object arrives, its reason is shown and the row at deleteId is removed. A
     * null reply leaves both the row and deleteId as they were.
     */
    private void DeleteHttp(int Message_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("message_id", Message_id);
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().DeleteMsgItem(map, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int RequestId, Object o, int responseCode) {
                if (o != null) {
                    ResultBean bean = (ResultBean) o;
                    ToastUtils.showToastCenter(bean.getReason());
                    if (deleteId != -1) {
                        msgAdapter.removeitem(deleteId);
                        deleteId = -1;
                    }
                }
            }

            @Override
            public void onRequestStart(int RequestId) {

            }

            @Override
            public void onRequestEnd(int RequestId) {

            }
        });

    }


    /**
     * Loads one page of 15 messages; the parameter named type carries the filter string, not the
     * tab index. Only a non-null isOk reply is used: page 1 replaces lists, other pages append,
     * and pager takes the page number, so after pages 1 and 2 the next load-more asks for 3. A
     * failed reply shows its reason and leaves lists and pager unchanged.
     */
    private void ForHttp(int page, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("filter", type);
        map.put("page", page);
        map.put("page_size", 15);
        map.put("time", TimeUtil.getNow());

        map.put("sign", HttpUtils.mapToSign(map));

        RetrofitService.getInstance().ApiMsgDetailList(map, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int RequestId, Object o, int responseCode) {
                if (o != null) {
                    MsgListBean bean = (MsgListBean) o;
                    if (bean.isOk()) {

                        if (page == 1) {
                            lists.clear();

                            lists.addAll(bean.getResult().getLists());

                        } else {
                            lists.addAll(bean.getResult().getLists());

                        }
                        pager = page;
                        // The empty view llNulls is shown only when no rows remain after this
                        // reply.
                        if (lists.size()>0){
                            llNulls.setVisibility(View.GONE);
                        }else {
                            llNulls.setVisibility(View.VISIBLE);
                        }
                        msgAdapter.notifyDataSetChanged();

                    } else {
                        ToastUtils.showToastCenter(bean.getReason());

                    }
                }
                // Both spinners are stopped on every reply, null or failed ones included, so
                // neither the refresh header nor the load-more footer stays stuck.
                srf.finishLoadMore();
                srf.finishRefresh();
            }

            @Override
            public void onRequestStart(int RequestId) {

            }

            @Override
            public void onRequestEnd(int RequestId) {

            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field through NewMsgActivity_ViewBinding, searching under the
        // window's decor view.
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
        tvTitle.setText(getResources().getText(R.string.message_tit));

        // filter must be set here before initView runs, because ForHttp and onTab both read it.
        filter=getIntent().getStringExtra("msg_type");

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_new_msg;
    }
}
