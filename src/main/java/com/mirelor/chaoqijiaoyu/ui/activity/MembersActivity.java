/*
 * Shows the user's members screen: a title bar with a back button, a total-members line and a
 * recycler list. initView creates the list, sets a vertical layout manager and starts ListHttp,
 * whose reply fills the total and installs a NewMenberAdapter built from the returned ratio list.
 * MenberHttp instead posts a signed JSON body through EasyHttp and rebuilds the list field as
 * three fixed category rows with their counts, writing zeros when the request fails. Both requests
 * sign a map holding only the current time.
 */
package com.mirelor.chaoqijiaoyu.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.adapter.MenberAdapter;
import com.mirelor.chaoqijiaoyu.adapter.NewMenberAdapter;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.bean.Member;
import com.mirelor.chaoqijiaoyu.bean.RqUserList;
import com.mirelor.chaoqijiaoyu.bean.UnMember;
import com.mirelor.chaoqijiaoyu.http.EasyHttpHead;
import com.mirelor.chaoqijiaoyu.http.HttpUtils;
import com.mirelor.chaoqijiaoyu.retrofit.HttpEngine;
import com.mirelor.chaoqijiaoyu.retrofit.RetrofitService;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class MembersActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.img_subtitle)
    ImageView imgSubtitle;
    @BindView(R.id.rec_ter)
    RecyclerView recTer;
    @BindView(R.id.tv_total_mine)
    TextView tvTotalMine;
    @BindView(R.id.tv_the_editor)
    TextView tvTheEditor;
    @BindView(R.id.view_title)
    RelativeLayout viewTitle;

    /**
     * Category rows built by MenberHttp; each response replaces the whole list instead of clearing
     * it.
     */
    private List<UnMember> list;
    private MenberAdapter adapter;


    @Override
    protected void initData() {
        BaseActivity.setMargin(viewTitle);
        tvTitle.setText("我的成员");
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        // Created here so the field is non-null before any response arrives.
        list = new ArrayList<>();
        recTer.setLayoutManager(new LinearLayoutManager(this));
        ListHttp();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_menber_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void MenberHttp() {
        Map<String, Object> parms = new HashMap<>();
        parms.put("time", TimeUtil.getNow());
        // The sign is computed while the map holds only time, then added, so it is not part of its
        // own input: {time} is signed, giving {time, sign}.
        parms.put("sign", HttpUtils.mapToSign(parms));
        JSONObject jsonObject = new JSONObject(parms);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // Called before each post on this activity.
        EasyHttpHead.init(this);
        EasyHttp.post("user.member_link/index")
                .requestBody(requestBody)
                .execute(new CallBackProxy<ApiResult<Member>, Member>(new SimpleCallBack<Member>() {
                    @Override
                    public void onError(ApiException e) {
                        // On failure the three rows still exist with zero counts and the total
                        // reads "0人", so the screen shows zeros instead of old values.
                        list = new ArrayList<>();
                        list.add(new UnMember("代理商", 0));
                        list.add(new UnMember("总代", 0));
                        list.add(new UnMember("会员", 0));

                        tvTotalMine.setText("0人");
                    }

                    @Override
                    public void onSuccess(Member member) {

                        list = new ArrayList<>();
                        list.add(new UnMember("代理商", member.getAgency_total()));
                        list.add(new UnMember("总代", member.getSole_agent_total()));
                        list.add(new UnMember("会员", member.getMember_total()));

                        // The total comes from fans_total, a figure separate from the three
                        // category counts, so it need not equal their sum.
                        tvTotalMine.setText(member.getFans_total() + "人");

                    }
                }) {
                });

    }


    private void ListHttp() {
        Map<String, Object> params = new HashMap<>();
        params.put("time", TimeUtil.getNow());
        params.put("sign", HttpUtils.mapToSign(params));
        RetrofitService.getInstance().ApiMineUsers(params, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int requestCode, Object data, int extra) {
                // A null reply leaves the total text and recycler exactly as they were.
                if (data==null){return;}
                RqUserList rqUserList = (RqUserList) data;
                // A reply that is not OK changes nothing on screen.
                if (rqUserList.isOK()){
                    tvTotalMine.setText(rqUserList.getResult().getFans_total()+"人");
                    List<RqUserList.ResultBean.RatioListBean> ratio_list = rqUserList.getResult().getRatio_list();
                    // A fresh adapter is made on each OK reply; it is a local variable, so the
                    // adapter field is not set by this path.
                    NewMenberAdapter adapter = new NewMenberAdapter(MembersActivity.this, ratio_list);
                    recTer.setAdapter(adapter);
                }
            }

            // Start and end hooks do nothing, so no loading state is shown.
            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onRequestEnd(int requestCode) {

            }
        });
    }

}
