/*
 * Shows one message that another screen hands over. GoToDetails puts the message object and an int
 * type into the Intent. initData reads them back into msg and type, and wires the back button.
 * initView then fills the views and picks which header block to show. The view fields are filled
 * by ButterKnife.bind in onCreate. initView reads msg, so it depends on initData having run first.
 */
package com.mirelor.chaoqijiaoyu.ui.activity.msg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.bean.MsgListBean;
import com.mirelor.chaoqijiaoyu.util.SPUtil;

public class MessageDetailsActivity extends BaseActivity {


    @BindView(R.id.icons)
    ImageView icons;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.create_at)
    TextView createAt;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_title)
    RelativeLayout viewTitle;
    @BindView(R.id.ll_gfview)
    LinearLayout llGfview;

    /**
     * Extra keys shared by GoToDetails and initData; renaming one side breaks the lookup.
     */
    private static String MSG_OBJ = "msg_object";
    private static String MSG_TYPE = "msg_type";

    private MsgListBean.AllRListItem msg;
    private int type;

    /**
     * The item travels as a Serializable extra, which initData casts back to
     * MsgListBean.AllRListItem.
     */
    public static void GoToDetails(Context crt, MsgListBean.AllRListItem allRListItem, int type) {
        crt.startActivity(new Intent(crt, MessageDetailsActivity.class).putExtra(MSG_TYPE, type).putExtra(MSG_OBJ, allRListItem));

    }


    @Override
    protected void initData() {
        BaseActivity.setMargin(viewTitle);
        tvTitle.setText("消息详情");
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        msg = (MsgListBean.AllRListItem) getIntent().getSerializableExtra(MSG_OBJ);
        // A missing extra gives 0, which takes the else branch in initView and shows the icon.
        type = getIntent().getIntExtra(MSG_TYPE, 0);
    }

    @Override
    protected void initView() {
        // For example, type 2 shows llGfview and hides icons; 0, 1 or any other value does the
        // reverse.
        if (type == 2) {
            llGfview.setVisibility(View.VISIBLE);
            icons.setVisibility(View.GONE);
        } else {
            llGfview.setVisibility(View.GONE);
            icons.setVisibility(View.VISIBLE);
        }

        // The greeting uses the stored user name, not anything carried by the message.
        title.setText("亲爱的" + SPUtil.getUserName());
        content.setText(msg.getContent());
        createAt.setText(msg.getSend_time());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_message_details;
    }
}
