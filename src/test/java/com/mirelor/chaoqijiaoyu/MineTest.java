/*
 * Robolectric tests that drive the app's mine tab, and the screens it opens, against the server at
 * AppTest.BASE. They check shown text, started intents, toasts, dialogs and list sizes. Most tests
 * sign a phone in through openMine, which sets main and mine, then act with tap or click and read
 * results through text, row and started. started returns the next queued intent, so drain empties
 * the queue before a click whose intent is checked. AppTest.settle runs after every test and once
 * inside messages, so replies to requests the screens sent can arrive first.
 */
package com.mirelor.chaoqijiaoyu;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.easeui.ui.ChatActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mirelor.chaoqijiaoyu.chat.MyBaseChatActivity;
import com.mirelor.chaoqijiaoyu.chat.ToChatActivity;
import com.mirelor.chaoqijiaoyu.tools.MyWebViewActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.AboutActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.CircledetailActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.CustomerServiceActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.ExchangeActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.LoginActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.MembersActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.NewCompositionActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.NewMsgActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.NewPromoteActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.msg.MessageDetailsActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.wallet.MyWalletActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.wallet.MyWalletDetailActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.wallet.ReturnsDetailedActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.wallet.WithdrawalActivity;
import com.mirelor.chaoqijiaoyu.ui.fragment.MineFragment;
import com.mirelor.chaoqijiaoyu.util.SPUtil;
import com.mirelor.chaoqijiaoyu.videoview.AfterExchangeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/**
 * The mine tab and what it opens. MEMBER is a seeded VIP with orders, wallet records, members,
 * messages, a bought course and a bound WeChat account; the other phones are new users.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Several tests share MEMBER, and withdrawal lowers its balance, so withdrawal works from the
     * balance it reads rather than a fixed sum. Each other phone in this class appears in a single
     * test only.
     */
    private static final String MEMBER = "13900000012";
    /**
     * assertWeb compares whole URLs, so every expected route is this prefix plus a path, such as
     * WEB + "orderList?tabIndex=2".
     */
    private static final String WEB = "https://www.edu-portal.example/web/#/";

    /**
     * Set by openMine, or directly by AppTest.signIn in loggedOutGate and messages. mine is the
     * MineFragment's root view and stays null until that fragment has a view.
     */
    private SingleActivity main;
    private View mine;

    @BeforeClass
    public static void backend() {
        // Fails the whole class at once when no server root is set, since post and every screen
        // request build on it.
        assertNotNull(AppTest.BASE);
    }

    /** Lets the answers to what the screens sent land before the next test starts. */
    @After
    public void settle() throws InterruptedException {
        AppTest.settle();
    }

    @Test
    public void mineTab() {
        openMine(MEMBER);
        // The sp_5 badge becoming visible is used as the sign that the member data has been shown
        // before any badge is read.
        AppTest.await(() -> mine.findViewById(R.id.sp_5).getVisibility() == View.VISIBLE);
        String texts = AppTest.texts(main);
        // texts is passed as the failure message, so a mismatch prints everything the screen
        // showed.
        assertTrue(texts, texts.contains("我的页会员 | VIP会员 | VIP会员 | 设置 | 积分\t250.00/1000.00"));
        // stv_pt is hidden for the seeded VIP. statusDialog shows it visible for a new user and
        // hidden again after the upgrade.
        assertEquals(View.GONE, mine.findViewById(R.id.stv_pt).getVisibility());
        assertEquals("2", text(mine, R.id.sp_1));
        assertEquals("1", text(mine, R.id.sp_2));
        // The third and fourth order badges are expected hidden for this user rather than showing
        // a number.
        assertEquals(View.GONE, mine.findViewById(R.id.sp_3).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.sp_4).getVisibility());
        assertEquals("1", text(mine, R.id.sp_5));
        assertTrue(texts, texts.contains("课程兑换 | 我的钱包 | 我的成员 | 我的学堂 | 我的活动 | 一起创业 | 邀请好友加入 | VIP商学院 | 我的客服"));
        // The avatar is expected to load after the texts, so its drawable is awaited separately.
        AppTest.await(() -> ((ImageView) mine.findViewById(R.id.img_icon)).getDrawable() != null);

        // Drops intents queued during sign-in, so that the first started(main) below returns the
        // one from rl_shows.
        drain();
        click(mine.findViewById(R.id.rl_shows));
        assertWeb(WEB + "orderList?tabIndex=0", "我的订单");
        String[] tabs = {"待付款", "待发货", "待收货", "待评价"};
        // rl_shows takes tabIndex 0, the whole list, so tab i opens tabIndex i + 1. For example,
        // 待发货 at i = 1 opens orderList?tabIndex=2.
        for (int i = 0; i < tabs.length; i++) {
            tap(mine, tabs[i]);
            assertWeb(WEB + "orderList?tabIndex=" + (i + 1), "我的订单");
        }
        tap(mine, "退款");
        assertWeb(WEB + "refundList", "退款");
        // ll_unknown and rl_newclick are both expected to open the same set route.
        click(mine.findViewById(R.id.ll_unknown));
        assertWeb(WEB + "set", "设置");
        click(mine.findViewById(R.id.rl_newclick));
        assertWeb(WEB + "set", "设置");
        tap(mine, "我的活动");
        assertWeb(WEB + "activities", "我的活动");
        tap(mine, "一起创业");
        assertWeb(WEB + "applyJoin", "申请加盟");
        tap(mine, "VIP商学院");
        assertWeb(WEB + "help", "VIP商学院");
    }

    @Test
    public void loggedOutGate() throws Exception {
        main = AppTest.signIn("13712120001");
        // Logs the token out on the server only, so the app still holds a token that has lapsed.
        post("user/logout", SPUtil.getUserToken(main));
        main.findViewById(R.id.ll_single_bottom).findViewById(R.id.ll_4).performClick();
        // Showing the tab makes the app meet the lapsed session. The test waits until the fragment
        // view exists and the signed-in activity is finishing.
        AppTest.await(() -> (mine = mineView()) != null && main.isFinishing());
        assertEquals("点击/登录", text(mine, R.id.tv_user_name));
        drain();
        tap(mine, "我的钱包");
        // With no live session, the wallet row and the order tabs start LoginActivity instead of
        // their screens.
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        tap(mine, "待付款");
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
    }

    /** Nothing in the app opens this dialog (see the report); the test opens it by its method. */
    @Test
    public void statusDialog() throws Exception {
        openMine("13712120002");
        // A new user shows stv_pt and has no invite row. After the upgrade below, both flip.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.stv_pt).getVisibility());
        assertFalse(AppTest.texts(main).contains("邀请好友加入"));
        Fragment f = mineFragment();
        // OnTestPlayer is private, so it is looked up by name and made accessible before the call.
        // The dialog it shows is then taken as the latest dialog.
        Method dialog = MineFragment.class.getDeclaredMethod("OnTestPlayer");
        dialog.setAccessible(true);
        dialog.invoke(f);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_username)).setText("5");
        click(input.findViewById(R.id.te_ok));
        AppTest.await(() -> mine.findViewById(R.id.img_vip4).getVisibility() == View.VISIBLE);
        assertFalse(input.isShowing());
        assertEquals("合伙人", text(mine, R.id.tv_viptag));
        assertEquals(View.GONE, mine.findViewById(R.id.stv_pt).getVisibility());
        assertTrue(AppTest.texts(main).contains("邀请好友加入"));
    }

    @Test
    public void wallet() {
        MyWalletActivity wallet = openWallet(MEMBER);
        // For MEMBER the total balance equals the withdrawable balance, so the two fields are
        // compared with each other, not with a fixed figure.
        assertEquals(text(wallet, R.id.tv_all_much), text(wallet, R.id.tv_canable));

        click(wallet.findViewById(R.id.rl_2));
        MyWalletDetailActivity records = AppTest.next(wallet, MyWalletDetailActivity.class);
        RecyclerView list = records.findViewById(R.id.rec_classes);
        // The first page of withdrawal records holds 10 rows.
        AppTest.await(() -> list.getAdapter().getItemCount() == 10);
        SmartRefreshLayout srf = records.findViewById(R.id.srf);
        AppTest.failing("user.wallet/apply_record", () -> {
            srf.autoLoadMore();
            AppTest.await(srf::autoRefresh); // a failed load-more ends its spinner, and so does a failed refresh
        }, srf::autoLoadMore);
        // After the failure, a further load-more must grow the list past its first 10 rows. This
        // shows the page that failed is fetched rather than skipped.
        AppTest.await(srf::autoLoadMore); // the page that failed is asked for again
        AppTest.await(() -> list.getAdapter().getItemCount() > 10);
        View last = row(list, list.getAdapter().getItemCount() - 1);
        // The last row after paging shows the oldest seeded record. The amount text keeps its tab
        // characters as shown.
        assertEquals("\t¥\t1.00", text(last, R.id.tv_w_much));
        assertEquals("2024-05-01 12:00:00", text(last, R.id.tv_times));

        click(wallet.findViewById(R.id.rl_1));
        ReturnsDetailedActivity earnings = AppTest.next(wallet, ReturnsDetailedActivity.class);
        // The earnings list holds 2 records on first load.
        AppTest.await(() -> ((RecyclerView) earnings.findViewById(R.id.rec_classes)).getAdapter().getItemCount() == 2);
        SmartRefreshLayout earningsSrf = earnings.findViewById(R.id.srf);
        AppTest.failing("user.wallet/earnings_record", earningsSrf::autoRefresh, earningsSrf::autoLoadMore);
        AppTest.await(earningsSrf::autoRefresh);
        // Still 2 after a failed and then a successful refresh, so a refresh replaces the rows
        // rather than appending to them.
        AppTest.await(() -> ((RecyclerView) earnings.findViewById(R.id.rec_classes)).getAdapter().getItemCount() == 2);
        String texts = AppTest.texts(earnings);
        // The indexOf comparison checks that 小刚家长 is listed before 小红家长.
        assertTrue(texts, texts.indexOf("小刚家长") < texts.indexOf("小红家长") && texts.contains("推广收益"));
    }

    @Test
    public void withdrawal() {
        MyWalletActivity wallet = openWallet(MEMBER);
        // substring(1) drops the leading "¥". BigDecimal keeps the scale, so "¥40.00" becomes
        // 40.00 with no rounding from floating point.
        BigDecimal before = new BigDecimal(text(wallet, R.id.tv_canable).substring(1));
        WithdrawalActivity w = openWithdrawal(wallet);
        // The hint shows the same figure in plain notation, for example "最多可提现 ¥ 40.00".
        assertEquals("最多可提现 ¥ " + before.toPlainString(), ((TextView) w.findViewById(R.id.tv_subline)).getHint().toString());
        ((EditText) w.findViewById(R.id.et_muchet)).setText("10");
        chooseWeChat(w);
        assertEquals("微信", text(w, R.id.tv_pickes));
        click(w.findViewById(R.id.btn_payed));
        AppTest.await(w::isFinishing);
        assertEquals("提现申请已提交", AppTest.toast());

        // mine still holds the tab's view, so the wallet row can be tapped again once the
        // withdrawal screen has finished.
        tap(mine, "我的钱包"); // the wallet opened afresh from the mine tab
        MyWalletActivity again = AppTest.next(main, MyWalletActivity.class);
        // subtract keeps the scale of before: 40.00 − 10 gives "¥30.00", matching how the balance
        // field prints.
        String after = "¥" + before.subtract(BigDecimal.TEN).toPlainString();
        AppTest.await(() -> after.equals(text(again, R.id.tv_canable)));
        click(again.findViewById(R.id.rl_2));
        MyWalletDetailActivity records = AppTest.next(again, MyWalletDetailActivity.class);
        RecyclerView list = records.findViewById(R.id.rec_classes);
        AppTest.await(() -> list.getAdapter().getItemCount() == 10);
        // Records are newest first, so the 10.00 withdrawal just made is row 0.
        assertEquals("\t¥\t10.00", text(row(list, 0), R.id.tv_w_much));
    }

    @Test
    public void withdrawalEmptyAmount() {
        WithdrawalActivity w = openWithdrawal(openWallet(MEMBER));
        click(w.findViewById(R.id.btn_payed));
        // An empty amount is reported in the screen's own text, not as a toast, and the screen
        // stays open.
        AppTest.await(() -> AppTest.texts(w).contains("请输入金额"));
        assertFalse(w.isFinishing());
        // Unlike the shortfall in withdrawalCountdown, this check does not disable stv_tx.
        assertTrue(w.findViewById(R.id.stv_tx).isClickable());
    }

    @Test
    public void withdrawalUnboundAccount() {
        WithdrawalActivity w = openWithdrawal(openWallet("13712120003"));
        ((EditText) w.findViewById(R.id.et_muchet)).setText("5");
        click(w.findViewById(R.id.btn_payed));
        // Before chooseWeChat, the default payout method gives its own unbound message. btn_payed
        // and stv_tx both lead to the binding check.
        assertEquals("请去个人中心绑定支付宝之后再操作!", AppTest.toast());
        chooseWeChat(w);
        click(w.findViewById(R.id.stv_tx));
        assertEquals("请去个人中心绑定微信之后再操作!", AppTest.toast());
        assertTrue(w.findViewById(R.id.stv_tx).isClickable());
        assertFalse(w.isFinishing());

        // the support call asks for the call permission first
        click(w.findViewById(R.id.tv_click_call));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes));
        // Empties every queued intent and checks that none is a call, because without the
        // permission the app only requests it.
        for (Intent i; (i = shadowOf(w).getNextStartedActivity()) != null; ) assertNotEquals(Intent.ACTION_CALL, i.getAction());
        assertArrayEquals(new String[]{Manifest.permission.CALL_PHONE}, shadowOf(w).getLastRequestedPermission().requestedPermissions);
        // Once CALL_PHONE is granted, the same two clicks start ACTION_CALL directly.
        shadowOf(w.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(w.findViewById(R.id.tv_click_call));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes));
        assertEquals(Intent.ACTION_CALL, shadowOf(w).getNextStartedActivity().getAction());
    }

    @Test
    public void withdrawalCountdown() {
        WithdrawalActivity w = openWithdrawal(openWallet(MEMBER));
        ((EditText) w.findViewById(R.id.et_muchet)).setText("99999");
        chooseWeChat(w);
        View button = w.findViewById(R.id.stv_tx);
        click(button);
        AppTest.await(() -> "可提现余额不足".equals(AppTest.toast()));
        assertFalse(w.isFinishing());
        // A short balance disables stv_tx. Still disabled after 30 s but enabled by 61 s in total,
        // so the lockout lasts more than 30 and at most 61 seconds.
        assertFalse(button.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(button.isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(button.isClickable());
    }

    @Test
    public void members() {
        openMine(MEMBER);
        tap(mine, "我的成员");
        MembersActivity members = AppTest.next(main, MembersActivity.class);
        // The total of 12 is the sum of the channels below: 11 + 1 + 0.
        AppTest.await(() -> "12人".equals(text(members, R.id.tv_total_mine)));
        String texts = AppTest.texts(members);
        assertTrue(texts, texts.contains("小程序 | 11人\t\t | 微信公众号 | 1人\t\t | 百度 | 0人\t\t"));

        tap(members.getWindow().getDecorView(), "小程序");
        NewCompositionActivity records = AppTest.next(members, NewCompositionActivity.class);
        assertEquals("小程序", text(records, R.id.tv_title));
        RecyclerView list = records.findViewById(R.id.rec_coms);
        // One item more than the 10 records of the first page. Record 11 lands at index 10 after
        // paging, so the extra item sits after the records.
        AppTest.await(() -> list.getAdapter().getItemCount() == 10 + 1);
        assertEquals("小红家长", text(row(list, 0), R.id.tv_1));
        // A failed load-more is followed by a real one, which must bring in the eleventh record.
        AppTest.failedLoadMore(records.findViewById(R.id.srf), "user.member_link/user_record"); // asked for again
        ((SmartRefreshLayout) records.findViewById(R.id.srf)).autoLoadMore();
        AppTest.await(() -> list.getAdapter().getItemCount() == 11 + 1);
        View last = row(list, 10);
        assertEquals("小静家长", text(last, R.id.tv_1));
        assertEquals("¥110.00", text(last, R.id.tv_3));
        assertEquals("138****1211", text(last, R.id.tv_t));
    }

    @Test
    public void promotion() {
        openMine(MEMBER);
        // A failing QR-code request must still close the loading dialog. The condition checks that
        // the latest dialog is no longer showing.
        AppTest.failing("user/user_qr_code", () -> {                     // a failed code closes the loading dialog
            tap(mine, "邀请好友加入");
            AppTest.next(main, NewPromoteActivity.class);
        }, () -> !ShadowDialog.getLatestDialog().isShowing());
        // A second attempt with the server answering normally shows the platform name, user name,
        // slogan and QR image.
        tap(mine, "邀请好友加入");
        NewPromoteActivity promote = AppTest.next(main, NewPromoteActivity.class);
        AppTest.await(() -> "学习平台".equals(text(promote, R.id.ptname)));
        assertEquals("我的页会员", text(promote, R.id.tv_username));
        assertEquals("扫码注册，和孩子一起学习\n好课程，推荐给身边的家长\n", text(promote, R.id.tv_ts));
        AppTest.await(() -> ((ImageView) promote.findViewById(R.id.qrcode)).getDrawable() != null);
    }

    @Test
    public void messages() throws InterruptedException {
        main = AppTest.signIn(MEMBER);
        // rl_ts sits on the main screen itself, so only sign-in is needed here, not the mine tab.
        click(main.findViewById(R.id.rl_ts));
        NewMsgActivity msgs = AppTest.next(main, NewMsgActivity.class);
        RecyclerView list = msgs.findViewById(R.id.rec_mess);
        // The first page holds 15 messages. One failed load-more and one successful one add the
        // single remaining message.
        AppTest.await(() -> list.getAdapter().getItemCount() == 15);
        AppTest.failedLoadMore(msgs.findViewById(R.id.srf), "user.message/get_list");   // asked for again
        ((SmartRefreshLayout) msgs.findViewById(R.id.srf)).autoLoadMore();
        AppTest.await(() -> list.getAdapter().getItemCount() == 16);
        assertEquals("第1条系统通知", text(row(list, 15), R.id.msg_status));
        tap(msgs.findViewById(R.id.rec_tab), "系统");
        // The 系统 tab filters to 12. Going back to 全部 reloads only the first page of 15, not the 16
        // loaded before.
        AppTest.await(() -> list.getAdapter().getItemCount() == 12);
        tap(msgs.findViewById(R.id.rec_tab), "全部");
        AppTest.await(() -> list.getAdapter().getItemCount() == 15);

        // newest first: 0 an order message, 1 a system message, 2 a comment on post 1
        View system = row(list, 1);
        // msg_mark is visible on unread messages. Rows 0–2 are opened below and read as hidden in
        // the fresh list.
        assertEquals(View.VISIBLE, system.findViewById(R.id.msg_mark).getVisibility());
        click(system.findViewById(R.id.rl_item_msg));
        MessageDetailsActivity details = AppTest.next(msgs, MessageDetailsActivity.class);
        assertEquals("亲爱的我的页会员", text(details, R.id.title));
        assertEquals("第15条系统通知", text(details, R.id.content));
        assertEquals("2024-06-15 09:00:00", text(details, R.id.create_at));
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_gfview).getVisibility());
        // An order message opens the web view on that order's detail route, with order_id taken
        // from the message.
        click(row(list, 0).findViewById(R.id.rl_item_msg));
        Intent order = started(msgs);
        assertEquals(MyWebViewActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("https://www.orders.example/web/#/orderDetail?order_id=121", order.getStringExtra("url"));
        assertEquals("订单详情", order.getStringExtra("title"));
        click(row(list, 2).findViewById(R.id.rl_item_msg));
        Intent post = started(msgs);
        assertEquals(CircledetailActivity.class.getName(), post.getComponent().getClassName());
        // A comment message opens CircledetailActivity with the post id under DET_ACT. The 0
        // default would reveal a missing extra.
        assertEquals(1, post.getIntExtra(CircledetailActivity.DET_ACT, 0));

        // Deleting row 3 drops the count from 15 to 14 locally, before any reload.
        click(row(list, 3).findViewById(R.id.btnDelete));
        AppTest.await(() -> "删除成功".equals(AppTest.toast()));
        assertEquals(14, list.getAdapter().getItemCount());

        // a new list reads the server's state: three read, one gone
        AppTest.settle();                                                 // the reads are answered
        click(main.findViewById(R.id.rl_ts));
        NewMsgActivity again = AppTest.next(main, NewMsgActivity.class);
        RecyclerView fresh = again.findViewById(R.id.rec_mess);
        AppTest.await(() -> fresh.getAdapter().getItemCount() == 15);
        // In the fresh list, rows 0–2 are read. The deleted message is gone, so the next order
        // message has moved up to row 3 and is still unread.
        for (int i = 0; i < 3; i++) assertEquals(View.GONE, row(fresh, i).findViewById(R.id.msg_mark).getVisibility());
        assertEquals("订单2024060201121有新进度 12", text(row(fresh, 3), R.id.msg_status));
        assertEquals(View.VISIBLE, row(fresh, 3).findViewById(R.id.msg_mark).getVisibility());
    }

    /** No menu row opens About (see the report); it is started as the mine tab's "关于我们" case does. */
    @Test
    public void about() {
        openMine("13712120004");
        // Built directly with an Intent from main, since no menu row starts it.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, new Intent(main, AboutActivity.class)).setup().get();
        assertEquals("Version\t\t1.0", text(about, R.id.versioncode));
        click(about.findViewById(R.id.stv_17));
        Intent privacy = started(about);
        assertEquals("https://oia.edu-app.example/privacy", privacy.getStringExtra("url"));
        assertEquals("隐私协议", privacy.getStringExtra("title"));

        // Keeps the current latest dialog, so the wait below can tell when the update check has
        // opened a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        click(about.findViewById(R.id.stv_16));
        AppTest.await(() -> ShadowDialog.getLatestDialog() != before);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现最新版本号,是否更新?", shadowOf(offer).getMessage().toString());
        click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", shadowOf(update).getTitle().toString());
        click(update.getButton(DialogInterface.BUTTON_POSITIVE));
        // The expected path of the downloaded APK under external storage. Its length must be above
        // zero for the download to count.
        File apk = new File(Environment.getExternalStorageDirectory(), "ALLEN/AllenVersionPath2/app-release.apk");
        AppTest.await(() -> ("已下载到 " + apk.getPath()).equals(AppTest.toast()));
        assertTrue(apk.length() > 0);
    }

    @Test
    public void customerService() {
        openMine("13712120005");
        // The chat client must be logged in before the service screen opens.
        AppTest.await(() -> ChatClient.getInstance().isLoggedInBefore());
        tap(mine, "我的客服");
        CustomerServiceActivity service = AppTest.next(main, CustomerServiceActivity.class);
        String texts = AppTest.texts(service);
        assertTrue(texts, texts.contains("超启教育客服 | 您好,请问有什么可以帮助您的吗?"));
        // Posting 3 on the "KF" channel must show 3 in the nums badge.
        LiveEventBus.get().with("KF").post(3); // the count of new chat messages
        AppTest.await(() -> "3".equals(((TextView) service.findViewById(R.id.nums)).getText().toString()));
        tap(service.getWindow().getDecorView(), "超启教育客服");
        MyBaseChatActivity chat = AppTest.next(service, MyBaseChatActivity.class);
        assertEquals("kefuchannelimid_048821", chat.getIntent().getStringExtra("extra_service_im_number"));
        // The input field is found by its hint, since find also matches hints on EditText views.
        EditText input = (EditText) find(chat.getWindow().getDecorView(), "输入消息");
        input.setText("想咨询课程");
        tap(chat.getWindow().getDecorView(), "发送");
        View content = find(chat.getWindow().getDecorView(), "想咨询课程");
        // The message text's parent row holds the sender name as child 0. The grandparent's first
        // child is the avatar, which must have a drawable.
        ViewGroup row = (ViewGroup) content.getParent();
        assertEquals("用户0005", ((TextView) row.getChildAt(0)).getText().toString());
        assertNotNull(((ImageView) ((ViewGroup) row.getParent()).getChildAt(0)).getDrawable());

        // A service screen opened and closed takes no chat events: the next message is heard as often.
        long heard = sentHeard();
        Robolectric.buildActivity(CustomerServiceActivity.class, new Intent(main, CustomerServiceActivity.class)).setup().pause().stop().destroy();
        input.setText("还想问价格");
        tap(chat.getWindow().getDecorView(), "发送");
        assertEquals(2 * heard, sentHeard());
    }

    /** How often the open service screens have heard of a sent chat message. */
    private static long sentHeard() {
        // Counts log entries under that tag whose message is onMessageSent. ShadowLog keeps
        // entries for the whole test, so each call returns a running total.
        return ShadowLog.getLogsForTag("环信返回的--").stream().filter(log -> "onMessageSent".equals(log.msg)).count();
    }

    /** No menu row opens the console (see the report); it is started as the "环信测试" case does. */
    @Test
    public void chatConsole() {
        openMine("13712120006");
        // The chat manager's listener list is read by reflection so that its size can be compared
        // after the console is destroyed.
        List<?> listeners = ReflectionHelpers.getField(ChatClient.getInstance().getChat(), "mListeners");
        int before = listeners.size();
        ActivityController<ToChatActivity> screen = Robolectric.buildActivity(ToChatActivity.class, new Intent(main, ToChatActivity.class)).setup();
        // Two pause and resume cycles run before the final check, which compares listener counts
        // once destroy has also run.
        screen.pause().resume().pause().resume();
        ToChatActivity console = screen.get();
        click(console.findViewById(R.id.btn_loginout));
        assertFalse(ChatClient.getInstance().isLoggedInBefore());
        int toasts = ShadowToast.shownToastCount();
        // Logging in with empty fields after logout must stay logged out and show no toast. The
        // toast count is compared before and after.
        click(console.findViewById(R.id.btn_login));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ChatClient.getInstance().isLoggedInBefore());
        assertEquals(toasts, ShadowToast.shownToastCount());

        ((EditText) console.findViewById(R.id.et_tele)).setText("console_user");
        ((EditText) console.findViewById(R.id.et_pwd)).setText("pw123456");
        click(console.findViewById(R.id.btn_regist));
        // The condition may run several times. Each time the client is not yet logged in, login is
        // clicked again.
        AppTest.await(() -> { // register runs on a thread of its own: log in once it has
            if (!ChatClient.getInstance().isLoggedInBefore()) click(console.findViewById(R.id.btn_login));
            return ChatClient.getInstance().isLoggedInBefore();
        });
        click(console.findViewById(R.id.btn_chat));
        ChatActivity chat = AppTest.next(console, ChatActivity.class);
        assertEquals("kefuchannelimid_048821", chat.getIntent().getStringExtra("extra_service_im_number"));
        click(console.findViewById(R.id.btn_loginout));
        assertFalse(ChatClient.getInstance().isLoggedInBefore());
        screen.pause().stop().destroy();
        // The closed console must leave the listener count where it was before the console opened.
        assertEquals("the closed console leaves no message listener behind", before, listeners.size());
    }

    @Test
    public void redeemCode() {
        openMine("13712120007");
        ExchangeActivity exchange = openExchange();
        ((EditText) exchange.findViewById(R.id.et_exchange_code)).setText("REDEEM-D4");
        // A valid code closes the exchange screen with a success toast. The redeemed course then
        // appears as the only item under 我的学堂.
        click(exchange.findViewById(R.id.btn_exchange));
        AppTest.await(exchange::isFinishing);
        assertEquals("兑换成功", AppTest.toast());
        tap(mine, "我的学堂");
        MoreActivity more = AppTest.next(main, MoreActivity.class);
        AppTest.await(() -> ((RecyclerView) more.findViewById(R.id.rec_more)).getAdapter().getItemCount() == 1);
        assertTrue(AppTest.texts(more).contains("小学英语自然拼读"));
    }

    @Test
    public void redeemUsedCode() {
        openMine("13712120008");
        ExchangeActivity exchange = openExchange();
        ((EditText) exchange.findViewById(R.id.et_exchange_code)).setText("REDEEM-USED");
        click(exchange.findViewById(R.id.btn_exchange));
        // A used code and an unknown code each give their own toast, and the screen stays open for
        // another try.
        AppTest.await(() -> "兑换码已被使用".equals(AppTest.toast()));
        ((EditText) exchange.findViewById(R.id.et_exchange_code)).setText("NO-SUCH-CODE");
        click(exchange.findViewById(R.id.btn_exchange));
        AppTest.await(() -> "兑换码不存在".equals(AppTest.toast()));
        assertFalse(exchange.isFinishing());
    }

    @Test
    public void myCourses() {
        openMine(MEMBER);
        tap(mine, "我的学堂");
        MoreActivity more = AppTest.next(main, MoreActivity.class);
        RecyclerView list = more.findViewById(R.id.rec_more);
        AppTest.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("睡前故事精选", text(row(list, 0), R.id.tv_renames));
        // Tapping the course row starts AfterExchangeActivity, carrying the course's VIDEO_ID and
        // its title under VD_Title.
        click(row(list, 0).findViewById(R.id.view_laaa));
        Intent player = started(more);
        assertEquals(AfterExchangeActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(3, player.getIntExtra("VIDEO_ID", 0));
        assertEquals("睡前故事精选", player.getStringExtra("VD_Title"));
    }

    // ---- helpers --------------------------------------------------------------------------

    private void openMine(String phone) {
        // Drains intents from sign-in before switching tabs. Waiting for the user name to change
        // from 点击/登录 means the profile has loaded.
        main = AppTest.signIn(phone);
        drain();
        main.findViewById(R.id.ll_single_bottom).findViewById(R.id.ll_4).performClick();
        AppTest.await(() -> (mine = mineView()) != null);
        AppTest.await(() -> !"点击/登录".equals(text(mine, R.id.tv_user_name)));
    }

    private Fragment mineFragment() {
        // Scans the attached fragments and returns null until MineFragment has been added.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MineFragment) return f;
        return null;
    }

    private View mineView() {
        Fragment f = mineFragment();
        // Null until the fragment exists and has created its view, which is why the caller awaits
        // a non-null result.
        return f == null ? null : f.getView();
    }

    private MyWalletActivity openWallet(String phone) {
        openMine(phone);
        tap(mine, "我的钱包");
        MyWalletActivity wallet = AppTest.next(main, MyWalletActivity.class);
        // Only MEMBER has a seeded history total of ¥30.00, so only its wallet waits for that
        // value to load.
        if (MEMBER.equals(phone)) AppTest.await(() -> "¥30.00".equals(text(wallet, R.id.tv_history)));
        return wallet;
    }

    private WithdrawalActivity openWithdrawal(MyWalletActivity wallet) {
        click(wallet.findViewById(R.id.btn_e_apply));
        return AppTest.next(wallet, WithdrawalActivity.class);
    }

    private void chooseWeChat(WithdrawalActivity w) {
        click(w.findViewById(R.id.rl_fifa));
        // The payout choice opens as a dialog, so the option is tapped in that dialog's view tree.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提现到微信");
    }

    private ExchangeActivity openExchange() {
        tap(mine, "课程兑换");
        return AppTest.next(main, ExchangeActivity.class);
    }

    /** The next screen started, passing over system requests (which name no component). */
    private static Intent started(Activity from) {
        // A one-element array lets the lambda keep the intent it took from the queue.
        Intent[] next = new Intent[1];
        // Each await pass takes one intent off the queue. Intents with no component, such as
        // permission requests, are dropped and the queue is read again.
        AppTest.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null);
        return next[0];
    }

    private void drain() {
        // Loops until getNextStartedActivity returns null, leaving the queue empty.
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
    }

    private void assertWeb(String url, String title) {
        Intent i = started(main);
        assertEquals(MyWebViewActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(url, i.getStringExtra("url"));
        assertEquals(title, i.getStringExtra("title"));
    }

    /** Taps what shows text: the view itself or the nearest clickable view around it. */
    private static void tap(View root, String text) {
        View v = find(root, text);
        assertNotNull("nothing shows " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        click(v);
    }

    /** Clicks, then lets the main looper run (ButterKnife takes one click a frame). */
    private static void click(View v) {
        v.performClick();
        // Runs the main looper after each click, so that a later click in the same frame is not
        // dropped.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view that shows text (or, for a field, has it as hint). */
    private static View find(View v, String text) {
        // An EditText matches on its hint as well. String.valueOf turns a missing hint into
        // "null", which matches no label used here.
        if (v instanceof TextView && (text.equals(((TextView) v).getText().toString())
                || v instanceof EditText && text.equals(String.valueOf(((TextView) v).getHint())))) return v;
        // Searches depth first in child order and returns the first match, so a repeated label
        // resolves to its earliest occurrence.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** The row at position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // The position must be below the adapter's count. Scrolling and idling first make the
        // holder exist, since off-screen rows have none.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }


    /** Ends a session on the server, as when it lapses there. */
    private static void post(String path, String ticket) throws Exception {
        // Calls the server directly, not through the app, with the session token in the X-Ticket
        // header.
        HttpURLConnection c = (HttpURLConnection) new URL(AppTest.BASE + "/api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("X-Ticket", ticket);
        try (OutputStream out = c.getOutputStream()) {
            // Sends an empty JSON object as the body. The call must answer 200 for the test to go
            // on.
            out.write("{}".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }
}
