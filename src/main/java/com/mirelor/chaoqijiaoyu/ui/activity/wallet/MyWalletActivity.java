/*
 * Shows the user's wallet totals and links to the related screens. initView sets the title and
 * back button, then starts WalletHttp. WalletHttp requests the wallet and writes the total,
 * history and available amounts as "¥"-prefixed text. initData wires the withdraw button, which
 * reads the available amount back out of tvCanable. It also wires the two rows to the withdrawal
 * record and returns detail screens. The text view is the only place the amount is kept, so the
 * button and the response share it.
 */
package com.mirelor.chaoqijiaoyu.ui.activity.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.bean.MyWallet;
import com.mirelor.chaoqijiaoyu.http.HttpUtils;
import com.mirelor.chaoqijiaoyu.retrofit.HttpEngine;
import com.mirelor.chaoqijiaoyu.retrofit.RetrofitService;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;

import java.util.HashMap;
import java.util.Map;

/**
 *
 *  我的钱包界面
 *
 * */
public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_all_much)
    TextView tvAllMuch;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    /**
     * Holds the available amount as display text, "¥" plus the number. The withdraw button parses
     * it back.
     */
    @BindView(R.id.tv_canable)
    TextView tvCanable;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_the_editor)
    TextView tvTheEditor;
    @BindView(R.id.img_subtitle)
    ImageView imgSubtitle;
    @BindView(R.id.view_title)
    RelativeLayout viewTitle;
    @BindView(R.id.tv_top1)
    TextView tvTop1;
    @BindView(R.id.ig_c1)
    ImageView igC1;
    @BindView(R.id.tv_nums1)
    TextView tvNums1;
    @BindView(R.id.rl_1)
    RelativeLayout rl1;
    @BindView(R.id.tv_top2)
    TextView tvTop2;
    @BindView(R.id.ig_c2)
    ImageView igC2;
    @BindView(R.id.tv_nums2)
    TextView tvNums2;
    @BindView(R.id.rl_2)
    RelativeLayout rl2;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.btn_e_apply)
    Button btnEApply;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_wallet_layout;
    }

    @Override
    protected void initView() {

        tvTitle.setText(getResources().getText(R.string.my_bag));
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The request starts once the views are set up. Its reply later fills the three amount
        // views.
        WalletHttp();
    }


    @Override
    protected void initData() {
        BaseActivity.setMargin(viewTitle);

        btnEApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Strips the "¥" sign so the withdrawal screen receives only the number, for
                // example "¥12.50" becomes "12.50". If tapped before the response arrives, the
                // layout's initial text is passed instead.
                startActivity(new Intent(MyWalletActivity.this, WithdrawalActivity.class).putExtra("can_tx", tvCanable.getText().toString().replace("¥", "")));
            }
        });
        findViewById(R.id.rl_2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the withdrawal record list with review set to 5.
                MyWalletDetailActivity.GoToWalletDetail(MyWalletActivity.this, 5);
            }
        });
        findViewById(R.id.rl_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(MyWalletActivity.this, ReturnsDetailedActivity.class));
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Builds the signed request body. time is added first. sign is computed over the map as it
     * stands, then added, so sign is never part of its own input. Any new parameter must go in
     * before the mapToSign call.
     */
    private void WalletHttp() {
        Map<String, Object> map = new HashMap<>();
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSign(map));

        RetrofitService.getInstance().ApiMyWallet(map, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int type, Object data, int status) {


                // Null data or a non-ok result leaves the amounts unchanged, with no message to
                // the user.
                if (data != null) {
                    MyWallet myWallet = (MyWallet) data;

                    if (myWallet.isOk()) {
                        MyWallet.Wallet wallet = myWallet.getResult();

                        // Each amount is shown with a "¥" prefix. The withdraw button relies on
                        // this prefix when it strips the sign.
                        tvAllMuch.setText("¥" + wallet.getMoney());
                        tvHistory.setText("¥" + wallet.getHistory_money());
                        tvCanable.setText("¥" + wallet.getAvailable_money());

                    }
                }
            }

            @Override
            public void onRequestEnd(int type) {

            }

            @Override
            public void onRequestStart(int type) {

            }
        });
    }
}
