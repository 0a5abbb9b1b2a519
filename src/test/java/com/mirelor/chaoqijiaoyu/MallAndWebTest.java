/*
 * Robolectric tests that drive the mall tab and the app's web screens by feeding bridge messages
 * straight into BridgeWebView.handlePageMessage and reading the last JavaScript the app evaluated
 * as its reply. Each test signs a seeded user in through AppTest, opens screens through helpers
 * that record them in the screens list, and closeScreens later drives every recorded screen
 * through pause, stop and destroy. freshProcess resets static state that outlives a test: the
 * default EventBus, the LiveEventBus channels, the RetrofitService tags and token, and the chat
 * login. Started activities are not launched by the shadows, so next() takes each started intent
 * and builds that activity itself, which means tests call next in the order screens are started.
 * WeChat answers are built here and delivered through WXEntryActivity the way the WeChat SDK sends
 * them.
 */
package com.mirelor.chaoqijiaoyu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.ui.ChatActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mirelor.chaoqijiaoyu.bean.Persional;
import com.mirelor.chaoqijiaoyu.chat.MyBaseChatActivity;
import com.mirelor.chaoqijiaoyu.jsbridge.BridgeWebView;
import com.mirelor.chaoqijiaoyu.retrofit.RetrofitService;
import com.mirelor.chaoqijiaoyu.tensent.MallActivity;
import com.mirelor.chaoqijiaoyu.tensent.TensentWebActivity;
import com.mirelor.chaoqijiaoyu.tools.MyWebViewActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.LoginActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.PayDialogActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.wallet.MyWalletActivity;
import com.mirelor.chaoqijiaoyu.ui.fragment.MallFragment;
import com.mirelor.chaoqijiaoyu.ui.fragment.X5Fragment;
import com.mirelor.chaoqijiaoyu.util.AppUtils;
import com.mirelor.chaoqijiaoyu.util.SPUtil;
import com.mirelor.chaoqijiaoyu.util.Utils;
import com.mirelor.chaoqijiaoyu.videoview.EmptyActivity;
import com.mirelor.chaoqijiaoyu.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import androidx.test.platform.app.InstrumentationRegistry;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The mall tab and the in-app web pages. No page script runs here: a page's message is handed to
 * the bridge as the page would send it, and what the app sends back is read from the web view.
 */
@RunWith(RobolectricTestRunner.class)
public class MallAndWebTest {
    /** Seeded buyers: pay password 054321 (it keeps its leading zero) and an unpaid order each (see seed.json). */
    private static final String BUYER = "13900000021";          // 100.00, orders 211 (30.00), 212
    private static final String GROUP_BUYER = "13900000022";    // 50.00, group-buy order 221 (20.00)
    private static final String NO_PAY_PASSWORD = "13900000023"; // order 231, no pay password
    private static final String PAGE_BUYER = "13900000024";     // 50.00, order 241 (10.00)
    /**
     * Like GAME_BUYER, this buyer's pay password begins with 0; both are used by tests that type
     * into the pages' own dialogs digit by digit, where that leading 0 must survive.
     */
    private static final String ZERO_BUYER = "13900000025";     // 50.00, pay password 012345, orders 251, 252
    private static final String GAME_BUYER = "13900000026";     // 50.00, pay password 012345, orders 261, 262

    /**
     * Holds every screen opened through open(), signIn() or next(). Screens built without open()
     * are not in the list, so closeScreens does not close them.
     */
    private final List<Activity> screens = new ArrayList<>();

    @BeforeClass
    public static void backend() {
        // Runs once before any test in the class, so a base address that does not start with http
        // fails here rather than separately in each test.
        assertTrue(AppTest.BASE.startsWith("http"));
    }

    /**
     * A fresh app process: no page has had the token yet, the chat client is logged out, and the
     * event buses hold no screens left over from earlier tests (which would pay or answer again).
     */
    @Before
    public void freshProcess() {
        // EventBus.getDefault() builds a new bus when this static field is null, so subscribers
        // registered by an earlier test's screens are dropped.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ((Map<?, ?>) ReflectionHelpers.getField(LiveEventBus.get(), "channels")).clear();
        // Both tags go back to 0 so the first finished page in this test behaves as the first one
        // in the process; payOrderFromX5Page expects X5Tag to be 1 after one finished X5 page.
        RetrofitService.getInstance().myTag = 0;
        RetrofitService.getInstance().X5Tag = 0;
        // A null Token means no page has been given the token yet; openPage checks that the first
        // finished page sets it to the stored user token.
        RetrofitService.getInstance().Token = null;
        // Starts each test with the chat client logged out, so the contactService tests can watch
        // it being logged in.
        ChatClient.getInstance().logout(true, null);
    }

