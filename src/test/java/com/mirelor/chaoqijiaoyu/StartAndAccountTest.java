/*
 * Drives the app's start and account flows under Robolectric. Each test builds real screens, taps
 * their views and idles the main looper so that posted work runs, then checks toasts, stored
 * preferences, dialogs and the activities that were started. The helpers chain together:
 * loginScreen grants the phone-state permission and waits for a session, and signInWithPassword
 * fills the password form on that screen and returns the main screen that follows. The queue of
 * started intents and the last toast carry over between steps within a test, so started() is
 * called to empty the queue before any step whose launches are counted.
 */
package com.mirelor.chaoqijiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.mirelor.chaoqijiaoyu.bean.Persional;
import com.mirelor.chaoqijiaoyu.newbean.RqNullPoint;
import com.mirelor.chaoqijiaoyu.retrofit.HttpEngine;
import com.mirelor.chaoqijiaoyu.retrofit.RetrofitService;
import com.mirelor.chaoqijiaoyu.tools.MyWebViewActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.LoginActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.NewMsgActivity;
import com.mirelor.chaoqijiaoyu.ui.fragment.ClassroomFragment;
import com.mirelor.chaoqijiaoyu.ui.fragment.InteractiveFragment;
import com.mirelor.chaoqijiaoyu.ui.fragment.MallFragment;
import com.mirelor.chaoqijiaoyu.ui.fragment.MineFragment;
import com.mirelor.chaoqijiaoyu.util.SPUtil;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import butterknife.internal.DebouncingOnClickListener;
import cn.jpush.android.api.JPushInterface;

/** Start and account jobs: sign-in, main screen, profile, update check, re-login, deep link, push tap. */
@RunWith(RobolectricTestRunner.class)
public class StartAndAccountTest {

    /**
     * Stops the class before any test runs if AppTest.BASE is null; the update-check test builds
     * its expected download link from that value.
     */
    @BeforeClass
    public static void backend() {
        assertNotNull(AppTest.BASE);
    }

    /** Lets the answers to what the screens sent land before the next test starts. */
    @After
    public void settle() throws InterruptedException {
        AppTest.settle();
    }

    /**
     * Resets process-wide state before each test, so no test depends on the order in which earlier
     * tests ran.
     */
    @Before
    public void clicksEnabled() throws Exception {
        // ButterKnife ignores clicks until a runnable it posts has run; a test that ended before
        // that must not silence the next one's clicks
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        // Passing null as the target works because the field is static.
        enabled.set(null, true);
        // a fresh app process: the chat client is not logged in to an earlier test's account
        ChatClient.getInstance().logout(true, null);
    }

