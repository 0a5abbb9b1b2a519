/*
 * A lazily created singleton that sends each request through one Retrofit client. Every request
 * method except getUserSession turns its params into a JSON body and chooses the header value. It
 * then passes the call to send with a fixed apiId and the bean class to parse into. send and
 * deliver call the listener for every outcome: success, HTTP error, parse failure or no reply.
 * toLogin reacts to a 400 or 401, and its static ToLogin flag keeps the logout prompt to a single
 * showing until ApiLogin succeeds again. getUserSession has no listener and only stores the
 * session token.
 */
package com.mirelor.chaoqijiaoyu.retrofit;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mirelor.chaoqijiaoyu.MyApplication;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.bean.MessageNum;
import com.mirelor.chaoqijiaoyu.bean.MsgListBean;
import com.mirelor.chaoqijiaoyu.bean.MyWallet;
import com.mirelor.chaoqijiaoyu.bean.MyWalletRec;
import com.mirelor.chaoqijiaoyu.bean.RqArticle;
import com.mirelor.chaoqijiaoyu.bean.RqClassDetels;
import com.mirelor.chaoqijiaoyu.bean.RqCode;
import com.mirelor.chaoqijiaoyu.bean.RqLogin;
import com.mirelor.chaoqijiaoyu.bean.RqNewUserDet;
import com.mirelor.chaoqijiaoyu.bean.RqOrderNum;
import com.mirelor.chaoqijiaoyu.bean.RqReturns;
import com.mirelor.chaoqijiaoyu.bean.RqSMS;
import com.mirelor.chaoqijiaoyu.bean.RqUserList;
import com.mirelor.chaoqijiaoyu.bean.RqUtl;
import com.mirelor.chaoqijiaoyu.bean.StringResult;
import com.mirelor.chaoqijiaoyu.download.RqChrome;
import com.mirelor.chaoqijiaoyu.eventBus.EventBusLogin;
import com.mirelor.chaoqijiaoyu.http.HttpUtils;
import com.mirelor.chaoqijiaoyu.newbean.NHomepage;
import com.mirelor.chaoqijiaoyu.newbean.NInformation;
import com.mirelor.chaoqijiaoyu.newbean.ResultBean;
import com.mirelor.chaoqijiaoyu.newbean.RqAskLists;
import com.mirelor.chaoqijiaoyu.newbean.RqClasses;
import com.mirelor.chaoqijiaoyu.newbean.RqGetSession;
import com.mirelor.chaoqijiaoyu.newbean.RqHx;
import com.mirelor.chaoqijiaoyu.newbean.RqLick;
import com.mirelor.chaoqijiaoyu.newbean.RqLike;
import com.mirelor.chaoqijiaoyu.newbean.RqMyClassical;
import com.mirelor.chaoqijiaoyu.newbean.RqNullPoint;
import com.mirelor.chaoqijiaoyu.newbean.RqOss;
import com.mirelor.chaoqijiaoyu.newbean.RqPersional;
import com.mirelor.chaoqijiaoyu.newbean.RqRedetailed;
import com.mirelor.chaoqijiaoyu.newbean.RqShare;
import com.mirelor.chaoqijiaoyu.newbean.RqTabBean;
import com.mirelor.chaoqijiaoyu.newbean.RqVideoMenu;
import com.mirelor.chaoqijiaoyu.newbean.VideoMsg;
import com.mirelor.chaoqijiaoyu.util.SPUtil;
import com.mirelor.chaoqijiaoyu.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 所有 ApiXxx 请求: 参数转成 JSON 发到 ApiInterface 对应的接口, 回复按各调用者要的 bean 解析,
 * 在主线程依次回调 onRequestStart、onReceivedData(apiId, bean 或 null, HTTP 状态码)、onRequestEnd。
 * 请求头 X-Ticket: 短信和登录带 session, 其余带用户 token。HTTP 400/401 表示登录失效, 去重新登录。
 */
public class RetrofitService {
    /*登录失效只提示一次, 重新登录成功后复位*/
    public static boolean ToLogin = false;
    /**
     * This is the only id with a name, because deliver checks for it. The other request methods
     * pass bare ids, each one different, from 2 to 53, so one listener can tell the replies apart.
     */
    public static final int Api_Login_Out = 7;

    /*已写入网页的 token*/
    public String Token;
    /*token 是否已写入网页: 0 否 1 是*/
    public int myTag;
    public int X5Tag;
    /**
     * getUserSession writes this field and also saves the value through SPUtil. Requests read the
     * session back from SPUtil.getSession(), not from this field.
     */
    public String SessionToken;

