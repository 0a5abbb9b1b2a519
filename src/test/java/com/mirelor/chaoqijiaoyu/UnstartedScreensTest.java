/*
 * Robolectric tests that open screens the app itself never starts, each built straight from an
 * intent or from the screen's own launcher helper, then driven by clicks, drags and key events.
 * Most tests first sign in through AppTest, wait on its await conditions, and then read results
 * back through the app's own RetrofitService calls in profile() and lessonDetail(). Before each
 * test the request-log content provider is registered, and after each test AppTest.settle runs.
 * The private helpers find list rows, popups, texts and views of a type by walking view trees
 * depth-first, and each click helper idles the main looper after clicking.
 */
package com.mirelor.chaoqijiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import com.mirelor.chaoqijiaoyu.bean.Persional;
import com.readystatesoftware.chuck.internal.data.ChuckContentProvider;
import com.mirelor.chaoqijiaoyu.http.HttpUtils;
import com.mirelor.chaoqijiaoyu.adapter.NewClassAdapter;
import com.mirelor.chaoqijiaoyu.http.EasyHttpHead;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;
import com.mirelor.chaoqijiaoyu.newbean.RqPersional;
import com.mirelor.chaoqijiaoyu.newbean.VideoMsg;
import com.mirelor.chaoqijiaoyu.retrofit.HttpEngine;
import com.mirelor.chaoqijiaoyu.retrofit.RetrofitService;
import com.mirelor.chaoqijiaoyu.ui.TempertoryActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.ApplyJoinActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.BuyActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.CircleToMyActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.CompositionActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.LoginActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.MessageActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.MoreClassesActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.PostquestionsActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.PromoteActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.ScanningActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.SetupActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.msg.InformationActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.msg.MessageFragment;
import com.mirelor.chaoqijiaoyu.ui.activity.tools.BigVideoActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.wallet.ShareActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.webs.DicActivity;
import com.mirelor.chaoqijiaoyu.util.SPUtil;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;
import com.mirelor.chaoqijiaoyu.videoview.AfterbuyActivity;
import com.mirelor.chaoqijiaoyu.videoview.VideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Collections;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Screens that nothing in the app starts, each opened from its own intent or launcher helper.
 */
@RunWith(RobolectricTestRunner.class)
public class UnstartedScreensTest {
    /** The seeded user who has a password, members and the bought lesson 3. */
    private static final String STUDENT = "13800138000";

    @BeforeClass
    public static void backend() {
        // Every test here builds on AppTest.BASE, so a missing address fails the whole class once,
        // before any test runs.
        assertNotNull(AppTest.BASE);
    }

    /** Lets the answers to what the screens sent land before the next test starts. */
    @After
    public void settle() throws InterruptedException {
        AppTest.settle();
    }

    /** The request log that EasyHttpHead adds writes to its provider, as the manifest installs it. */
    @Before
    public void requestLog() {
        // logged() counts rows through this same provider, so requestLoggedOnce depends on it
        // being registered under this authority before the request is sent.
        Robolectric.setupContentProvider(ChuckContentProvider.class, "com.mirelor.chaoqijiaoyu.chuck.provider");
    }

