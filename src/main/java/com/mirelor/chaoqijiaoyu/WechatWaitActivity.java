/*
 * Shows a loading screen and starts an RxTimerUtil interval of 1200. On a tick it checks SPUtil's
 * login state. A logged-in user goes to SingleActivity with argument 1, and anyone else goes to
 * LoginActivity. Either way the timer is cancelled and this activity finishes.
 */
package com.mirelor.chaoqijiaoyu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.mirelor.chaoqijiaoyu.ui.activity.LoginActivity;
import com.mirelor.chaoqijiaoyu.util.RxTimerUtil;
import com.mirelor.chaoqijiaoyu.util.SPUtil;

public class WechatWaitActivity extends AppCompatActivity {
    private static long time=1200;
    private boolean isLogin;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_wait);
       getWindow().setBackgroundDrawableResource(R.drawable.loading_bg);
        startTimer();
    }


    private void startTimer() {
        // Because this is an interval, the cancel inside openNextScreen is what stops later ticks,
        // so the first tick decides the route.
        RxTimerUtil.interval(time, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                openNextScreen();
            }
        });
    }

    private void openNextScreen() {
        isLogin = SPUtil.getLoginState(WechatWaitActivity.this);
        if (isLogin) {
            SingleActivity.ShowOnToIt(WechatWaitActivity.this, 1);
            RxTimerUtil.cancel();
            finish();
        } else {
            startActivity(new Intent(WechatWaitActivity.this, LoginActivity.class));
            RxTimerUtil.cancel();
            finish();
        }
    }
}