    private static final String TAG = "RetrofitService";
    /**
     * Every request body is sent with this media type; body() fills it with Gson's JSON for the
     * params.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static RetrofitService instance;
    private final Gson gson = new Gson();
    /**
     * Built once in the constructor. Since the instance is a singleton, all requests share one
     * OkHttpClient.
     */
    private final ApiInterface api;

    private RetrofitService() {
        api = new Retrofit.Builder()
                .baseUrl(HttpUtils.HOST)
                .client(new OkHttpClient())
                //回复原样取成 JSON 字符串, 再按 bean 解析
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        // The same converter is returned for every response type, so each call's
                        // body arrives as a raw String. string() reads the whole body into memory,
                        // and send later parses that String with Gson into the bean chosen for
                        // each request.
                        return new Converter<ResponseBody, Object>() {
                            @Override
                            public Object convert(ResponseBody value) throws IOException {
                                return value.string();
                            }
                        };
                    }
                })
                .build()
                .create(ApiInterface.class);
    }

    /**
     * synchronized, so two threads asking at the same time cannot build two clients. The first
     * caller pays the cost of building Retrofit.
     */
    public static synchronized RetrofitService getInstance() {
        if (instance == null) {
            instance = new RetrofitService();
        }
        return instance;
    }

    /**
     * Gson turns a Map into a JSON object keyed by its entries, and a bean such as RqNullPoint
     * into one keyed by its fields. For example, a map holding code, time and sign becomes one
     * object with those three keys.
     */
    private RequestBody body(Object params) {
        return RequestBody.create(JSON, gson.toJson(params));
    }

    /**
     * Read again on every request rather than cached, so a token saved after login is used by the
     * next call without rebuilding the service.
     */
    private String token() {
        return SPUtil.getUserToken(MyApplication.getInstance());
    }

    private void send(final int apiId, Call<Object> call, final Class<?> bean, final HttpEngine.DataListener listener) {
        // Called on the caller's thread before the call is queued, so anything the listener shows
        // here is visible before a reply can arrive.
        listener.onRequestStart(apiId);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Stays null for a non-2xx reply and for a body Gson cannot parse. The listener
                // can tell these cases apart only by the status code passed along with it.
                Object data = null;
                if (response.isSuccessful()) {
                    try {
                        // The cast holds because the converter above always yields a String.
                        // Malformed JSON, or a body that does not match the bean, raises a
                        // JsonParseException subtype; it is logged here and data stays null.
                        data = gson.fromJson((String) response.body(), bean);
                    } catch (JsonParseException e) {
                        Log.e(TAG, "解析失败 " + call.request().url() + " " + e.getMessage());
                    }
                } else if (response.code() == 400 || response.code() == 401) {
                    // A 400 or 401 still reaches deliver afterwards, so the caller gets its null
                    // data and onRequestEnd as usual.
                    toLogin();
                }
                deliver(apiId, data, response.code(), listener);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Log.e(TAG, "请求失败 " + call.request().url() + " " + t);
                // -1 marks a call that got no HTTP reply at all, such as no network, a timeout or
                // a cancel. No real status code can have this value.
                deliver(apiId, null, -1, listener);
            }
        });
    }

    private void deliver(int apiId, Object data, int code, HttpEngine.DataListener listener) {
        //退出登录的回调总要拿到结果
        if (data == null && apiId == Api_Login_Out) {
            // Gives the logout caller a ResultBean even on failure, so it can always cast data.
            // The bean is built through Gson from the error_code and reason keys. A dropped
            // connection gives the reason "HTTP -1", a 500 reply gives "HTTP 500", and a 200 reply
            // whose body failed to parse gives "HTTP 200".
            JsonObject failed = new JsonObject();
            failed.addProperty("error_code", "ERROR");
            failed.addProperty("reason", "HTTP " + code);
            data = gson.fromJson(failed, ResultBean.class);
        }
        // These two calls are made together for every outcome, so onRequestEnd follows
        // onReceivedData exactly once per request.
        listener.onReceivedData(apiId, data, code);
        listener.onRequestEnd(apiId);
    }

    private static void toLogin() {
        // When the token expires, many requests can get a 401 at the same time. The flag lets only
        // the first one post EventBusLogin and show the toast, and only a successful ApiLogin
        // clears it.
        if (!ToLogin) {
            ToLogin = true;
            EventBus.getDefault().post(new EventBusLogin());
            ToastUtils.showToastCenter(MyApplication.getInstance().getResources().getString(R.string.logout));
        }
    }

    /**
     * 获取 session, 保存给短信和登录签名用
     */
    public void getUserSession(RqGetSession rqGetSession) {
        // This goes straight to the api rather than through send, because no listener waits for
        // it. Failures are only logged, and SessionToken keeps its previous value.
        api.getUserSession(body(rqGetSession)).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (!response.isSuccessful()) {
                    Log.e(TAG, "获取session失败 HTTP " + response.code());
                    return;
                }
                try {
                    // Expects a body of the form {"result":{"session_token":...}}. A body that is
                    // not a JSON object, or that parses to nothing, throws and ends up in the
                    // RuntimeException catch below.
                    JsonElement result = gson.fromJson((String) response.body(), JsonObject.class).get("result");
                    // If result is missing, is not an object, or has no session_token, nothing is
                    // stored and nothing is logged.
                    if (result != null && result.isJsonObject() && result.getAsJsonObject().has("session_token")) {
                        SessionToken = result.getAsJsonObject().get("session_token").getAsString();
                        SPUtil.saveSession(SessionToken);
                    }
                } catch (RuntimeException e) {
                    Log.e(TAG, "获取session失败 " + e.getMessage());
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                Log.e(TAG, "获取session失败 " + t);
            }
        });
    }

    public void ApiSMSSend(Map<String, Object> params, HttpEngine.DataListener listener) {
        // SMS and login send the stored session instead of the user token, so the session from
        // getUserSession has to be saved before these two can carry it.
        send(2, api.AkSMSS(SPUtil.getSession(), body(params)), RqSMS.class, listener);
    }

    public void ApiLogin(Map<String, Object> params, final HttpEngine.DataListener listener) {
        // Wraps the caller's listener only to clear ToLogin when the login reply parses and
        // RqLogin reports isOK. Start, data and end are forwarded unchanged and in the same order.
        send(3, api.AkLogin(SPUtil.getSession(), body(params)), RqLogin.class, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int apiId, Object data, int associateData) {
                if (data != null && ((RqLogin) data).isOK()) {
                    ToLogin = false;
                }
                listener.onReceivedData(apiId, data, associateData);
            }

            @Override
            public void onRequestStart(int apiId) {
                listener.onRequestStart(apiId);
            }

            @Override
            public void onRequestEnd(int apiId) {
                listener.onRequestEnd(apiId);
            }
        });
    }

    public void ApiGetMineMsg(Map<String, Object> params, HttpEngine.DataListener listener) {
        // From here on, every method sends the saved user token and differs only in endpoint, id
        // and bean class. Adding a request means adding one such line with a new id.
        send(4, api.getMineMsg(token(), body(params)), RqPersional.class, listener);
    }

    public void ApiUpdateversion(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(5, api.Updateversion(token(), body(params)), RqChrome.class, listener);
    }

    public void ApiHX(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(6, api.AkHX(token(), body(params)), RqHx.class, listener);
    }

    public void ApiLoginOut(HttpEngine.DataListener listener, RqNullPoint rqNullPoint) {
        // Uses the shared Api_Login_Out id, which makes deliver substitute a failure ResultBean
        // whenever this call yields no data.
        send(Api_Login_Out, api.UserLoginOut(token(), body(rqNullPoint)), ResultBean.class, listener);
    }

    public void GetAliKey(Map<String, Object> params, HttpEngine.DataListener listener) {
        // Parsed as StringResult, not ResultBean, so the listener has to cast data to that type
        // for id 8.
        send(8, api.AlipayType(token(), body(params)), StringResult.class, listener);
    }

    public void ApiBdZW(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(9, api.BdZFBWX(token(), body(params)), ResultBean.class, listener);
    }

    public void ApiYYEE(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(10, api.PTyue(token(), body(params)), ResultBean.class, listener);
    }

    public void ApiShopWalletPay(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(11, api.SHOPWALLETPAY(token(), body(params)), ResultBean.class, listener);
    }

    public void ApiChangeVIP(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(12, api.ChangeVIP(token(), body(params)), ResultBean.class, listener);
    }

    public void ApiOrderNum(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(13, api.OrderNum(token(), body(params)), RqOrderNum.class, listener);
    }

    public void ApiClassicMP(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(14, api.CHomePage(token(), body(params)), NHomepage.class, listener);
    }

    public void MsgIsReadNum(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(15, api.MsgReadNum(token(), body(params)), MessageNum.class, listener);
    }

    public void ApiClassDetail(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(16, api.VideoClassGet(token(), body(params)), RqClassDetels.class, listener);
    }

    public void ApiGetVideoMsg(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(17, api.VideoClassGet(token(), body(params)), VideoMsg.class, listener);
    }

    public void ApiArticle(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(18, api.Article(token(), body(params)), RqArticle.class, listener);
    }

    public void ApiOnMoreClasses(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(19, api.MoreClasses(token(), body(params)), RqClasses.class, listener);
    }

    public void ApiOnSearch(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(20, api.MoreClasses(token(), body(params)), RqClasses.class, listener);
    }

    public void ApiBabyStudy(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(21, api.BabyZS(token(), body(params)), RqClasses.class, listener);
    }

    public void ApiSuperSliden(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(22, api.SuperSX(token(), body(params)), RqClasses.class, listener);
    }

    public void ApiDoubleMore(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(23, api.DoubleMore(token(), body(params)), RqClasses.class, listener);
    }

    public void ApiOnMoreClassesTab(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(24, api.MoreClassesTab(token(), body(params)), RqTabBean.class, listener);
    }

    public void ApiShareClass(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(25, api.ShareTo(token(), body(params)), RqShare.class, listener);
    }

    public void ApiGiveLike(HttpEngine.DataListener listener, RqLick rqLick) {
        // Like ApiInteractiveLike and ApiLoginOut, this method takes a request bean instead of a
        // map, and Gson serializes that bean's fields as the body.
        send(26, api.CommentLike(token(), body(rqLick)), ResultBean.class, listener);
    }

    public void ApiArticleComment(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(27, api.ArticleComments(token(), body(params)), ResultBean.class, listener);
    }

    public void ApiPostAskingT(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(28, api.PostAskingHttp(token(), body(params)), ResultBean.class, listener);
    }

    public void ApiAkList(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(29, api.AkList(token(), body(params)), RqAskLists.class, listener);
    }

    public void ApiPostLikeT(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(30, api.PostAskingLikeHttp(token(), body(params)), ResultBean.class, listener);
    }

    public void ApiVideoMenu(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(31, api.VideoMenu(token(), body(params)), RqVideoMenu.class, listener);
    }

    public void ApiVideoUriDet(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(32, api.AkMyUrl(token(), body(params)), RqUtl.class, listener);
    }

    public void PostVAHttpIndex(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(33, api.PostVHttp(token(), body(params)), ResultBean.class, listener);
    }

    public void ApiInteractiveList(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(34, api.InterList(token(), body(params)), NInformation.class, listener);
    }

    public void ApiDetailsMsg(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(35, api.DetailMsg(token(), body(params)), RqRedetailed.class, listener);
    }

    public void ApiInteractiveLike(HttpEngine.DataListener listener, RqLike rqLike) {
        send(36, api.InteractiveLike(token(), body(rqLike)), ResultBean.class, listener);
    }

    public void ApiPostComment(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(37, api.PostCommentQ(token(), body(params)), ResultBean.class, listener);
    }

    public void ApiPostCircleOfFriend(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(38, api.PostHD(token(), body(params)), ResultBean.class, listener);
    }

    public void ApiChangeBackground(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(39, api.ChangeUserMsg(token(), body(params)), ResultBean.class, listener);
    }

    public void ApiGetOssField(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(40, api.OssFile(token(), body(params)), RqOss.class, listener);
    }

    public void ApiMsgDetailList(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(41, api.MsgList(token(), body(params)), MsgListBean.class, listener);
    }

    public void MsgIsReadItem(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(42, api.MsgRead(token(), body(params)), ResultBean.class, listener);
    }

    public void DeleteMsgItem(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(43, api.MsgDel(token(), body(params)), ResultBean.class, listener);
    }

    public void ApiQrCode(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(44, api.AkCODE(token(), body(params)), RqCode.class, listener);
    }

    public void ApiMineUsers(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(45, api.ApiUsers(token(), body(params)), RqUserList.class, listener);
    }

    public void ApiUserDetails(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(46, api.ApUeDet(token(), body(params)), RqNewUserDet.class, listener);
    }

    public void ApiMyWallet(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(47, api.getMineWallet(token(), body(params)), MyWallet.class, listener);
    }

    public void ApiMyWalletRecord(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(48, api.getMineWalletRecord(token(), body(params)), MyWalletRec.class, listener);
    }

    public void ApiMyWalletWithDraw(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(49, api.getMineWalletW(token(), body(params)), ResultBean.class, listener);
    }

    public void ApiReturnsdetailed(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(50, api.AReturns(token(), body(params)), RqReturns.class, listener);
    }

    public void ApiClassWalletPay(Map<String, Object> params, HttpEngine.DataListener listener) {
        send(51, api.CLASSWALLETPAY(token(), body(params)), ResultBean.class, listener);
    }

    public void ApiCharges(Map<String, Object> params, HttpEngine.DataListener listener) {
        // ExchangeActivity uses this to redeem a code. The reply is parsed as a ResultBean, whose
        // reason is shown to the user.
        send(52, api.Charges(token(), body(params)), ResultBean.class, listener);
    }

    public void ApiGetMyClassicalT(Map<String, Object> params, HttpEngine.DataListener listener) {
        // 53 is the highest id in use. A new request should take a number not yet passed to send,
        // or a shared listener would mix up two kinds of reply.
        send(53, api.GetMyClassicalT(token(), body(params)), RqMyClassical.class, listener);
    }
}
