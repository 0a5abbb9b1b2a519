/*
 * Shows the members one level below the current user, for a member type chosen by the caller.
 * initData reads the type from the intent, sets the title, and calls MemberHttp. MemberHttp posts
 * a signed JSON body and either fills the RecyclerView or shows the empty-state text. Errors raise
 * a toast, and a 400 or 401 also fires a single login event across the app. The request's
 * Disposable is kept so that onDestroy can cancel it. ButterKnife binds the view fields in
 * onCreate after super.onCreate.
 */
package com.mirelor.chaoqijiaoyu.ui.activity;

import android.os.Bundle;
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

import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.adapter.CpmposAdapter;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.bean.MemberObg;
import com.mirelor.chaoqijiaoyu.eventBus.EventBusLogin;
import com.mirelor.chaoqijiaoyu.http.EasyHttpHead;
import com.mirelor.chaoqijiaoyu.http.HttpUtils;
import com.mirelor.chaoqijiaoyu.retrofit.RetrofitService;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;
import com.mirelor.chaoqijiaoyu.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CompositionActivity extends BaseActivity {
    /**
     * Intent extra key for the member type. Values 1, 2 and 3 pick a title; a missing extra reads
     * as 0.
     */
    public static final String COM_TYPE = "COM_TYPE";
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.img_subtitle)
    ImageView imgSubtitle;
    @BindView(R.id.rec_coms)
    RecyclerView recyclerView;
    @BindView(R.id.tv_the_editor)
    TextView tvTheEditor;
    @BindView(R.id.view_title)
    RelativeLayout viewTitle;
    @BindView(R.id.tv_null)
    TextView tvNull;

    private int type;
    private CpmposAdapter adapter;
    private List<MemberObg.ListObg> list;
    /**
     * Handle of the latest member request. onDestroy cancels it so the callbacks do not touch
     * views after the screen is gone.
     */
    private Disposable disposable;


    @Override
    protected void initData() {
        setMargin(viewTitle);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // For a value other than 1 to 3, for example 0 when the extra is absent, the title keeps
        // its layout default, but the request is still sent with that value.
        type = getIntent().getIntExtra(COM_TYPE, 0);
        Log.e("TAG", type+"");
        // 3 shows "代理商" (agent), 2 shows "总代" (general agent), and 1 shows "会员" (member).
        if (type == 3 ) tvTitle.setText("代理商");
        else if( type == 2) tvTitle.setText("总代");
        else if(type == 1) tvTitle.setText("会员");
        MemberHttp(type);
    }

    private void MemberHttp(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type",  type);
        // At this call mapToSign sees only "type" and "time". "sign" is put in afterwards, so it
        // is not part of its own input, and any key added later would not be either.
        map.put("time",  TimeUtil.getNow());
        map.put("sign",   HttpUtils.mapToSign(map));
        JSONObject jsonObject = new JSONObject(map);
        // The whole map, sign included, is serialized into one JSON object and sent as the raw
        // request body with an application/json content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        EasyHttpHead.init(CompositionActivity.this);
        EasyHttp.getInstance();
        disposable = EasyHttp.post("user.member_link/lower_record")
                .requestBody(body)
                .execute(new CallBackProxy<ApiResult<MemberObg>, MemberObg>(new SimpleCallBack<MemberObg>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.showToastCenter(e.getMessage());
                        // Codes 400 and 401 are handled as a lost login. The static
                        // RetrofitService.ToLogin flag lets only the first such error post
                        // EventBusLogin and show the logout toast. This method never resets the
                        // flag.
                        if(e.getCode() == 400 || e.getCode() == 401 ){
                            if (!RetrofitService.ToLogin) {
                                RetrofitService.ToLogin = true;
                                EventBus.getDefault().post(new EventBusLogin());
                                ToastUtils.showToastCenter(getResources().getString(R.string.logout));
                            }
                        }
                    }

                    @Override
                    public void onSuccess(MemberObg memberObg) {
                         // A fresh list is built on every success, so the previous result is never
                         // merged in.
                         list = new ArrayList<>();
                        if(memberObg.getMember_info().size() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            // findViewById here uses the same id as the bound tvNull field. The
                            // empty text and the list are always toggled as a pair.
                            findViewById(R.id.tv_null).setVisibility(View.GONE);
                            list.addAll(memberObg.getMember_info());
                            adapter = new CpmposAdapter(list);
                            // The layout manager and adapter are replaced each time, so a repeated
                            // success rebuilds the list from scratch.
                            recyclerView.setLayoutManager(new LinearLayoutManager(CompositionActivity.this));
                            recyclerView.setAdapter(adapter);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            findViewById(R.id.tv_null).setVisibility(View.VISIBLE);
                        }
                    }
                }) {
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_compos_layout;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EasyHttp.cancelSubscription(disposable);
    }
}
