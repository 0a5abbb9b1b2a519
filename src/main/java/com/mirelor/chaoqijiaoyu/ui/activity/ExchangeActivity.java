/*
 * Lets the user type a redemption code and submit it through RetrofitService.ApiCharges, with a
 * wait dialog shown until onRequestEnd. Whenever a reply parses, the server's reason is toasted.
 * The screen closes only when the reply is OK.
 */
package com.mirelor.chaoqijiaoyu.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.http.HttpUtils;
import com.mirelor.chaoqijiaoyu.newbean.ResultBean;
import com.mirelor.chaoqijiaoyu.retrofit.HttpEngine;
import com.mirelor.chaoqijiaoyu.retrofit.RetrofitService;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 课程兑换: redeems the entered code through user/conversion and shows the server's reason.
 */
public class ExchangeActivity extends BaseActivity {
    private EditText etCode;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_exchange;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        etCode = findViewById(R.id.et_exchange_code);
        findViewById(R.id.tv_exchange_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExchangeHttp();
            }
        });
    }

    private void ExchangeHttp() {
        String code = etCode.getText().toString().trim();
        // The text is trimmed first, so input made only of spaces also gets the prompt and no
        // request is sent.
        if (TextUtils.isEmpty(code)) {
            showToast("请输入兑换码");
            return;
        }
        showDialog("兑换中...");
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("time", TimeUtil.getNow());
        // The sign is derived from the map passed in at this point, so it is put after code and
        // time.
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiCharges(map, new HttpEngine.DataListener() {
            @Override
            public void onRequestStart(int requestId) {

            }

            @Override
            public void onReceivedData(int requestId, Object data, int status) {
                // data is null after a non-2xx reply, a body that did not parse, or no reply at
                // all. In those cases nothing is shown and the screen stays open.
                if (data != null) {
                    ResultBean resultBean = (ResultBean) data;
                    showToast(resultBean.getReason());
                    if (resultBean.isOk()) {
                        finish();
                    }
                }
            }

            @Override
            public void onRequestEnd(int requestId) {
                // This runs after every outcome, success or failure, so the dialog shown before
                // the call is always dismissed.
                dismissDialog();
            }
        });
    }
}
