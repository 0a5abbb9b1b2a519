/*
 * A screen that the WeChat SDK opens to deliver results. It hands its intent to
 * IWXAPI.handleIntent, which routes it to onReq or onResp, and then finishes without showing
 * anything. A successful authorisation posts the auth code as an EventBusWx on the greenrobot
 * EventBus. A successful send-message result posts an empty EventBusWx on LiveEventBus's
 * "wxpaycode" channel.
 */
package com.mirelor.chaoqijiaoyu.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mirelor.chaoqijiaoyu.eventBus.EventBusWx;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信回调: 授权成功把 code 用 EventBusWx 发出(绑定微信), 分享成功发到 "wxpaycode"。
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.handleIntent(getIntent(), this);
        // finish() follows the hand-off directly, so this screen does not stay on top of the
        // caller.
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any non-OK code, such as a cancel or a denial, posts nothing, so listeners hear only of
        // successes.
        if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            return;
        }
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            // The cast holds because the type check matched an authorisation response, and its
            // code field carries the auth code.
            EventBus.getDefault().post(new EventBusWx(((SendAuth.Resp) resp).code));
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // The event carries no data; only its arrival on this channel signals the success.
            LiveEventBus.get().with("wxpaycode", EventBusWx.class).post(new EventBusWx(null));
        }
    }
}