    /** Taps a view as a user does: the tap, then what it posted runs. */
    private static void click(Activity a, int id) {
        // performClick runs the listener, but anything the listener posts only runs once the main
        // looper is idled, so toasts and views are read afterwards.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a tab of the main screen's bottom bar. */
    private static void tap(SingleActivity main, int tab) {
        // The id is looked up inside the bottom bar container, so only a view in that bar is
        // clicked.
        main.findViewById(R.id.ll_single_bottom).findViewById(tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static LoginActivity loginScreen() {
        // Granted before setup(), so the permission is already held while the login screen is
        // created, started and resumed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppTest.await(() -> !SPUtil.getSession().isEmpty()); // the screen fetches its session first
        return login;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Every screen started since the last call, in order. */
    private static List<String> started() {
        // Empties the shadow application's queue of started intents, because each
        // getNextStartedActivity call removes one. A second call right after returns an empty
        // list. Intents without a component, such as an ACTION_VIEW of a URL, are recorded as
        // action plus data, for example "android.intent.action.VIEW" followed by a space and the
        // link.
        List<String> names = new ArrayList<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            names.add(i.getComponent() != null ? i.getComponent().getClassName() : i.getAction() + " " + i.getData());
        return names;
    }

    /**
     * Switches the screen to its password form, fills in both fields, ticks the cb_ysxy agreement
     * box and submits.
     */
    private static SingleActivity signInWithPassword(String account, String password) {
        LoginActivity login = loginScreen();
        click(login, R.id.LoginPwd);
        type(login, R.id.Et_Phone, account);
        type(login, R.id.Et_Pwd, password);
        ((CheckBox) login.findViewById(R.id.cb_ysxy)).setChecked(true);
        click(login, R.id.UserLogin);
        return AppTest.next(login, SingleActivity.class);
    }

    @Test
    public void splashBackKeyThenRelaunchStillRoutes() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再点击一次退出程序", AppTest.toast());
        AppTest.next(splash, LoginActivity.class);
        AppTest.next(Robolectric.buildActivity(SplashActivity.class).setup().get(), LoginActivity.class);
    }

    @Test
    public void signInBySmsCode() {
        SingleActivity main = AppTest.signIn("13711110001");
        assertTrue(SPUtil.getLoginState(main));
        assertFalse(SPUtil.getUserToken(main).isEmpty());
        assertTrue(SPUtil.getBoolean("IS_LOGIN", false));
        // the stored token is the one the stand-in gave: the profile request it signs is answered
        AppTest.await(() -> "用户0001".equals(SPUtil.getUserName()));
    }

    @Test
    public void signInBySmsCodeRejectsEmptyOrWrongPhoneAndCode() {
        LoginActivity login = loginScreen();
        // With no phone typed, tapping Get Code warns about the phone before anything is sent.
        click(login, R.id.Tv_GetCode);
        assertEquals("请输入手机号", AppTest.toast());
        ((CheckBox) login.findViewById(R.id.cb_ysxy)).setChecked(true);
        type(login, R.id.Et_Phone, "13711110002");
        type(login, R.id.Et_Code, "123456");
        // The phone is valid and a code is typed, but no code was ever requested, so the login is
        // refused with a toast.
        click(login, R.id.UserLogin);
        assertEquals("请先获取验证码", AppTest.toast());

        // A 7-digit number passes the empty check but fails the format check. The code field stays
        // empty because no code was sent.
        type(login, R.id.Et_Phone, "1371111");
        type(login, R.id.Et_Code, "");
        click(login, R.id.Tv_GetCode);
        AppTest.await(() -> "手机号格式不正确".equals(AppTest.toast()));
        assertEquals("", ((EditText) login.findViewById(R.id.Et_Code)).getText().toString());

        // Advances sixty seconds of looper time so that any countdown started by the last tap runs
        // out and the button shows its resend label before the next request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取验证码", ((TextView) login.findViewById(R.id.Tv_GetCode)).getText().toString());
        type(login, R.id.Et_Phone, "13711110002");
        click(login, R.id.Tv_GetCode);
        EditText code = login.findViewById(R.id.Et_Code);
        AppTest.await(() -> code.getText().length() > 0);
        // Replaces the code that arrived with one that surely differs: 000000 becomes 111111, and
        // anything else becomes 000000. The login then fails on the code itself and not on its
        // format.
        code.setText(code.getText().toString().equals("000000") ? "111111" : "000000");
        click(login, R.id.UserLogin);
        AppTest.await(() -> "验证码错误或已失效".equals(AppTest.toast()));
        // A rejected code leaves the user logged out, keeps the login screen open and starts no
        // screen.
        assertFalse(SPUtil.getLoginState(login));
        assertFalse(login.isFinishing());
        assertEquals(new ArrayList<String>(), started());
    }

    @Test
    public void signInWithAccountAndPassword() {
        LoginActivity login = loginScreen();
        click(login, R.id.LoginPwd);
        assertEquals(View.VISIBLE, login.findViewById(R.id.Re_Pwd).getVisibility());
        type(login, R.id.Et_Phone, "student");
        type(login, R.id.Et_Pwd, "wrong");
        ((CheckBox) login.findViewById(R.id.cb_ysxy)).setChecked(true);
        click(login, R.id.UserLogin);
        AppTest.await(() -> "账号或密码错误".equals(AppTest.toast()));
        assertFalse(SPUtil.getLoginState(login));

        // The login request fails: its spinner closes; volume keys are the system's.
        AppTest.failing("user/login", () -> {
            type(login, R.id.Et_Pwd, "abc123");
            click(login, R.id.UserLogin);
        }, () -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));

        // With the failure lifted, the same filled form with password abc123 now signs in.
        click(login, R.id.UserLogin);
        AppTest.next(login, SingleActivity.class);
        assertTrue(SPUtil.getLoginState(login));

        // A login screen left while its login is under way: the login is kept and nothing opens.
        String token = SPUtil.getUserToken(login);
        // A second login screen is built while the first login is still held. The stored token
        // above is compared with the one this screen's answer saves.
        ActivityController<LoginActivity> left = Robolectric.buildActivity(LoginActivity.class).setup();
        AppTest.await(() -> !SPUtil.getSession().isEmpty());
        click(left.get(), R.id.LoginPwd);
        type(left.get(), R.id.Et_Phone, "student");
        type(left.get(), R.id.Et_Pwd, "abc123");
        ((CheckBox) left.get().findViewById(R.id.cb_ysxy)).setChecked(true);
        // Empties the queue of launches so far, so only launches caused by the left screen's login
        // are counted.
        started();
        // The click is made without idling, and the screen is destroyed before its answer can
        // arrive.
        left.get().findViewById(R.id.UserLogin).performClick();
        left.pause().stop().destroy();
        // A changed stored token shows the answer still landed and was saved after the screen was
        // gone. Idling two more seconds gives any delayed launch time to show up.
        AppTest.await(() -> !token.equals(SPUtil.getUserToken(login)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(new ArrayList<String>(), started());
    }

    @Test
    public void mainScreenFourLoginGatedTabsAndDoubleBackExit() {
        SingleActivity main = AppTest.signIn("13711110004");
        assertTrue(AppTest.texts(main).contains("超启学堂 | 互动 | 商城 | 我的"));
        // Tabs are tapped in this order. After each tap, the only fragment in the container that
        // is not hidden must be the matching class. Ending on ll_1 checks that the classroom tab
        // is shown again after the others.
        int[] tabs = {R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.ll_1};
        Class<?>[] shown = {InteractiveFragment.class, MallFragment.class, MineFragment.class, ClassroomFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            tap(main, tabs[i]);
            for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments())
                if (f.getId() == R.id.fragment_container)
                    assertEquals(f.getClass().getSimpleName() + i, shown[i].isInstance(f), !f.isHidden());
        }

        assertFalse("volume keys keep their default", main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // The first back press only shows the toast and keeps the screen. A second press right
        // after it finishes the screen.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再点击一次退出程序", AppTest.toast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppTest.await(main::isFinishing);

        // logged out: a tab tap goes to the login screen instead
        started();
        // A new main screen is built while still signed in, and the login state is cleared only
        // after setup. The gate is therefore checked at the moment of the tap, not at creation.
        SingleActivity again = Robolectric.buildActivity(SingleActivity.class).setup().get();
        SPUtil.putLoginState(again, false);
        tap(again, R.id.ll_4);
        assertEquals("登录已失效，请重新登录", AppTest.toast());
        assertTrue(again.isFinishing());
        assertTrue(started().contains(LoginActivity.class.getName()));
    }

    @Test
    public void profileRefreshAndCache() {
        // Waits until the stored user id, the chat login and the cached profile's chat user name
        // have all landed, since they arrive separately.
        SingleActivity main = signInWithPassword("student", "abc123");
        AppTest.await(() -> SPUtil.getInt("user_id", 0) == 1 && ChatClient.getInstance().isLoggedInBefore()
                && SPUtil.getBase64Obj("user_info", Persional.class).getEasemob_username().length() > 0);
        Persional cached = SPUtil.getBase64Obj("user_info", Persional.class);
        assertEquals(1, cached.getUser_id());
        assertEquals(cached.getNickname(), SPUtil.getUserName());
        assertTrue(SPUtil.getBoolean("is_password", false));
        assertTrue(SPUtil.getBoolean("is_set_paypass", false));
        // The cached profile holds the age as text, while the preference holds an int, so the text
        // is parsed before comparing.
        assertEquals(Integer.parseInt(cached.getAge()), SPUtil.getInt("userage", -1));
        assertEquals(cached.getGender(), SPUtil.getInt("usersex", -1));
        assertEquals("400-000-0000", SPUtil.getString("kf_tel", ""));
        // The push alias is the user id as text: user_id 1 gives the alias "1".
        assertEquals("1", JPushInterface.sAlias);
        assertTrue(cached.getEasemob_username().length() > 0);
    }

    /** A new account has no age yet: it is kept as 0 and the rest of the profile still lands. */
    @Test
    public void profileWithoutAge() {
        AppTest.signIn("13711110009");
        AppTest.await(() -> SPUtil.getInt("userage", -1) != -1);     // the main screen's profile answer (the classroom's stores no age)
        assertEquals(0, SPUtil.getInt("userage", -1));
        // The alias follows whatever user id was stored for this account.
        assertEquals(String.valueOf(SPUtil.getInt("user_id", 0)), JPushInterface.sAlias);
    }

    @Test
    public void updateCheckCancellableOrForced() {
        SingleActivity main = AppTest.signIn("13711110006");
        // Waits for an alert dialog whose base context is this main screen, so a dialog left by an
        // earlier screen does not match.
        AppTest.await(() -> ((ContextWrapper) ShadowAlertDialog.getLatestAlertDialog().getContext()).getBaseContext() == main);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现最新版本号,是否更新?", shadowOf(dialog).getMessage().toString());
        assertTrue(shadowOf(dialog).isCancelable());
        started();
        // The positive button starts an ACTION_VIEW of the apk link. started() reports it as the
        // action plus the URL under AppTest.BASE.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new ArrayList<>(Arrays.asList("android.intent.action.VIEW " + AppTest.BASE + "/files/app-release.apk")), started());

        // a version the stand-in no longer serves must update
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionCode = 0;
        // The version code was lowered on the package info before this main screen is built, so
        // its update check reads version 0.
        Robolectric.buildActivity(SingleActivity.class).setup();
        // A dialog other than the first one means the new screen's check has answered.
        AppTest.await(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        AlertDialog forced = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现最新版本号,请立即更新!", shadowOf(forced).getMessage().toString());
        // The forced dialog cannot be cancelled and hides its negative button, which leaves only
        // the update action.
        assertFalse(shadowOf(forced).isCancelable());
        assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        started();
        forced.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new ArrayList<>(Arrays.asList("android.intent.action.VIEW " + AppTest.BASE + "/files/app-release.apk")), started());
    }

    @Test
    public void reLoginOn401ClosesTheOtherScreens() throws Exception {
        SingleActivity main = AppTest.signIn("13711110007");
        // Opens the message list, so two screens are open when the session ends.
        click(main, R.id.rl_ts);
        NewMsgActivity messages = AppTest.next(main, NewMsgActivity.class);
        AppTest.settle();                                                 // the screens' own answers come before the logout
        // The one-element array lets the anonymous listener set a flag that the lambda passed to
        // await can read. ApiLoginOut is called directly on the service to end the session.
        final boolean[] out = new boolean[1];
        RetrofitService.getInstance().ApiLoginOut(new HttpEngine.DataListener() {
            public void onReceivedData(int apiId, Object data, int associateData) {
                out[0] = true;
            }

            public void onRequestStart(int apiId) {
            }

            public void onRequestEnd(int apiId) {
            }
        }, new RqNullPoint());
        AppTest.await(() -> out[0]);
        // Clears earlier launches and toasts, so only those caused by the re-login are counted.
        started();
        ShadowToast.reset();

        // The classroom tab makes a request with the ended session, and its rejection closes both
        // open screens.
        tap(main, R.id.ll_1);
        AppTest.await(() -> main.isFinishing() && messages.isFinishing());
        assertTrue(RetrofitService.ToLogin);
        // Only one toast appears, although two screens react.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("登录已失效，请重新登录", AppTest.toast());
        // each open screen asks for the login screen; the manifest keeps it one
        List<String> opened = started();
        assertFalse(opened.isEmpty());
        for (String screen : opened) assertEquals(LoginActivity.class.getName(), screen);
        // Each open screen may start LoginActivity, and its singleTask launch mode keeps those
        // starts to one instance. The mode is read from the package manager instead of counting
        // instances.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.getPackageManager()
                .getActivityInfo(new ComponentName(main, LoginActivity.class), 0).launchMode);
    }

    @Test
    public void deepLinkOpensProductPage() {
        // The first main screen is finished and the queue emptied, so the product page found next
        // comes from the deep-link screen.
        AppTest.signIn("13711110008").finish();
        started();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zssuperedu://mtime/goodsDetail?tourl=mall.example/goods/42"));
        SingleActivity main = Robolectric.buildActivity(SingleActivity.class, link).setup().get();
        MyWebViewActivity page = AppTest.next(main, MyWebViewActivity.class);
        assertEquals("https://mall.example/goods/42", page.getIntent().getStringExtra("url"));
        assertTrue(AppTest.texts(page).contains("商品详情"));
        assertEquals("https://mall.example/goods/42",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.My_WebView)).getLastLoadedUrl());
    }

    @Test
    public void pushTapOpensMessageListOnItsFilter() {
        // Each broadcast imitates a notification tap. message_type 1, 2 and 3 map to the filters
        // order, comment and system, and a missing extra maps to all.
        String[] extras = {"{\"message_type\":1}", "{\"message_type\":2}", "{\"message_type\":3}", null};
        String[] filters = {"order", "comment", "system", "all"};
        for (int i = 0; i < extras.length; i++) {
            Intent opened = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra("cn.jpush.android.ALERT", "新消息");
            if (extras[i] != null) opened.putExtra("cn.jpush.android.EXTRA", extras[i]);
            RuntimeEnvironment.getApplication().sendBroadcast(opened);
            shadowOf(Looper.getMainLooper()).idle();
            // Exactly one started screen is taken per tap, and it must be the message list with
            // the matching msg_type extra.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(NewMsgActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(filters[i], next.getStringExtra("msg_type"));
        }
        // Nothing is left queued after the four taps, so no tap started a second screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void timeUtilHowLongAgo() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long now = System.currentTimeMillis();
        // Each offset lies 20 or 60 seconds past a whole unit, so the elapsed time never sits on a
        // boundary. For example, 5 minutes 20 seconds ago reads as 5分钟前.
        assertEquals("刚刚", TimeUtil.HowLongAgo(f.format(new Date(now - 20_000))));
        assertEquals("5分钟前", TimeUtil.HowLongAgo(f.format(new Date(now - 5 * 60_000 - 20_000))));
        assertEquals("3小时前", TimeUtil.HowLongAgo(f.format(new Date(now - 3 * 3600_000L - 60_000))));
        assertEquals("2天前", TimeUtil.HowLongAgo(f.format(new Date(now - 2 * 86400_000L - 60_000))));
        // At 40 days back the text falls back to the plain yyyy-MM-dd date of that day.
        Date old = new Date(now - 40 * 86400_000L);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(old), TimeUtil.HowLongAgo(f.format(old)));
    }
}