    @Test
    public void vpActivity() {
        // Signing in leaves a main screen that shows its own update dialog and binds the push
        // alias; both are waited on here as the baseline.
        AppTest.signIn("13613130001");
        String userId = String.valueOf(profile().getUser_id());
        // The alias must equal the user id and exactly one update dialog must be shown before
        // VPActivity exists, so the later count of two can only come from VPActivity.
        AppTest.await(() -> userId.equals(JPushInterface.sAlias) && updateDialogs() == 1);
        // Clearing the alias means the final await can only pass if VPActivity binds it again.
        JPushInterface.sAlias = null;
        VPActivity vp = Robolectric.buildActivity(VPActivity.class).setup().get();
        ViewGroup strip = vp.findViewById(R.id.pageBottom);
        // texts() appends each TextView's text plus " | " in depth-first order and trims the
        // result, so four tab labels end in a bare "|".
        assertEquals("超启学堂 | 互动 | 商城 | 我的 |", texts(strip));

        ViewPager pager = vp.findViewById(R.id.home_Vp);
        // Tab child i selects pager page i: child 1 gives page 1 and child 2 gives page 2.
        strip.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        strip.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        // The await condition is that the pager holds four child views.
        AppTest.await(() -> pager.getChildCount() == 4);
        // A key other than back is not handled, so onKeyDown returns false.
        assertFalse(vp.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // A single back press does not exit; it only shows the toast checked next.
        vp.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再点击一次退出程序", AppTest.toast());

        // its own profile refresh binds the push alias to the user id; its update check asks
        AppTest.await(() -> userId.equals(JPushInterface.sAlias) && updateDialogs() == 2);
    }

    @Test
    public void wechatWaitActivity() {
        // The permission is granted before start, and the test then expects the waiting screen to
        // go straight on to the login screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        WechatWaitActivity wait = Robolectric.buildActivity(WechatWaitActivity.class).setup().get();
        // With no login stored, the waiting screen opens LoginActivity and finishes itself.
        AppTest.next(wait, LoginActivity.class);
        assertTrue(wait.isFinishing());

        // signIn returns the main screen it ended on, and that screen may have started activities
        // of its own.
        SingleActivity main = AppTest.signIn("13613130003");
        // Each getNextStartedActivity call removes one intent, so the empty loop drains the queue
        // until it returns null.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the main screen started itself (its permission request)
        }
        // A new waiting screen now reads the stored login state and opens the main screen instead.
        wait = Robolectric.buildActivity(WechatWaitActivity.class).setup().get();
        // The default of 0 makes a missing "index" extra fail the assertion.
        assertEquals(1, AppTest.next(wait, SingleActivity.class).getIntent().getIntExtra("index", 0));
        assertTrue(wait.isFinishing());
    }

    @Test
    public void setupActivity() {
        // STUDENT is the seeded user with a password, so the flag below is expected to become
        // true.
        AppTest.signIn(STUDENT);
        // Row 3's label is read only once is_password is stored as true.
        AppTest.await(() -> SPUtil.getBoolean("is_password", false));
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        View row = row(setup, R.id.rc_md, 3);
        // The two row texts are joined with no separator, so the label is checked as one string.
        assertEquals("登录密码修改", ((TextView) row.findViewById(R.id.tv_top)).getText() + "" + ((TextView) row.findViewById(R.id.tv_nums)).getText());

        // Row 0's clickable area opens the profile screen.
        row(setup, R.id.rc_md, 0).findViewById(R.id.rl_shows).performClick();
        AppTest.next(setup, InformationActivity.class);

        // The exit button clears the login state, opens the login screen and finishes the settings
        // screen.
        setup.findViewById(R.id.btn_e_exit).performClick();
        AppTest.next(setup, LoginActivity.class);
        assertFalse(SPUtil.getLoginState(setup));
        assertTrue(setup.isFinishing());
    }