    /**
     * Lets late answers (a logged-out screen's 401) land, then closes this test's screens so their
     * event observers do not answer the next test's events, and lets what closing sent (a web
     * page's profile refresh) be answered too.
     */
    @After
    public void closeScreens() throws InterruptedException {
        // Settles before teardown so answers still in flight reach the screens that asked for
        // them.
        AppTest.settle();
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Screens are closed in the order they were opened, each going through pause, stop and
        // destroy as the system would; payOrderFromGamePage shows that destroy takes a screen off
        // EventBus.
        for (Activity a : screens) {
            instrumentation.callActivityOnPause(a);
            instrumentation.callActivityOnStop(a);
            instrumentation.callActivityOnDestroy(a);
        }
        // Settles a second time because closing can itself send requests, such as a web page's
        // profile refresh.
        AppTest.settle();
    }

    // ---- jobs ----------------------------------------------------------------------------

    @Test
    public void openPage() {
        // No signIn has happened yet in this test, so this X5 screen finishes its page without a
        // user token.
        TensentWebActivity signedOut = open(Robolectric.buildActivity(TensentWebActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TensentWebActivity.class).putExtra(TensentWebActivity.URL_TAG_X5, "https://www.shop-portal.example/web/#/")).setup().get());
        BridgeWebView signedOutWeb = webIn(signedOut.findViewById(R.id.webView1));
        // The page finishes twice but is reloaded only once, so with no token the reload is tied
        // to the first finish alone.
        finished(signedOutWeb, "https://www.shop-portal.example/web/#/");
        finished(signedOutWeb, "https://www.shop-portal.example/web/#/");
        assertEquals("no token: the page is written once all the same", 1, shadowOf(signedOutWeb).getReloadInvocations());

        SingleActivity main = signIn("13900000031");
        String url = "https://www.chaoqick.com/web/#/set";
        // Mode 1 loads the second argument as a URL; the mode 2 call further down treats it as
        // HTML text.
        MyWebViewActivity.GoToHere(main, url, "设置", 1);
        MyWebViewActivity page = next(main, MyWebViewActivity.class);
        BridgeWebView web = page.findViewById(R.id.My_WebView);
        TextView title = page.findViewById(R.id.tv_title);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertEquals("设置", title.getText().toString());
        // The chrome client's title callback replaces the title passed to GoToHere with the page's
        // own title.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "账户设置");
        assertEquals("账户设置", title.getText().toString());

        // The first finish copies the stored user token into RetrofitService.Token, writes the
        // version code into the page's localStorage, and reloads once.
        finished(web, url);
        assertEquals(SPUtil.getUserToken(page), RetrofitService.getInstance().Token);
        assertTrue(toPage(web), toPage(web).contains("localStorage.setItem('versioncode','20')"));
        assertEquals(1, shadowOf(web).getReloadInvocations());
        View back = page.findViewById(R.id.ll_back);
        // With no history to go back to, the back row is shown with an alpha below 1.
        assertTrue("no history: the back row is dimmed", back.getAlpha() < 1f);
        // A second finish leaves the reload count at 1, so the token is written only once per
        // screen.
        finished(web, url);
        assertEquals("the token is written once", 1, shadowOf(web).getReloadInvocations());

