/*
 * Lets the user post a question about one course. GoHideQuestion starts the screen with the course
 * id, header icon and course name as extras. initData shows the icon and name, keeps the id and
 * wires the back button. initView guards the submit button against repeated presses, and ForHttp
 * sends a signed parameter map through RetrofitService, shows the server's reason text and closes
 * the screen only when the result is ok.
 */
package com.mirelor.chaoqijiaoyu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.http.HttpUtils;
import com.mirelor.chaoqijiaoyu.newbean.ResultBean;
import com.mirelor.chaoqijiaoyu.retrofit.HttpEngine;
import com.mirelor.chaoqijiaoyu.retrofit.RetrofitService;
import com.mirelor.chaoqijiaoyu.util.GlideUtil;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;
import com.mirelor.chaoqijiaoyu.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 提出问题
 */
public class PostquestionsActivity extends BaseActivity {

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
    @BindView(R.id.btn_video_buy)
    Button btnVideoBuy;
    @BindView(R.id.img_iconT)
    ImageView imgIconT;
    @BindView(R.id.tv_iconT)
    TextView tvIconT;
    @BindView(R.id.et_pls)
    EditText etPls;
    /**
     * Stays 0 when the screen is started without a "LesId" extra.
     */
    private int lessionId;//头部课程id


    /**
     * 跳转到对应的头部课程提问
     * @param context 上下文
     * @param lessonId   课程id
     * @param icon    头部图标
     * @param name    头部名字
     */
    public static void GoHideQuestion(Context context,int lessonId,String icon,String name){
        // The extra keys "Icons", "Titles" and "LesId" must match those read in initData.
        context.startActivity(new Intent(context, PostquestionsActivity.class)
                .putExtra("Icons",icon)
                .putExtra("Titles",name)
                .putExtra("LesId",lessonId));
    }


    @Override
    protected int setLayoutId() {
        return R.layout.activity_postquestions;
    }

    @Override
    protected void initData() {
        // Loads the icon into the header with rounded corners, passing 20 as the corner argument.
        GlideUtil.putrollCornerImg(this,getIntent().getStringExtra("Icons"),imgIconT,20);
        tvIconT.setText(getIntent().getStringExtra("Titles"));
        lessionId = getIntent().getIntExtra("LesId",0);
        setMargin(viewTitle);
        tvTitle.setText("提问");
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Time in milliseconds of the last submit press; it starts at 0, so the first press always
     * passes the check.
     */
    private long upTime = 0;
    @Override
    protected void initView() {
        btnVideoBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long nowTime = System.currentTimeMillis();
                String content = etPls.getText().toString();
                // upTime is reset on blocked presses too, so the three-second wait restarts each
                // time. For example, presses at 10000, 11500 and 14000 ms are all 2500 ms or less
                // apart, so the last two are refused, and only a press after 17000 ms goes
                // through.
                if (nowTime - upTime > 3*1000){
                    upTime = nowTime;
                    // Only zero-length text counts as empty. An empty submit still sets upTime, so
                    // it also blocks the next press for three seconds.
                    if (!TextUtils.isEmpty(content)){
                        ForHttp(content);
                    }else {
                        ToastUtils.showToastCenter("请不要发布空评论!");
                    }
                }else {
                    upTime = nowTime;
                    ToastUtils.showToastCenter("请不要连续点击!");
                }

            }
        });
    }

    /**
     * 发送提问请求
     * @param content 内容
     */
    private void ForHttp(String content){
        // Keys are added before the signature is computed, so the sign covers lesson_id, content
        // and time but not itself; new parameters must be put before mapToSign.
        Map<String,Object> map=new HashMap<>();
        map.put("lesson_id",lessionId);
        map.put("content",content);
        map.put("time",TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiPostAskingT(map, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int requestCode, Object object, int responseId) {
                // A null result shows nothing and leaves the screen open.
                if(object!=null){
                    // Casts the result, assuming this request delivers a ResultBean.
                    ResultBean resultBean = (ResultBean) object;
                    ToastUtils.showToastCenter(resultBean.getReason());
                    // On failure the reason is shown and the screen stays open with the text kept,
                    // so the user can submit again.
                    if (resultBean.isOk()){
                        finish();
                    }
                }

            }
            @Override
            public void onRequestStart(int requesCode) {
            }
            @Override
            public void onRequestEnd(int requesCode) {
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