    @Test
    public void informationActivity() throws Exception {
        // A different seeded account from STUDENT, whose nickname, gender and age this test
        // rewrites on the server.
        AppTest.signIn("13613130002");
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        row(setup, R.id.rc_md, 0).findViewById(R.id.rl_shows).performClick();
        InformationActivity info = AppTest.next(setup, InformationActivity.class);

        // The avatar tap shows a popup, and choose_text in it starts a content pick for a result.
        click(info, R.id.img_icons);
        click(popup(), R.id.choose_text);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A three-byte file in the cache directory is returned as the picked file Uri; the test
        // checks only that the avatar then has a drawable.
        File picture = new File(info.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertNotNull(((ImageView) info.findViewById(R.id.img_icons)).getDrawable());

        click(info, R.id.tv_names);
        Dialog name = null;                                               // a late progress dialog may show after it
        // Every shown dialog is scanned and the last one holding et_username is kept.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.et_username) != null) name = d;
        ((EditText) name.findViewById(R.id.et_username)).setText("小树");
        name.findViewById(R.id.te_ok).performClick();

        // The sex popup's male choice is later read back from the server as gender 1.
        click(info, R.id.ll_set3);
        click(popup(), R.id.tv_male);

        click(info, R.id.ll_set4);
        // The age wheel lives inside the popup that ll_set4 opened.
        View wheel = popup().findViewById(R.id.wheel_1);
        // One wheel item is taken as 40 dp, so at density 1.0 item is 40 px and the drag below
        // moves 160 px, four items.
        float item = 40 * info.getResources().getDisplayMetrics().density;
        drag(wheel, 4 * item);
        click(popup(), R.id.tmp_ok);
        // The three labels must show the edits before save is pressed: name, sex and the age
        // reached by the drag.
        assertEquals("小树 | 男 | 10", ((TextView) info.findViewById(R.id.tv_names)).getText() + " | "
                + ((TextView) info.findViewById(R.id.tv_sex)).getText() + " | " + ((TextView) info.findViewById(R.id.tv_age)).getText());

        // Save sends the profile; the await condition is that a fresh server read shows the new
        // nickname, and gender and age are then checked from that same read.
        click(info, R.id.btn_save);
        AppTest.await(() -> "小树".equals(profile().getNickname()));
        Persional me = profile();
        assertEquals(1, me.getGender());
        assertEquals("10", me.getAge());
    }

    @Test
    public void compositionActivity() {
        // STUDENT has members, and COM_TYPE 1 opens the member list for that account.
        AppTest.signIn(STUDENT);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompositionActivity.class)
                .putExtra(CompositionActivity.COM_TYPE, 1);
        CompositionActivity members = Robolectric.buildActivity(CompositionActivity.class, intent).setup().get();
        AppTest.await(() -> AppTest.texts(members).contains("小明妈妈 | ¥120 | 阳阳爸爸 | ¥80"));
        assertTrue(AppTest.texts(members).contains("会员"));
        assertFalse(AppTest.texts(members).contains("朵朵"));
    }

    @Test
    public void promoteActivity() {
        AppTest.signIn("13613130004");
        // After this wait the later latest-dialog checks refer to PromoteActivity's loading
        // dialog, not the main screen's update prompt.
        AppTest.await(() -> updateDialogs() == 1);                       // the main screen's own dialog comes first
        // AppTest.failing gets the endpoint path, the screen start and the condition that the
        // latest dialog is no longer showing.
        AppTest.failing("user/user_qr_code", () -> Robolectric.buildActivity(PromoteActivity.class).setup(),
                () -> !ShadowDialog.getLatestDialog().isShowing());       // a failed code closes the loading dialog
        // A second screen, built with the endpoint answering normally, loads the QR poster into
        // img_qrcode.
        PromoteActivity promote = Robolectric.buildActivity(PromoteActivity.class).setup().get();
        ImageView poster = promote.findViewById(R.id.img_qrcode);
        AppTest.await(() -> poster.getDrawable() != null);

        // The file count before is 0 when the Pictures directory does not exist yet; the share_img
        // tap must add exactly one file and close the dialog.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        int saved = pictures.exists() ? pictures.listFiles().length : 0;
        assertTrue(poster.performLongClick());
        Dialog cut = ShadowDialog.getLatestDialog();
        cut.findViewById(R.id.share_img).performClick();
        assertFalse(cut.isShowing());
        assertEquals(saved + 1, pictures.listFiles().length);
    }