        // Two history entries let the first back tap call goBack and keep the screen open; the
        // second tap finds no history left and finishes the screen.
        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).pushEntryToHistory(url + "/password");
        back.performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());
        back.performClick();
        assertTrue(page.isFinishing());

        MyWebViewActivity.GoToHere(main, "<p>隐私协议正文</p>", "隐私协议", 2);
        BridgeWebView html = next(main, MyWebViewActivity.class).findViewById(R.id.My_WebView);
        // The HTML body is wrapped by Utils.getHtmlData before loadDataWithBaseURL, so the
        // expected value is built with the same wrapping.
        assertEquals(Utils.getHtmlData("<p>隐私协议正文</p>"), shadowOf(html).getLastLoadDataWithBaseURL().data);

        MallActivity mall = open(Robolectric.buildActivity(MallActivity.class,
                new Intent(main, MallActivity.class).putExtra("X_Title", "商城")).setup().get());
        // MallActivity adds its web view in code, so webIn waits for the container to get its
        // first child.
        BridgeWebView mallWeb = webIn(mall.findViewById(R.id.webView1));
        shadowOf(mallWeb).pushEntryToHistory("https://mall.example/web/#/");
        shadowOf(mallWeb).pushEntryToHistory("https://mall.example/web/#/goods");
        mall.findViewById(R.id.ll_back).performClick();
        assertEquals(1, shadowOf(mallWeb).getGoBackInvocations());
        assertFalse("the back row goes back in the page first", mall.isFinishing());
        // onKeyDown returns false for keys other than back, which leaves their default handling to
        // the system.
        assertFalse("other keys keep their default action",
                mall.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        mall.findViewById(R.id.ll_back).performClick();
        assertTrue(mall.isFinishing());
    }

    @Test
    public void payOrder() {
        // BUYER starts with 100.00 and order 211 costs 30.00, so after paying, the wallet screen
        // should show ¥70.00.
        SingleActivity main = signIn(BUYER);
        BridgeWebView web = mallPage(main);
        walletPay(main, web, "payOrder", 211, "054321");
        assertReply(web, "payOrderResult", "SUCCESS");
        assertEquals("支付成功", AppTest.toast());

        // A new wallet screen reads the balance again; AppTest.await gives the answer time to
        // arrive before the text is checked.
        MyWalletActivity wallet = open(Robolectric.buildActivity(MyWalletActivity.class).setup().get());
        AppTest.await(() -> AppTest.texts(wallet).contains("¥70.00"));
    }

    @Test
    public void payOrderWrongPassword() {
        SingleActivity main = signIn(BUYER);
        BridgeWebView web = mallPage(main);
        // Order 212 with a password other than 054321: the page gets FAIL and the wrong-password
        // toast shows.
        walletPay(main, web, "payOrder", 212, "123456");
        assertReply(web, "payOrderResult", "FAIL");
        assertEquals("支付密码错误", AppTest.toast());
    }

    @Test
    public void payOrderWithoutPayPassword() {
        SingleActivity main = signIn(NO_PAY_PASSWORD);
        BridgeWebView web = mallPage(main);
        // This buyer has no pay password; typing one still yields FAIL, and the set-password page
        // (#/setSafepay) is opened.
        fromPage(web, "payOrder", "{\"pay_type\":\"wallet\",\"orderID\":[231]}");
        typePassword(main, "654321");
        MyWebViewActivity setPassword = next(main, MyWebViewActivity.class);
        assertTrue(shadowOf((BridgeWebView) setPassword.findViewById(R.id.My_WebView)).getLastLoadedUrl().endsWith("#/setSafepay"));
        assertReply(web, "payOrderResult", "FAIL");
        assertTrue(AppTest.toast(), AppTest.toast().contains("未设置支付密码"));
    }

    @Test
    public void payOrderByAlipayOrWechat() {
        SingleActivity main = signIn("13900000032");
        BridgeWebView web = mallPage(main);
        // An Alipay payment cannot complete in the test environment, but the page is still
        // answered, and the answer is FAIL.
        fromPage(web, "payOrder", "{\"pay_type\":\"alipay\",\"data\":{\"url\":\"app_id=2021&out_trade_no=202406010211\"}}");
        AppTest.await(() -> toPage(web).contains("payOrderResult"));
        assertReply(web, "payOrderResult", "FAIL");

        // A WeChat payment is refused before any request is sent, because no WeChat client is
        // installed; only the install-WeChat toast shows.
        fromPage(web, "payOrder", "{\"pay_type\":\"wxpay\",\"data\":{\"appid\":\"wx01\",\"partnerid\":\"1900000109\","
                + "\"prepayid\":\"wx201410272009395522657a690389285100\",\"package\":\"Sign=WXPay\",\"noncestr\":\"5K8264ILTKCH16CQ\","
                + "\"timestamp\":\"1412000000\",\"sign\":\"C380BEC2BFD727A4B6845133519F3AD6\"}}");
        assertEquals("请安装微信最新客户端并登录之后重试!", AppTest.toast());
    }

    /** The X5 mall page: the token goes to the page under X5Tag, and the wallet pays in place. */
    @Test
    public void payOrderFromX5Page() {
        SingleActivity main = signIn(PAGE_BUYER);
        // commitNow runs the transaction at once, so the fragment's view exists on the next line.
        X5Fragment x5 = X5Fragment.newInstance();
        main.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, x5).commitNow();
        BridgeWebView web = webIn(x5.getView().findViewById(R.id.webView1));
        finished(web, "https://www.app.example/web/#/");
        // Finishing the X5 page sets X5Tag to 1, writes the user token into localStorage and
        // reloads the page once.
        assertEquals(1, RetrofitService.getInstance().X5Tag);
        assertTrue(toPage(web).contains("localStorage.setItem('token','" + SPUtil.getUserToken(main) + "')"));
        assertEquals(1, shadowOf(web).getReloadInvocations());

        // On this page the wallet payment uses the page's own password dialog rather than
        // PayDialogActivity.
        fromPage(web, "payOrder", "{\"pay_type\":\"wallet\",\"orderID\":[241]}");
        typeInDialog("054321");
        AppTest.await(() -> toPage(web).contains("payOrderResult"));
        assertReply(web, "payOrderResult", "SUCCESS");
    }

    /** The web pages' own password boxes: a pay password may start with 0. */
    @Test
    public void payOrderFromWebPages() {
        // ZERO_BUYER pays order 251 from a MyWebViewActivity page and order 252 from a
        // TensentWebActivity page, both with 012345 typed digit by digit.
        SingleActivity main = signIn(ZERO_BUYER);
        MyWebViewActivity.GoToHere(main, "https://www.chaoqick.com/web/#/order", "订单", 1);
        BridgeWebView web = next(main, MyWebViewActivity.class).findViewById(R.id.My_WebView);
        finished(web, "https://www.chaoqick.com/web/#/order");
        fromPage(web, "payOrder", "{\"pay_type\":\"wallet\",\"orderID\":[251]}");
        typeInDialog("012345");
        AppTest.await(() -> toPage(web).contains("payOrderResult"));
        assertReply(web, "payOrderResult", "SUCCESS");

        // This second page is never finished, so the token is not written to it before paying.
        TensentWebActivity.JumpToWeb(main, "https://www.shop-portal.example/web/#/order", "订单");
        BridgeWebView x5Web = webIn(next(main, TensentWebActivity.class).findViewById(R.id.webView1));
        fromPage(x5Web, "payOrder", "{\"pay_type\":\"wallet\",\"orderID\":[252]}");
        typeInDialog("012345");
        // The second payment is checked by counting success toasts, two across both pages, rather
        // than by reading x5Web's reply.
        AppTest.await(() -> AppTest.toastsSaying("支付成功") == 2);
    }

    /** A game page pays from the wallet with a pay password that starts with 0, then is closed. */
    @Test
    public void payOrderFromGamePage() {
        SingleActivity main = signIn(GAME_BUYER);
        String gameUrl = "https://play.portal.example/game/7";
        // The controller is kept so the test can destroy the game screen itself; it is not added
        // to screens.
        ActivityController<EmptyActivity> game = Robolectric.buildActivity(EmptyActivity.class,
                new Intent(main, EmptyActivity.class).putExtra("url", gameUrl)).setup();
        BridgeWebView web = game.get().findViewById(R.id.My_WebView);
        finished(web, gameUrl);
        fromPage(web, "payOrder", "{\"pay_type\":\"wallet\",\"orderID\":[261]}");
        typeInDialog("012345");
        AppTest.await(() -> toPage(web).contains("payOrderResult"));
        assertReply(web, "payOrderResult", "SUCCESS");
        // A group-buy payment for order 262 from the same page; it is checked by its single
        // success toast.
        fromPage(web, "collagePayOrder", "{\"pay_type\":\"wallet\",\"orderID\":[262]}");
        typeInDialog("012345");
        AppTest.await(() -> AppTest.toastsSaying("支付成功") == 1);

        // After destroy the screen must no longer be registered on the default EventBus, or it
        // would still answer later events.
        game.pause().stop().destroy();
        assertFalse("a closed page hears no more events", EventBus.getDefault().isRegistered(game.get()));
    }

    @Test
    public void collagePayOrder() {
        SingleActivity main = signIn(GROUP_BUYER);
        BridgeWebView web = mallPage(main);
        walletPay(main, web, "collagePayOrder", 221, "054321");
        assertReply(web, "payOrderResult", "SUCCESS");

        // GROUP_BUYER starts with 50.00 and order 221 costs 20.00, leaving ¥30.00 on the wallet
        // screen.
        MyWalletActivity wallet = open(Robolectric.buildActivity(MyWalletActivity.class).setup().get());
        AppTest.await(() -> AppTest.texts(wallet).contains("¥30.00"));
    }

    @Test
    public void bindWechatOrAlipay() throws Exception {
        SingleActivity main = signIn("13900000033");
        BridgeWebView web = mallPage(main);
        // bindWx and bindZfb first check for the client app; none is installed yet, so each one
        // only shows its install toast.
        fromPage(web, "bindWx", "\"1\"");
        assertEquals("请安装微信最新客户端并登录之后重试!", AppTest.toast());
        fromPage(web, "bindZfb", "\"1\"");
        assertEquals("请安装支付宝最新客户端并登录之后重试!", AppTest.toast());

        // Installing a package under AppUtils.ALIPAY makes Alipay look present, so bindZfb goes on
        // to the server's auth info; the authorization then fails in the test environment.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = AppUtils.ALIPAY;
        shadowOf(main.getPackageManager()).installPackage(alipay);
        fromPage(web, "bindZfb", "\"1\"");
        AppTest.await(() -> "支付宝授权失败".equals(AppTest.toast()));

        // WeChat hands the auth code to the app's WXEntryActivity
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.errCode = BaseResp.ErrCode.ERR_OK;
        auth.code = "wx-auth-0033";
        // A successful SendAuth answer with a code goes through WXEntryActivity; the mall page
        // should hear bindWxSuccess with SUCCESS.
        wechatAnswers(auth);
        AppTest.await(() -> toPage(web).contains("\"handlerName\":\"bindWxSuccess\",\"data\":\"SUCCESS\""));
        // Hands the mall tab and a check on the IS_WECHAT preference to AppTest.awaitTapping,
        // which ends once that flag is true.
        AppTest.awaitTapping(main.findViewById(R.id.ll_3), () -> SPUtil.getBoolean("IS_WECHAT", false));
        assertEquals("Alipay is asked once, with the server's auth info", 1, AppTest.toastsSaying("支付宝授权失败"));

        // a page request to the bind address, seen off the main thread
        String bindWx = "https://web.edu-app.example/asset?type=bindWx";
        MyWebViewActivity.GoToHere(main, bindWx, "绑定微信", 1);
        BridgeWebView bindWeb = next(main, MyWebViewActivity.class).findViewById(R.id.My_WebView);
        // A dynamic proxy stands in for WebResourceRequest; every method call on it returns the
        // parsed bind URL, which is what getUrl must give.
        android.webkit.WebResourceRequest request = (android.webkit.WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{android.webkit.WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(bindWx));
        // shouldInterceptRequest is called from its own thread, as a real web view would call it,
        // and join waits for it to return.
        Thread loader = new Thread(() -> shadowOf(bindWeb).getWebViewClient().shouldInterceptRequest(bindWeb, request));
        loader.start(); // the web view asks from a thread of its own
        loader.join();
        // Idling the main looper runs whatever the loader thread posted to it, such as the toast.
        shadowOf(Looper.getMainLooper()).idle();
        // The count is 2: one install toast came from the bindWx call above, and one from this
        // intercepted request.
        assertEquals(2, AppTest.toastsSaying("请安装微信最新客户端并登录之后重试!"));

        // a binding that the server refuses (no auth code) is told to every open page as failed
        BridgeWebView gameWeb = Robolectric.buildActivity(EmptyActivity.class,
                new Intent(main, EmptyActivity.class).putExtra("url", "https://play.portal.example/game/7")).setup().get().findViewById(R.id.My_WebView);
        // An empty code stands for a binding the server refuses; all three open pages, including
        // the game page not in screens, should hear bindWxSuccess with FAIL.
        auth.code = "";
        wechatAnswers(auth);
        String refused = "\"handlerName\":\"bindWxSuccess\",\"data\":\"FAIL\"";
        AppTest.await(() -> toPage(web).contains(refused) && toPage(bindWeb).contains(refused) && toPage(gameWeb).contains(refused));
    }

    @Test
    public void share() {
        SingleActivity main = signIn("13900000034");
        BridgeWebView web = mallPage(main);
        // The mall page's share handlers each fail here with their own share-error toast.
        fromPage(web, "shareToFriend", "{\"url\":\"https://www.chaoqick.com/web/#/goods?id=7\",\"text\":\"好物推荐\"}");
        assertEquals("分享出错!无法分享到Wechat", AppTest.toast());
        fromPage(web, "shareToCircle", "{\"url\":\"https://www.chaoqick.com/web/#/goods?id=7\",\"text\":\"好物推荐\"}");
        assertEquals("分享出错!无法分享到WechatMoments", AppTest.toast());

        MyWebViewActivity.GoToHere(main, "https://www.chaoqick.com/web/#/activities", "活动", 1);
        MyWebViewActivity page = next(main, MyWebViewActivity.class);
        BridgeWebView pageWeb = page.findViewById(R.id.My_WebView);
        finished(pageWeb, "https://www.chaoqick.com/web/#/activities");
        // On a MyWebViewActivity page, shareToFriend checks for the WeChat client first and shows
        // the install toast.
        fromPage(pageWeb, "shareToFriend", "{\"url\":\"https://www.chaoqick.com/web/#/activities\",\"title\":\"活动\",\"content\":\"一起来\"}");
        assertEquals("请安装微信最新客户端并登录之后重试!", AppTest.toast());
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        // A successful SendMessageToWX answer from WeChat is passed on to the page as
        // shareToFriendSuccess with SUCCESS.
        wechatAnswers(shared);
        AppTest.await(() -> toPage(pageWeb).contains("shareToFriendSuccess"));
        assertReply(pageWeb, "shareToFriendSuccess", "SUCCESS");
    }

    @Test
    public void logOut() throws InterruptedException {
        SingleActivity main = signIn("13900000035");
        MyWebViewActivity.GoToHere(main, "https://www.chaoqick.com/web/#/set", "设置", 1);
        MyWebViewActivity page = next(main, MyWebViewActivity.class);
        BridgeWebView web = page.findViewById(R.id.My_WebView);
        finished(web, "https://www.chaoqick.com/web/#/set");
        // logOut from the page clears the login state, opens LoginActivity and shows the logout
        // toast once.
        fromPage(web, "logOut", "\"1\"");
        next(page, LoginActivity.class);
        assertFalse(SPUtil.getLoginState(page));
        AppTest.await(() -> AppTest.toastsSaying("退出登录成功!") == 1);
        AppTest.settle();
        Application app = RuntimeEnvironment.getApplication();
        // Other open screens also react to the logout by starting the login screen; draining those
        // intents keeps them from reaching the next() calls below.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the other screens' answers to the same logout: the login screen again
        }

        SingleActivity again = signIn("13900000036");
        // The second logout comes from an X5 page, and the logout toast count then reaches 2.
        TensentWebActivity.JumpToWeb(again, "https://www.shop-portal.example/web/#/setSafepay", "设置支付密码");
        TensentWebActivity x5Page = next(again, TensentWebActivity.class);
        BridgeWebView x5Web = webIn(x5Page.findViewById(R.id.webView1));
        fromPage(x5Web, "logOut", "\"1\"");
        next(x5Page, LoginActivity.class);
        assertFalse(SPUtil.getLoginState(x5Page));
        AppTest.await(() -> AppTest.toastsSaying("退出登录成功!") == 2);
    }

    @Test
    public void contactService() {
        SingleActivity main = signIn("13900000037");
        // signIn logs the chat account in in the background, so the test waits for that before the
        // mall page asks for service.
        AppTest.await(() -> ChatClient.getInstance().isLoggedInBefore());
        BridgeWebView web = mallPage(main);
        fromPage(web, "contactService", "\"1\"");
        MyBaseChatActivity chat = next(main, MyBaseChatActivity.class);
        // The chat screen is opened with the service IM number passed as the
        // extra_service_im_number extra.
        assertEquals("kefuchannelimid_048821", chat.getIntent().getStringExtra("extra_service_im_number"));

        // the web page logs the chat account in first when it is logged out
        ChatClient.getInstance().logout(true, null);
        MyWebViewActivity.GoToHere(main, "https://www.chaoqick.com/web/#/help", "帮助", 1);
        MyWebViewActivity page = next(main, MyWebViewActivity.class);
        BridgeWebView pageWeb = page.findViewById(R.id.My_WebView);
        finished(pageWeb, "https://www.chaoqick.com/web/#/help");
        // With the chat account logged out, the web page logs it in first and then opens
        // ChatActivity.
        fromPage(pageWeb, "contactService", "\"1\"");
        next(page, ChatActivity.class);
        assertTrue(ChatClient.getInstance().isLoggedInBefore());
    }

    /** A mall page opened before the profile came, with the chat account logged out: the tap waits. */
    @Test
    public void contactServiceBeforeTheProfile() {
        SingleActivity main = signIn("13900000039");
        AppTest.await(() -> ChatClient.getInstance().isLoggedInBefore());
        ChatClient.getInstance().logout(true, null);
        // An empty user_info stands for a profile that has not arrived yet.
        SPUtil.putString("user_info", "");
        MallFragment page = MallFragment.newInstance();
        main.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, page).commitNow();
        // The fragment is added directly rather than through mallPage, which would wait for the
        // profile to be cached.
        fromPage(page.getView().findViewById(R.id.My_WebView), "contactService", "\"1\"");
        shadowOf(Looper.getMainLooper()).idle();
        // Without the profile the chat login does not happen, so the client is still logged out
        // after the looper idles.
        assertFalse(ChatClient.getInstance().isLoggedInBefore());
    }

    @Test
    public void hostCommands() {
        SingleActivity main = signIn("13900000038");
        BridgeWebView web = mallPage(main);
        View mall = mall(main).getView();
        View bottomBar = main.findViewById(R.id.ll_single_bottom);
        // changeTabBar "1" hides the bottom bar and shows the mall's own title bar; "0" reverses
        // both.
        fromPage(web, "changeTabBar", "\"1\"");
        assertEquals(View.GONE, bottomBar.getVisibility());
        assertEquals(View.VISIBLE, mall.findViewById(R.id.view_title).getVisibility());
        fromPage(web, "changeTabBar", "\"0\"");
        assertEquals(View.VISIBLE, bottomBar.getVisibility());
        assertEquals(View.GONE, mall.findViewById(R.id.view_title).getVisibility());

        TextView edit = mall.findViewById(R.id.tv_the_editor);
        // showEditBtn shows or hides the edit button. Each tap switches its label and sends the
        // page editCart, 1 when editing starts and 0 when it ends.
        fromPage(web, "showEditBtn", "\"1\"");
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        assertReply(web, "editCart", "1");
        edit.performClick();
        assertEquals("编辑", edit.getText().toString());
        assertReply(web, "editCart", "0");
        fromPage(web, "showEditBtn", "\"0\"");
        assertEquals(View.GONE, edit.getVisibility());

        // a game page sends the user to the mall tab and hears back through the bridge
        String gameUrl = "https://play.portal.example/game/7";
        EmptyActivity game = open(Robolectric.buildActivity(EmptyActivity.class,
                new Intent(main, EmptyActivity.class).putExtra("url", gameUrl)).setup().get());
        BridgeWebView gameWeb = game.findViewById(R.id.My_WebView);
        finished(gameWeb, gameUrl);
        // The reply to goIndex reuses callbackId page_1 as its responseId, and then SingleActivity
        // is started with the mall tab selected.
        fromPage(gameWeb, "goIndex", "\"mall\"");
        assertTrue(toPage(gameWeb), toPage(gameWeb).contains("\"responseId\":\"page_1\",\"responseData\":\"Native已经接收到数据：mall，请确认！\""));
        SingleActivity home = next(game, SingleActivity.class);
        // Idling lets the new SingleActivity's fragment transaction run before the mall fragment's
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(mall(home).isVisible());
    }

    // ---- helpers --------------------------------------------------------------------------

    private <T extends Activity> T open(T screen) {
        // Records the screen so closeScreens tears it down after the test.
        screens.add(screen);
        return screen;
    }

    private SingleActivity signIn(String phone) {
        return open(AppTest.signIn(phone));
    }

    /** The next screen from starts (the system's permission requests aside), started as the system would. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // Pulls started intents until one names a component, skipping those that name none, such
        // as the system's permission requests. Under AppTest.await this repeats until such an
        // intent appears. The matching activity is then built and set up here, because started
        // activities are not launched by the shadows.
        final Intent[] next = new Intent[1];
        AppTest.await(() -> {
            while ((next[0] = shadowOf(from).getNextStartedActivity()) != null) {
                if (next[0].getComponent() != null) return true;
            }
            return false;
        });
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return open(Robolectric.buildActivity(type, next[0]).setup().get());
    }

    private static MallFragment mall(SingleActivity main) {
        // Returns the first MallFragment among the attached fragments, or null if there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MallFragment) return (MallFragment) f;
        }
        return null;
    }

    /** Taps the mall tab and returns its page once the user's profile is cached. */
    private static BridgeWebView mallPage(SingleActivity main) {
        // Waits until the cached profile decodes, because a tap before that leaves the mall
        // without a profile, as contactServiceBeforeTheProfile shows. Idling afterwards runs the
        // tab's fragment transaction.
        AppTest.await(() -> SPUtil.getBase64Obj("user_info", Persional.class) != null);
        main.findViewById(R.id.ll_3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return mall(main).getView().findViewById(R.id.My_WebView);
    }

    /** The web view a screen builds in code inside its container. */
    private static BridgeWebView webIn(ViewGroup container) {
        // The web view is added in code, possibly after setup returns, so this waits for the
        // container's first child, which it takes to be the web view.
        AppTest.await(() -> container.getChildCount() > 0);
        return (BridgeWebView) container.getChildAt(0);
    }

    private static void finished(BridgeWebView web, String url) {
        // No page really loads, so the client's onPageFinished callback is called directly with
        // the URL the page would have.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
    }

    /** The page calls a native handler, asking for a reply. */
    private static void fromPage(BridgeWebView web, String handler, String data) {
        // data is inserted as raw JSON, so callers pass a quoted string or an object; for example
        // ("logOut", "\"1\"") gives {"handlerName":"logOut","data":"1","callbackId":"page_1"}.
        web.handlePageMessage("{\"handlerName\":\"" + handler + "\",\"data\":" + data + ",\"callbackId\":\"page_1\"}");
    }

    /** The last script the app ran in the page. */
    private static String toPage(BridgeWebView web) {
        // A null script becomes "", so contains() checks on it just fail instead of throwing.
        String js = shadowOf(web).getLastEvaluatedJavascript();
        return js == null ? "" : js;
    }

    private static void assertReply(BridgeWebView web, String handler, String data) {
        String js = toPage(web);
        // Only the last evaluated script is checked, and only for string data; for example
        // ("payOrderResult", "SUCCESS") looks for "handlerName":"payOrderResult","data":"SUCCESS".
        assertTrue(js, js.contains("\"handlerName\":\"" + handler + "\",\"data\":\"" + data + "\""));
    }

    /** The pay-password screen the mall opens; the password goes back to the mall on pay_http. */
    private void typePassword(SingleActivity main, String password) {
        // Setting the whole password at once is enough to make PayDialogActivity finish; the
        // password then goes back to the mall.
        PayDialogActivity dialog = next(main, PayDialogActivity.class);
        ((EditText) dialog.findViewById(R.id.password)).setText(password);
        assertTrue(dialog.isFinishing());
    }

    /** The password typed digit by digit into the page's own password dialog, which closes. */
    private static void typeInDialog(String password) {
        // Digits are appended one at a time to the latest dialog's box, as typing would do, so a
        // listener that checks each change sees a leading 0 too; the dialog must close after the
        // last digit.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText box = dialog.findViewById(R.id.password);
        for (char digit : password.toCharArray()) {
            box.append(String.valueOf(digit));
        }
        assertFalse(dialog.isShowing());
    }

    /** The page asks to pay one order from the wallet; the password is typed and the page answered. */
    private void walletPay(SingleActivity main, BridgeWebView web, String handler, int order, String password) {
        // Sends a one-order wallet payment, answers the pay screen and waits until the page has
        // had a payOrderResult; callers then check SUCCESS or FAIL.
        fromPage(web, handler, "{\"pay_type\":\"wallet\",\"orderID\":[" + order + "]}");
        typePassword(main, password);
        AppTest.await(() -> toPage(web).contains("payOrderResult"));
    }

    /** WeChat delivers its answer to the app's WXEntryActivity, as the WeChat SDK sends it. */
    private void wechatAnswers(BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // The response writes its fields into the bundle that is handed to MMessageActV2.send.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        args.bundle = bundle;
        args.launchMode = 0; // started directly rather than through a PendingIntent
        final Intent[] sent = new Intent[1];
        // MMessageActV2.send starts the intent it builds on this context; overriding startActivity
        // captures that intent instead of launching it.
        MMessageActV2.send(new ContextWrapper(app) {
            @Override
            public void startActivity(Intent intent) {
                sent[0] = intent;
            }
        }, args);
        // WXEntryActivity is built from the captured intent and added to screens, so it receives
        // the answer as if WeChat had started it.
        open(Robolectric.buildActivity(WXEntryActivity.class, sent[0]).setup().get());
    }
}