    @Test
    public void messageActivity() {
        // No sign-in is needed here; idle runs the main-looper tasks so the tab strip is built
        // before its text is read.
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        String texts = AppTest.texts(messages);
        // The full text is passed as the assertion message, so a failure shows what the screen
        // held.
        assertTrue(texts, texts.startsWith("返回 | 消息中心 | 订单 | 评论 | 系统"));
        ViewPager pager = messages.findViewById(R.id.vp_tmps);
        // Three pages, and instantiating page 2 yields a MessageFragment.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(pager.getAdapter().instantiateItem(pager, 2) instanceof MessageFragment);

        // findText returns the first TextView, depth-first, whose text equals the label; clicking
        // that tab moves the pager to page 2.
        TextView third = findText(messages.findViewById(R.id.magic_view), "系统");
        third.performClick();
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void smallScreens() {
        // These screens are started without signing in.
        CircleToMyActivity mine = Robolectric.buildActivity(CircleToMyActivity.class).setup().get();
        AppTest.await(() -> AppTest.texts(mine).contains("总收益 | ¥ 5600 | 团队人数 | 32人"));
        assertTrue(AppTest.texts(mine).contains("个人主页"));

        ApplyJoinActivity join = Robolectric.buildActivity(ApplyJoinActivity.class).setup().get();
        assertEquals("申请加盟", ((TextView) join.findViewById(R.id.tv_title)).getText().toString());
        // Row 2 opens DicActivity with extra "DicActivity" set to 2; the default of -1 makes a
        // missing extra fail.
        row(join, R.id.rec_classes, 2).findViewById(R.id.rl_mains).performClick();
        DicActivity dic = AppTest.next(join, DicActivity.class);
        assertEquals(2, dic.getIntent().getIntExtra("DicActivity", -1));
        assertEquals("申请代理商", ((TextView) dic.findViewById(R.id.tv_dic_title)).getText().toString());

        ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
        // ShareActivity's content view has exactly one child, while ScanningActivity stays open
        // with an empty content view.
        assertEquals(1, ((ViewGroup) share.findViewById(android.R.id.content)).getChildCount());

        ScanningActivity scanning = Robolectric.buildActivity(ScanningActivity.class).setup().get();
        assertFalse(scanning.isFinishing());
        assertEquals(0, ((ViewGroup) scanning.findViewById(android.R.id.content)).getChildCount());

        QzoneRActivity qzone = Robolectric.buildActivity(QzoneRActivity.class).setup().get();
        assertEquals("详情测试", ((TextView) qzone.findViewById(R.id.tv_title)).getText().toString());
        // The reply list holds 25 items, and the first reply's text ends with the
        // R.string.longtext string.
        assertEquals(25, ((RecyclerView) qzone.findViewById(R.id.replys)).getAdapter().getItemCount());
        assertTrue(((TextView) row(qzone, R.id.replys, 0).findViewById(R.id.tv_reply_to)).getText().toString().endsWith(qzone.getString(R.string.longtext)));
    }

    @Test
    public void bigVideoActivity() {
        // The video URL sits under AppTest.BASE.
        String url = AppTest.BASE + "/files/lesson-video.mp4";
        // A plain Activity hosts the launcher helper so the intent it starts can be read back from
        // it.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BigVideoActivity.cometoVideos(from, url);
        BigVideoActivity big = AppTest.next(from, BigVideoActivity.class);
        View player = big.findViewById(R.id.jiecaovideo);
        // Tapping the player's label must set the VideoView path to exactly the passed URL and
        // start playback.
        findText(player, "播放").performClick();
        VideoView video = find(player, VideoView.class);
        assertEquals(url, shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());

        // The back button finishes the screen.
        big.findViewById(R.id.t_comeback).performClick();
        assertTrue(big.isFinishing());
    }

    @Test
    public void testActivity() {
        // Every source now reports 185000 ms, so the label reads 185 seconds and the bar is 60 dp
        // wide.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(185000, 0));
        TestActivity test = Robolectric.buildActivity(TestActivity.class).setup().get();
        AppTest.await(() -> "185″".equals(((TextView) test.findViewById(R.id.tvs)).getText().toString()));
        float density = test.getResources().getDisplayMetrics().density;
        assertEquals((int) (60 * density), test.findViewById(R.id.img_long).getLayoutParams().width);
        // a track under 30 s is as many dp wide as it has seconds
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 0));
        TestActivity shorter = Robolectric.buildActivity(TestActivity.class).setup().get();
        AppTest.await(() -> "20″".equals(((TextView) shorter.findViewById(R.id.tvs)).getText().toString()));
        assertEquals((int) (20 * density), shorter.findViewById(R.id.img_long).getLayoutParams().width);

        // The private mediaPlayer field is read by reflection; btns toggles it between playing and
        // paused.
        android.media.MediaPlayer player = ReflectionHelpers.getField(test, "mediaPlayer");
        test.findViewById(R.id.btns).performClick();
        assertTrue(player.isPlaying());
        test.findViewById(R.id.btns).performClick();
        assertFalse(player.isPlaying());
    }

    @Test
    public void tempertoryActivity() {
        // The field masks each character, so six typed characters show as six asterisks.
        TempertoryActivity temp = Robolectric.buildActivity(TempertoryActivity.class).setup().get();
        EditText field = temp.findViewById(R.id.edittext);
        field.setText("abc123");
        CharSequence shown = field.getTransformationMethod().getTransformation(field.getText(), field);
        StringBuilder chars = new StringBuilder();
        // The characters are copied one by one, so the comparison uses the characters as shown.
        for (int i = 0; i < shown.length(); i++) chars.append(shown.charAt(i));
        assertEquals("******", chars.toString());

        // The button toasts the unmasked text.
        temp.findViewById(R.id.btn).performClick();
        assertEquals("abc123", AppTest.toast());
    }

    /** A phone screen tall enough for the course page's lists below its player. */
    @Test
    @Config(qualifiers = "h800dp")
    public void afterbuyActivity() {
        // STUDENT has bought lesson 3, so this course screen shows the bought layout.
        AppTest.signIn(STUDENT);
        VideoMsg.ClassInfo lesson = lessonDetail(3);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AfterbuyActivity.class)
                .putExtra("videoInfo", lesson).putExtra("VIDEO_ID", 3);
        // The stored VIDEO_URL is the catalog URL that the player's path is compared with below.
        SPUtil.putString("VIDEO_URL", lesson.getCatalog_info().getUrl());
        AfterbuyActivity after = Robolectric.buildActivity(AfterbuyActivity.class, intent).setup().get();
        String texts = AppTest.texts(after);
        // The screen text must hold the lesson title, subtitle and update label, then the order
        // number.
        assertTrue(texts, texts.contains("睡前故事精选 | 温柔的声音陪孩子入睡 | 更新至"));
        assertTrue(texts, texts.contains("订单编号 : 202404210001"));
        View ijk = after.findViewById(R.id.ijk_video);
        // The player's VideoView path equals the catalog URL from the lesson detail.
        assertEquals(lesson.getCatalog_info().getUrl(), shadowOf(find(ijk, VideoView.class)).getVideoPath());

        // catalog: the second row plays
        View second = row(after, R.id.rec_your, 1);
        // The catalog's second row is checked by name, then its play button must start the
        // VideoView and show that name inside the player.
        assertEquals("会唱歌的河", ((TextView) second.findViewById(R.id.tv_class_name)).getText().toString());
        second.findViewById(R.id.img_bf).performClick();
        assertTrue(find(ijk, VideoView.class).isPlaying());
        assertNotNull(findText(ijk, "会唱歌的河"));

        // questions: a like is stored, a second tap takes it back
        row(after, R.id.rec_clickname, 1).findViewById(R.id.tv_nameT).performClick();
        // The await condition is that row 0 of rec_your shows the question text, after the
        // rec_clickname tap.
        AppTest.await(() -> ((TextView) row(after, R.id.rec_your, 0).findViewById(R.id.tv_cir_msg)).getText().toString().equals("孩子每天都要听"));
        // The like box starts unchecked; the first click must toast the like message and the
        // second the cancel message.
        CheckBox like = row(after, R.id.rec_your, 0).findViewById(R.id.cb_likes);
        assertFalse(like.isChecked());
        like.performClick();
        AppTest.await(() -> "点赞成功".equals(AppTest.toast()));
        like.performClick();
        AppTest.await(() -> "已取消点赞".equals(AppTest.toast()));

        // share sheet, then ask a question
        AppTest.await(() -> ReflectionHelpers.getField(after, "window") != null);
        // The share icon is tapped only after the private window field is set; ll_hy in its popup
        // then shows the share-error toast.
        after.findViewById(R.id.img_share).performClick();
        click(popup(), R.id.ll_hy);
        assertEquals("分享出错了呢!", AppTest.toast());
        // For a bought lesson the bottom button reads as the ask-question action and opens
        // PostquestionsActivity with LesId 3.
        assertEquals("我要提问", ((TextView) after.findViewById(R.id.btn_video_buy)).getText().toString());
        after.findViewById(R.id.btn_video_buy).performClick();
        assertEquals(3, AppTest.next(after, PostquestionsActivity.class).getIntent().getIntExtra("LesId", 0));

        // a lesson not bought offers to buy it
        intent = new Intent(RuntimeEnvironment.getApplication(), AfterbuyActivity.class)
                .putExtra("videoInfo", lessonDetail(1)).putExtra("VIDEO_ID", 1);
        // Lesson 1 is not bought, so the same button opens BuyActivity with Artic_ID 1.
        AfterbuyActivity notBought = Robolectric.buildActivity(AfterbuyActivity.class, intent).setup().get();
        notBought.findViewById(R.id.btn_video_buy).performClick();
        assertEquals(1, AppTest.next(notBought, BuyActivity.class).getIntent().getIntExtra("Artic_ID", 0));
    }

    @Test
    public void videoActivity() {
        // GoToVideo starts the screen for lesson 3 from the host activity.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        VideoActivity.GoToVideo(from, 3);
        VideoActivity video = AppTest.next(from, VideoActivity.class);
        View ijk = video.findViewById(R.id.ijk_video);
        // The player path ends with the playlist file name, and the resume hint shows the 01:00
        // mark.
        assertTrue(shadowOf(find(ijk, VideoView.class)).getVideoPath().endsWith("movie_index.m3u8"));
        assertTrue(AppTest.texts(video).contains("上次看到 01:00，点击跳转"));

        // The fullscreen button inside the player must hide view_setfat and the buy button.
        View setfat = video.findViewById(R.id.view_setfat);
        ((com.mirelor.bilibili.biliplayer.media.IjkPlayerView) ijk).mIvFullscreen.performClick();
        assertEquals(View.GONE, setfat.getVisibility());
        assertEquals(View.GONE, video.findViewById(R.id.btn_video_buy).getVisibility());
    }

    /** Nothing shows this list yet; its "more" label opens the new lessons, as the home page's does. */
    @Test
    public void newClassAdapterMoreOpensNewLessons() throws Exception {
        // A file made in the cache directory before binding must still exist after bind and click.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        File cached = new File(host.getCacheDir(), "kept");
        assertTrue(cached.createNewFile());
        // A one-item list with view type 0 gives a single holder to bind.
        NewClassAdapter adapter = new NewClassAdapter(host, Collections.singletonList("新课"));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.tv_new_more).performClick();
        Intent more = shadowOf(host).getNextStartedActivity();
        // The more label starts MoreClassesActivity with MORE_TYPE 1; the default of 0 makes a
        // missing extra fail.
        assertEquals(MoreClassesActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(1, more.getIntExtra(MoreClassesActivity.MORE_TYPE, 0));
        assertTrue(cached.exists());
    }

    /** A request object's unset field is left out of its sign, as a map without it is signed. */
    @Test
    public void signingSkipsUnsetFields() throws Exception {
        // A token is saved first, so both signs below are computed with the same stored token.
        SPUtil.saveToken(RuntimeEnvironment.getApplication(), "token-1");
        Map<String, Object> set = new HashMap<>();
        set.put("title", "课");
        // Signed("课", null) must sign like the map {title=课}: the null note field adds nothing.
        assertEquals(HttpUtils.mapToSign(set), HttpUtils.reflect(new Signed("课", null)));
    }

    /** However often the headers are set again, a request passes the request log once. */
    @Test
    public void requestLoggedOnce() {
        // init and initWithSession both set the headers; one request must still add exactly one
        // row to the log.
        Context app = RuntimeEnvironment.getApplication();
        EasyHttpHead.init(app);
        EasyHttpHead.initWithSession(app);
        int before = logged(app);
        // A one-element array is a flag the anonymous callback can set; either onError or
        // onSuccess sets it, so the outcome of the request does not matter.
        boolean[] answered = {false};
        // The trailing {} makes an anonymous subclass of CallBackProxy, whose declared type
        // arguments stay readable at run time.
        EasyHttp.post("school.index/detail").requestBody(RequestBody.create(MediaType.parse("application/json"), "{}"))
                .execute(new CallBackProxy<ApiResult<Object>, Object>(new SimpleCallBack<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        answered[0] = true;
                    }

                    @Override
                    public void onSuccess(Object o) {
                        answered[0] = true;
                    }
                }) {
                });
        AppTest.await(() -> answered[0]);
        assertEquals(before + 1, logged(app));
    }

    // ---- helpers ----

    private static int logged(Context app) {
        // Counts the rows at TRANSACTION_URI; try-with-resources closes the cursor.
        try (Cursor c = app.getContentResolver().query(ChuckContentProvider.TRANSACTION_URI, null, null, null, null)) {
            return c.getCount();
        }
    }

    /**
     * A request-shaped object for the signing test: its title and note fields are signed by
     * HttpUtils.reflect.
     */
    static class Signed {
        String title;
        Object note;

        Signed(String title, Object note) {
            this.title = title;
            this.note = note;
        }
    }

    /** The signed-in user's profile, read again through the app's own request. */
    private static Persional profile() {
        // The sign is computed over a map that holds only time, and is added after it; the
        // listener fills got[0], and the await condition is that got[0] is set.
        final RqPersional[] got = new RqPersional[1];
        Map<String, Object> map = new HashMap<>();
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiGetMineMsg(map, listener(got));
        AppTest.await(() -> got[0] != null);
        return got[0].getResult();
    }

    /** The lesson detail that the course lists fetch before they open the course screen. */
    private static VideoMsg.ClassInfo lessonDetail(int lessonId) {
        // Same order as profile(): lesson_id and time are put first, then the sign over those two
        // entries.
        final VideoMsg[] got = new VideoMsg[1];
        Map<String, Object> map = new HashMap<>();
        map.put("lesson_id", lessonId);
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiGetVideoMsg(map, listener(got));
        AppTest.await(() -> got[0] != null);
        return got[0].getResult();
    }

    /**
     * Stores whatever data arrives in got[0] with an unchecked cast; apiId, associateData and the
     * start and end calls are ignored.
     */
    private static <T> HttpEngine.DataListener listener(final T[] got) {
        return new HttpEngine.DataListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void onReceivedData(int apiId, Object data, int associateData) {
                got[0] = (T) data;
            }

            @Override
            public void onRequestStart(int apiId) {
            }

            @Override
            public void onRequestEnd(int apiId) {
            }
        };
    }

    /**
     * Counts shown AlertDialogs whose message is the update prompt; String.valueOf turns a null
     * message into "null", which never matches.
     */
    private static long updateDialogs() {
        long n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && "发现最新版本号,是否更新?".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) n++;
        }
        return n;
    }

    /** The row view at pos of a RecyclerView, once it is laid out. */
    private static View row(Activity a, int listId, int pos) {
        // The scroll is repeated on each await check, and the holder for pos is read again once it
        // exists.
        RecyclerView list = a.findViewById(listId);
        AppTest.await(() -> {
            list.scrollToPosition(pos);                                           // again: a list still filling drops the position
            return list.findViewHolderForAdapterPosition(pos) != null;
        });
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Clicks a view, then lets the bound click listener accept the next click. */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The same as the Activity version but searches from any root view, such as popup content.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The latest popup window must be showing; its content view is the root that click(View, int)
     * and findViewById search.
     */
    private static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /**
     * Presses dy below the view's middle and moves up by dy; for a height of 200 and dy 160, down
     * is at y 260 and move and up are at y 100.
     */
    private static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f + dy;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, y - dy, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, y - dy, 0));
    }

    /**
     * For labels A and B the result is "A | B |": the trailing space after the last separator is
     * trimmed.
     */
    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString().trim();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    /**
     * contentEquals compares characters with any CharSequence; the first match in depth-first
     * order is returned, or null if none matches.
     */
    private static TextView findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /**
     * The root itself is checked first, then children depth-first, so the first view of the type
     * wins; null if there is none.
     */
    private static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }
}
