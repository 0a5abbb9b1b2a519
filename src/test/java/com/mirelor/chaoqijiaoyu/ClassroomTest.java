/*
 * Robolectric tests that drive the app's classroom screens end to end against the in-process
 * StubServer that AppTest starts. Each test signs a phone in through the real login screen, taps
 * views, and follows started activities with AppTest.next, idling the main looper while replies
 * arrive. Some tests seed data or act as a second user by posting JSON straight to the server
 * through call. Failures are forced by naming API paths in StubServer.FAIL_PROPERTY and clearing
 * it in finally blocks. Each test gets Chuck's provider and a fresh EventBus, and teardown settles
 * outstanding requests.
 */
package com.mirelor.chaoqijiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mirelor.bilibili.biliplayer.media.IjkPlayerView;
import com.mirelor.chaoqijiaoyu.adapter.ClassAdapter;
import com.mirelor.chaoqijiaoyu.adapter.MorcAdapter;
import com.mirelor.chaoqijiaoyu.bean.Classes;
import com.mirelor.chaoqijiaoyu.bean.Hotlesson;
import com.mirelor.chaoqijiaoyu.bean.RqClassDetels;
import com.mirelor.chaoqijiaoyu.newbean.VideoMsg;
import com.mirelor.chaoqijiaoyu.tools.MyWebViewActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.AllCOmmentsActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.BuyActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.MoreClassesActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.PostquestionsActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.PreschoolActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.SearchActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.SuperActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.TabActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.webs.ArticleActivity;
import com.mirelor.chaoqijiaoyu.ui.fragment.ClassroomFragment;
import com.mirelor.chaoqijiaoyu.util.RxTimerUtil;
import com.mirelor.chaoqijiaoyu.util.SPUtil;
import com.mirelor.chaoqijiaoyu.videoview.AfterExchangeActivity;
import com.mirelor.chaoqijiaoyu.videoview.AfterbuyActivity;
import com.mirelor.chaoqijiaoyu.videoview.DialogActivity;
import com.mirelor.chaoqijiaoyu.videoview.EmptyActivity;
import com.readystatesoftware.chuck.internal.data.ChuckContentProvider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

import stubserver.StubServer;

/**
 * The classroom tab of the main screen and what it opens: home page, lesson lists and search,
 * article lessons with likes, shares and comments, questions, the video course screen, buying a
 * course and scanning a QR code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ClassroomTest {
    /** A user with a wallet pay password (654321) and 50.00 in the wallet. */
    private static final String WALLET_PHONE = "13900000004";

    @BeforeClass
    public static void backend() {
        // Reading AppTest.BASE loads AppTest, which starts the server once per JVM before any
        // screen reads its host. The assertion only checks that the URL has the expected shape.
        assertTrue(AppTest.BASE.startsWith("http"));
    }

    /**
     * EasyHttp's client logs through Chuck's content provider, which Android installs at the
     * app's start; Robolectric installs none by itself.
     */
    @Before
    public void chuckProvider() {
        Robolectric.setupContentProvider(ChuckContentProvider.class, "com.mirelor.chaoqijiaoyu.chuck.provider");
    }

    /** Screens of earlier tests are never destroyed: a fresh EventBus keeps them from answering events. */
    @Before
    public void freshEventBus() throws Exception {
        // Nulling the private static defaultInstance makes the next EventBus.getDefault() build a
        // new bus. Registrations by activities from earlier tests are left on the old bus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /**
     * Lets the answers to what the screens sent land and runs what the last test left queued, such
     * as ButterKnife re-enabling clicks after a tap (a static switch: lost, it would leave every
     * later bound view deaf), and stops the game timer.
     */
    @After
    public void settle() throws InterruptedException {
        // Replies are settled first, so callbacks queued by this test run here and not inside the
        // next test.
        AppTest.settle();
        RxTimerUtil.cancel();
    }

    // ---- jobs ----------------------------------------------------------------------------

    @Test
    public void classroomHome() throws Exception {
        String phone = "13509090001";
        // Seeds data as this user straight through the API before the app signs in with the same
        // phone, so the home page's first load already sees the post.
        String me = token(phone);
        call(me, "interact/interact/send_interact", "{\"type\":1,\"text\":\"宝宝今天学会了儿歌\"}");
        // Reads the id from a one-item first page of posts. The test relies on this being the post
        // just sent.
        int post = call(me, "interact/interact/index", "{\"page\":1,\"page_size\":1}")
                .getAsJsonObject("result").getAsJsonArray("actlist").get(0).getAsJsonObject().get("id").getAsInt();
        SingleActivity home = home(phone);
        RecyclerView hot = home.findViewById(R.id.rec_hot);
        // Waiting on the hot list confirms the home data has arrived before texts and the other
        // lists are read.
        AppTest.await(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 4);
        String texts = AppTest.texts(home);
        assertTrue(texts, texts.contains("如何培养孩子的阅读习惯") && texts.contains("亲子沟通的十个技巧"));
        assertTrue(texts, texts.contains("精品课") && texts.contains("宝宝早教"));
        assertEquals(4, ((RecyclerView) home.findViewById(R.id.rec_new)).getAdapter().getItemCount());
        assertEquals(4, bannerPager(home).getAdapter().getCount());
        TextView badge = home.findViewById(R.id.tv_msgN);
        // With no unread messages, the badge is hidden rather than showing 0.
        assertEquals(View.GONE, badge.getVisibility());

        // someone comments on my post: each comment is an unread message; refreshing shows them
        String other = token("13509090002");
        // A second user comments once on the post, and the badge counts unread comments on the
        // user's posts.
        comment(other, post, 1);
        pullToRefresh(home);
        AppTest.await(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));
        // 99 more comments make 100 unread, which is over 99, so the badge shows the capped text
        // "99+".
        comment(other, post, 99);
        pullToRefresh(home);
        AppTest.await(() -> "99+".equals(badge.getText().toString()));
        // Waits for the spinner to stop, so the last refresh reply is fully handled before
        // teardown settles.
        AppTest.await(() -> !((SwipeRefreshLayout) home.findViewById(R.id.swit)).isRefreshing());
    }

    @Test
    public void openLessonFromHome() {
        SingleActivity home = home("13509090003");
        RecyclerView hot = home.findViewById(R.id.rec_hot);
        RecyclerView fresh = home.findViewById(R.id.rec_new);
        AppTest.await(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 4);

        row(hot, 0).findViewById(R.id.rl_allnck).performClick();        // lesson 5, an article
        // AppTest.next checks the started class and builds that activity, so the extra is read
        // from the intent the home page really sent.
        assertEquals(5, AppTest.next(home, ArticleActivity.class).getIntent().getIntExtra("Art_ID", 0));
        row(fresh, 1).findViewById(R.id.rl_allnck).performClick();      // lesson 2, a video
        AfterExchangeActivity video = AppTest.next(home, AfterExchangeActivity.class);
        assertEquals(2, video.getIntent().getIntExtra("VIDEO_ID", 0));
        assertTrue(AppTest.texts(video).contains("幼儿专注力训练"));

        // banners by link_type: 2 lesson, 4 article, 1 web page, 3 browser
        bannerPage(home, 0).performClick();
        assertEquals(1, AppTest.next(home, AfterExchangeActivity.class).getIntent().getIntExtra("VIDEO_ID", 0));
        bannerPage(home, 1).performClick();
        assertEquals(5, AppTest.next(home, ArticleActivity.class).getIntent().getIntExtra("Art_ID", 0));
        bannerPage(home, 2).performClick();
        assertEquals("https://www.edu-portal.example/web/#/activities",
                AppTest.next(home, MyWebViewActivity.class).getIntent().getStringExtra("url"));
        bannerPage(home, 3).performClick();
        // A browser intent is implicit and has no component. It is read from the shadow directly,
        // because AppTest.next compares component class names.
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The banner's link is passed as the intent's data URI, not as an extra.
        assertEquals("https://www.edu-portal.example/", browser.getDataString());

        // labels by type: 1 label list, 2 all categories, 3 web page, 4 early education
        RecyclerView labels = home.findViewById(R.id.rec_laber);
        row(labels, 0).findViewById(R.id.ll_all).performClick();
        assertEquals(1, AppTest.next(home, SuperActivity.class).getIntent().getIntExtra("super_tag", 0));
        row(labels, 1).findViewById(R.id.ll_all).performClick();
        AppTest.next(home, TabActivity.class);
        row(labels, 2).findViewById(R.id.ll_all).performClick();
        assertEquals("活动专区", AppTest.next(home, MyWebViewActivity.class).getIntent().getStringExtra("title"));
        row(labels, 3).findViewById(R.id.ll_all).performClick();
        assertEquals("宝宝早教", AppTest.next(home, PreschoolActivity.class).getIntent().getStringExtra("title"));
    }

    @Test
    public void homeLessonDetailFailsOrComesLate() throws Exception {
        SingleActivity home = home("13509090091");
        RecyclerView fresh = home.findViewById(R.id.rec_new);
        AppTest.await(() -> fresh.getAdapter() != null && fresh.getAdapter().getItemCount() == 4);
        // A one-slot array lets the lambda passed to failing hand the dialog to the wait condition
        // that follows.
        Dialog[] loading = new Dialog[1];
        AppTest.failing("school.index/detail", () -> {
            row(fresh, 1).findViewById(R.id.rl_allnck).performClick();
            // The tap opens a loading dialog that must be showing now and must close once the
            // request fails.
            loading[0] = ShadowDialog.getLatestDialog();
            assertTrue(loading[0].isShowing());
        }, () -> !loading[0].isShowing());
        // A failed detail request starts no lesson screen.
        assertNull(shadowOf(home).getNextStartedActivity());

        // a home page left before its answers come takes them without its views
        SPUtil.putString("kf_tel", ""); // the page's profile answer writes it again
        ClassroomFragment page = ClassroomFragment.newInstance();
        // Adding and then removing with commitNow runs the fragment's creation and teardown at
        // once, so its requests are still in flight after its views are gone.
        home.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, page).commitNow();
        home.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        // The profile answer still arrives and is stored after the fragment was removed.
        AppTest.await(() -> !SPUtil.getString("kf_tel", "").isEmpty());
        // Replies to the removed fragment are run now, inside this test, so a failure in them is
        // reported here.
        AppTest.settle();
    }

    /** A lesson card taken over by a card of another type shows that card's tag. */
    @Test
    @SuppressWarnings("unchecked")
    public void lessonCardsRecycledAcrossTypes() {
        Application app = RuntimeEnvironment.getApplication();
        Hotlesson plain = new Hotlesson();
        Hotlesson tagged = new Hotlesson();
        tagged.setType(1);
        // A raw cast lets the test call the adapter's holder methods without naming its holder
        // type.
        RecyclerView.Adapter<RecyclerView.ViewHolder> cards = (RecyclerView.Adapter) new ClassAdapter(app, Arrays.asList(plain, tagged));
        // One holder bound to two items mimics RecyclerView reusing a card: first for the plain
        // lesson, then for the type-1 lesson.
        RecyclerView.ViewHolder card = cards.onCreateViewHolder(new FrameLayout(app), 0);
        cards.onBindViewHolder(card, 0);
        cards.onBindViewHolder(card, 1);
        // After rebinding to the type-1 lesson, the tag image is visible even though the holder
        // was first bound to a plain lesson.
        assertEquals(View.VISIBLE, card.itemView.findViewById(R.id.img_tags).getVisibility());

        // Classical is an inner class, so each instance needs an enclosing Classes object.
        Classes.Classical free = new Classes().new Classical();
        free.setType(3);
        Classes.Classical untagged = new Classes().new Classical();
        RecyclerView.Adapter<RecyclerView.ViewHolder> more = (RecyclerView.Adapter) new MorcAdapter(app, Arrays.asList(free, untagged));
        RecyclerView.ViewHolder row = more.onCreateViewHolder(new FrameLayout(app), 0);
        more.onBindViewHolder(row, 0);
        more.onBindViewHolder(row, 1);
        // The order is reversed here: a type-3 row is bound first, then a default one. The tag
        // text must come out empty rather than keep the earlier row's text.
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.img_tags)).getText().toString());
    }

    @Test
    public void courseListsWithPagingAndSearch() {
        SingleActivity home = home("13509090004");
        home.findViewById(R.id.tv_new_more).performClick();
        MoreClassesActivity more = AppTest.next(home, MoreClassesActivity.class);
        RecyclerView moreList = more.findViewById(R.id.rec_classes);
        // The newest list's first page has three lessons, and the next page brings it to six.
        AppTest.await(() -> moreList.getAdapter().getItemCount() == 3);
        assertTrue(AppTest.texts(more).contains("最新"));
        SmartRefreshLayout moreSrf = more.findViewById(R.id.srf);
        AppTest.failedLoadMore(moreSrf, "school.index/list");             // a failed page is asked for again
        moreSrf.autoLoadMore();
        // After the failed load, load-more asks for page 2 again, so the count goes from 3 to 6
        // with no page skipped.
        AppTest.await(() -> moreList.getAdapter().getItemCount() == 6);
        failedDetail(row(moreList, 1).findViewById(R.id.rl_allnck));    // lesson 2, a video
        row(moreList, 0).findViewById(R.id.rl_allnck).performClick();   // newest: lesson 5, an article
        assertEquals(5, AppTest.next(more, ArticleActivity.class).getIntent().getIntExtra("Art_ID", 0));

        home.findViewById(R.id.ll_cqsz).performClick();
        SuperActivity label = AppTest.next(home, SuperActivity.class);       // label 1: lessons 1, 4, 6
        RecyclerView labelList = label.findViewById(R.id.rec_mess);
        AppTest.await(() -> labelList.getAdapter().getItemCount() == 3);
        AppTest.failedLoadMore(label.findViewById(R.id.srf), "school.index/list");
        // Searching inside the label screen narrows its three lessons to the single matching one.
        search(label, "拼读");
        AppTest.await(() -> labelList.getAdapter().getItemCount() == 1);
        failedDetail(row(labelList, 0).findViewById(R.id.ll_ret));     // lesson 4, a video

        home.findViewById(R.id.ll_yezs).performClick();
        PreschoolActivity early = AppTest.next(home, PreschoolActivity.class);
        RecyclerView earlyList = early.findViewById(R.id.rec_tya);
        AppTest.await(() -> earlyList.getAdapter().getItemCount() == 2);
        AppTest.failedLoadMore(early.findViewById(R.id.srf), "school.index/list");
        failedDetail(row(earlyList, 0).findViewById(R.id.ll_ret));     // lesson 2, a video
        // Tapping the same row after the failed tap opens the course, so the failure left the row
        // usable.
        row(earlyList, 0).findViewById(R.id.ll_ret).performClick();
        AppTest.next(early, AfterExchangeActivity.class);

        EditText box = home.findViewById(R.id.tv_searches);
        box.setText("亲子");
        // Home search starts from the keyboard's send action, which opens the search screen with
        // the word.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        SearchActivity found = AppTest.next(home, SearchActivity.class);
        RecyclerView foundList = found.findViewById(R.id.rec_tya);
        // One lesson matches the search word, and its title appears on the result screen.
        AppTest.await(() -> foundList.getAdapter().getItemCount() == 1);
        assertTrue(AppTest.texts(found).contains("亲子沟通的十个技巧"));
    }

    @Test
    public void emptySearchShowsMessage() {
        SingleActivity home = home("13509090005");
        EditText box = home.findViewById(R.id.tv_searches);
        box.setText("");
        // An empty word is refused with a toast on the home screen.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请不要传递空值", AppTest.toast());
        // No search screen starts for an empty word.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void categoryTabsPageAppendAndNewSearchRestartsPaging() {
        SingleActivity home = home("13509090006");
        home.findViewById(R.id.ll_gdkc).performClick();
        TabActivity tabs = AppTest.next(home, TabActivity.class);
        RecyclerView tabRow = tabs.findViewById(R.id.rc_tab);
        RecyclerView list = tabs.findViewById(R.id.rec_entity);
        SmartRefreshLayout srf = tabs.findViewById(R.id.srf);
        // The four category tabs must be loaded, because the test later taps the second one.
        AppTest.await(() -> tabRow.getAdapter() != null && tabRow.getAdapter().getItemCount() == 4);
        AppTest.await(() -> list.getAdapter().getItemCount() == 5);         // page 1 of all six lessons
        AppTest.failedLoadMore(srf, "school.index/list");                   // a failed page is asked for again
        srf.autoLoadMore();
        // Page 2 adds one lesson to page 1's five, so each page holds at most five.
        AppTest.await(() -> list.getAdapter().getItemCount() == 6);         // page 2 appends
        srf.autoLoadMore();
        AppTest.await(() -> !AppTest.loading(srf));                               // page 3 is empty
        // An empty search word reloads the whole list.
        search(tabs, "");
        AppTest.await(() -> list.getAdapter().getItemCount() == 5);         // a new search starts at page 1
        srf.autoLoadMore();
        AppTest.await(() -> list.getAdapter().getItemCount() == 6);         // ... so the next page is 2

        row(tabRow, 1).findViewById(R.id.tv_nameT).performClick();         // 亲子教育: lessons 1, 3, 5
        AppTest.await(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(AppTest.texts(tabs).contains("睡前故事精选"));
        failedDetail(row(list, 0).findViewById(R.id.ll_ret));             // lesson 1, a video
    }

    @Test
    public void lessonArticle() {
        SingleActivity home = home("13509090007");
        RecyclerView hot = home.findViewById(R.id.rec_hot);
        AppTest.await(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 4);
        row(hot, 0).findViewById(R.id.rl_allnck).performClick();
        ArticleActivity article = AppTest.next(home, ArticleActivity.class);
        TextView count = article.findViewById(R.id.tv_numsT);
        // The title is awaited, so the article's detail reply has been applied before the body and
        // counts are checked.
        AppTest.await(() -> "如何培养孩子的阅读习惯".equals(((TextView) article.findViewById(R.id.tv_title)).getText().toString()));
        // The body is loaded into the WebView as HTML data. The shadow records the last
        // loadDataWithBaseURL call, so its text can be checked.
        ShadowWebView web = shadowOf((android.webkit.WebView) article.findViewById(R.id.web_myweb));
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("每天固定十分钟"));
        // This is the comment count before posting; later checks expect exactly one more.
        String before = count.getText().toString();

        CheckBox like = article.findViewById(R.id.cb_lick);
        like.performClick();
        toast("点赞成功");

        AppTest.await(() -> ReflectionHelpers.getField(article, "share") != null); // share works once its data came
        article.findViewById(R.id.ll_fx).performClick();
        // Picks the friends option in the share dialog. Under the test, sharing ends in the error
        // toast.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_hy).performClick();
        assertEquals("分享出错", AppTest.toast());

        article.findViewById(R.id.et_pl).performClick();
        Dialog box = ShadowDialog.getLatestDialog();
        EditText text = box.findViewById(R.id.et_pl);
        text.setText("读完很有收获");
        // The comment box sends on the keyboard's send action and closes once the server accepts
        // the comment.
        text.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppTest.await(() -> "评论成功".equals(AppTest.toast()) && !box.isShowing());
        AppTest.await(() -> count.getText().toString().equals(String.valueOf(Integer.parseInt(before) + 1)));

        // the stand-in keeps the like: the lesson opens liked again; without share data the share row opens nothing
        System.setProperty(StubServer.FAIL_PROPERTY, "school.index/share");
        try {
            // A second article screen is built from the same intent. It fetches its details while
            // the share request fails.
            ArticleActivity again = Robolectric.buildActivity(ArticleActivity.class, article.getIntent()).setup().get();
            AppTest.await(() -> ((CheckBox) again.findViewById(R.id.cb_lick)).isChecked());
            Dialog shown = ShadowDialog.getLatestDialog();
            again.findViewById(R.id.ll_fx).performClick();
            // The latest dialog is the same before and after the tap, so the share row opened no
            // dialog.
            assertEquals(shown, ShadowDialog.getLatestDialog());
        } finally {
            System.clearProperty(StubServer.FAIL_PROPERTY);
        }

        article.findViewById(R.id.rl_pl).performClick();
        AllCOmmentsActivity all = AppTest.next(article, AllCOmmentsActivity.class);
        RecyclerView rows = all.findViewById(R.id.rec_tya);
        // The comment list holds every comment on the lesson, so its size is the old count plus
        // the one just posted.
        AppTest.await(() -> rows.getAdapter().getItemCount() == Integer.parseInt(before) + 1);
        assertTrue(AppTest.texts(all).contains("读完很有收获"));
        // Likes the first comment in the list; it reports through the same success toast as the
        // article like.
        row(rows, 0).findViewById(R.id.cb_likes).performClick();
        toast("点赞成功");
    }

    @Test
    public void allCommentsPageAppend() throws Exception {
        String phone = "13509090008";
        String me = token(phone);
        // Twelve comments fill one page of ten, with two left for the next page.
        for (int i = 1; i <= 12; i++) {
            call(me, "school.comment/comment", "{\"lesson_id\":6,\"content\":\"第" + i + "条\"}");
        }
        SingleActivity home = home(phone);
        ArticleActivity.GoToArticle(home, 6);
        ArticleActivity article = AppTest.next(home, ArticleActivity.class);
        article.findViewById(R.id.rl_pl).performClick();
        AllCOmmentsActivity all = AppTest.next(article, AllCOmmentsActivity.class);
        RecyclerView rows = all.findViewById(R.id.rec_tya);
        AppTest.await(() -> rows.getAdapter().getItemCount() == 10);
        AppTest.failedLoadMore(all.findViewById(R.id.srf), "school.comment/index");
        ((SmartRefreshLayout) all.findViewById(R.id.srf)).autoLoadMore();
        AppTest.await(() -> rows.getAdapter().getItemCount() == 12);
        ((SmartRefreshLayout) all.findViewById(R.id.srf)).autoRefresh();
        AppTest.await(() -> rows.getAdapter().getItemCount() == 10);
    }

    @Test
    public void askQuestion() {
        SingleActivity home = home("13509090009");
        // Opens the question screen through its static starter for lesson 4.
        PostquestionsActivity.GoHideQuestion(home, 4, "", "小学英语自然拼读");
        PostquestionsActivity empty = AppTest.next(home, PostquestionsActivity.class);
        empty.findViewById(R.id.btn_video_buy).performClick();
        // An empty question is refused with a toast, and the screen stays open.
        assertEquals("请不要发布空评论!", AppTest.toast());
        assertFalse(empty.isFinishing());

        // A fresh question screen is started because the first one is still open; the question is
        // typed there.
        PostquestionsActivity.GoHideQuestion(home, 4, "", "小学英语自然拼读");
        PostquestionsActivity ask = AppTest.next(home, PostquestionsActivity.class);
        ((EditText) ask.findViewById(R.id.et_pls)).setText("第二课什么时候更新？");
        ask.findViewById(R.id.btn_video_buy).performClick();
        toast("评论成功");
        // Once the question is accepted, the screen finishes.
        assertTrue(ask.isFinishing());

        AllCOmmentsActivity.GoToAllComments(home, 4);
        AllCOmmentsActivity all = AppTest.next(home, AllCOmmentsActivity.class);
        // The question is posted as a lesson comment, so it appears in lesson 4's comment list.
        AppTest.await(() -> AppTest.texts(all).contains("第二课什么时候更新？"));
    }

    @Test
    public void videoCourseScreen() {
        SingleActivity home = home("13509090010");
        RecyclerView fresh = home.findViewById(R.id.rec_new);
        AppTest.await(() -> fresh.getAdapter() != null && fresh.getAdapter().getItemCount() == 4);
        row(fresh, 3).findViewById(R.id.rl_allnck).performClick();        // lesson 1, oldest
        AfterExchangeActivity course = AppTest.next(home, AfterExchangeActivity.class);
        RecyclerView catalog = course.findViewById(R.id.rec_your);
        shows(course, "亲子沟通的十个技巧");
        // AppTest.texts joins each visible text with " | ", so this checks the first catalog row's
        // name, progress and play label together.
        shows(course, "第一课 先倾听 | 0% | 播放");
        // row() scrolls the catalog, so the third row exists before its name is read.
        assertEquals("第三课 一起解决问题", ((TextView) row(catalog, 2).findViewById(R.id.tv_class_name)).getText().toString());
        assertEquals(View.VISIBLE, course.findViewById(R.id.btn_logout).getVisibility());

        course.findViewById(R.id.ll_kc).performClick();                   // teacher introduction
        ViewGroup slide = course.findViewById(R.id.frm_slide);
        assertEquals(View.VISIBLE, slide.getVisibility());
        // The introduction is a WebView placed first in the slide frame, and its HTML is awaited
        // because it loads after the tap.
        AppTest.await(() -> shadowOf((android.webkit.WebView) slide.getChildAt(0)).getLastLoadDataWithBaseURL().data.contains("王老师"));

        IjkPlayerView player = course.findViewById(R.id.ijk_video);
        // Seeking 3 s into lesson one before switching lessons records watched progress for it.
        player.seekTo(3000);                                              // watched 3 s of lesson one
        course.findViewById(R.id.ll_ml).performClick();
        row(catalog, 1).findViewById(R.id.img_bf).performClick();         // play lesson two
        // Tapping the second row's play button starts playback of that lesson, and its name
        // replaces the first on screen.
        assertTrue(player.isPlaying());
        assertTrue(AppTest.texts(course).contains("第二课 再表达"));
        // The catalog tab is tapped again now and then until lesson one's progress reads 60%.
        AppTest.awaitTapping(course.findViewById(R.id.ll_ml),             // the catalog reloads with progress
                () -> "60%".equals(((TextView) row(catalog, 0).findViewById(R.id.tv_p_text)).getText().toString()));

        course.findViewById(R.id.btn_logout).performClick();              // buying goes to the lesson's web page
        MyWebViewActivity web = AppTest.next(course, MyWebViewActivity.class);
        // The web page for buying carries the lesson id in its URL query.
        assertEquals("https://www.edu-portal.example/web/#/lesson?lesson_id=1", web.getIntent().getStringExtra("url"));
        assertEquals("购买课程", web.getIntent().getStringExtra("title"));

        course.findViewById(R.id.img_share).performClick();
        // Picks the moments option in the share dialog; sharing ends in the error toast here too.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_pyq).performClick();
        assertEquals("分享出错", AppTest.toast());
    }

    /** Opened without lesson details, with no share data and no catalog from the server. */
    @Test
    public void videoCourseScreenWithoutAnswers() throws Exception {
        SingleActivity home = home("13509090016");
        // Both paths are listed comma-separated in the one property, so share and catalog requests
        // both fail.
        System.setProperty(StubServer.FAIL_PROPERTY, "school.index/share,school.catalog/index");
        try {
            AfterExchangeActivity course = Robolectric.buildActivity(AfterExchangeActivity.class,
                    new Intent(home, AfterExchangeActivity.class).putExtra("VIDEO_ID", 1)).setup().get();
            // The failed request's toast has already been shown when setup returns.
            assertEquals("网络波动,请检查网络或者重试!", AppTest.toast());
            Dialog before = ShadowDialog.getLatestDialog();
            course.findViewById(R.id.img_share).performClick();               // nothing to share yet
            // The latest dialog is unchanged, so the share button opened nothing.
            assertEquals(before, ShadowDialog.getLatestDialog());
            course.findViewById(R.id.btn_logout).performClick();
            // Buying with no lesson details yet starts no screen.
            assertNull(shadowOf(course).getNextStartedActivity());

            SmartRefreshLayout srf = course.findViewById(R.id.srf);
            // autoLoadMore returns true only if a pull actually starts.
            assertTrue(srf.autoLoadMore());
            AppTest.await(() -> !AppTest.loading(srf));                               // the failed page ends the pull
            // Switches to the second tab, where the list shows the lesson's details.
            row(course.findViewById(R.id.rec_clickname), 1).findViewById(R.id.tv_nameT).performClick();
            assertTrue(srf.autoRefresh());
            // The second refresh can start only if the first one had already ended, which shows
            // that a pull on this tab ends at once.
            assertTrue("a pull on the details tab ends at once", srf.autoRefresh());
        } finally {
            System.clearProperty(StubServer.FAIL_PROPERTY);
        }
    }

    /** The bought-course screen, opened through its own helper. */
    @Test
    public void boughtCourseScreen() throws Exception {
        String phone = "13509090015";
        String me = token(phone);
        // Twenty questions on lesson 4 make two full pages of ten.
        for (int i = 1; i <= 20; i++) {
            call(me, "school.comment/comment", "{\"lesson_id\":4,\"content\":\"问题" + i + "\"}");
        }
        // The screen's starter takes the lesson details as an argument, so they are fetched here
        // and parsed with Gson.
        VideoMsg.ClassInfo info = new Gson().fromJson(call(me, "school.index/detail", "{\"lesson_id\":4}").get("result"), VideoMsg.ClassInfo.class);
        SingleActivity home = home(phone);
        AfterbuyActivity course;
        System.setProperty(StubServer.FAIL_PROPERTY, "school.index/share");
        try {
            AfterbuyActivity.GoToVideo(home, 4, info);
            course = AppTest.next(home, AfterbuyActivity.class);
            shows(course, "小学英语自然拼读");
            course.findViewById(R.id.img_share).performClick();               // no share data: nothing opens
            // No popup has been shown at all, so the latest popup is null.
            assertNull(latestPopup());
        } finally {
            System.clearProperty(StubServer.FAIL_PROPERTY);
        }

        RecyclerView list = course.findViewById(R.id.rec_your);
        SmartRefreshLayout srf = course.findViewById(R.id.srf);
        IjkPlayerView player = course.findViewById(R.id.ijk_video);
        ((ViewGroup) player.mIvFullscreen.getParent()).getChildAt(0).performClick();    // play
        player.seekTo(3000);                                                      // 3 s of the first lesson
        row(list, 1).findViewById(R.id.img_bf).performClick();
        list.scrollToPosition(0);
        // Each poll pulls to refresh, so the catalog reloads until lesson one shows 60%.
        AppTest.await(() -> {
            srf.autoRefresh();
            return "60%".equals(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_p_text)).getText().toString());
        });

        for (int page = 2; page <= 3; page++) {                                  // empty catalog pages
            // Retries until autoLoadMore returns true, which means the previous pull has ended and
            // a new one started.
            AppTest.await(srf::autoLoadMore);
            AppTest.await(() -> !AppTest.loading(srf));
        }
        // Switches to the questions tab, whose list pages by ten.
        row(course.findViewById(R.id.rec_clickname), 1).findViewById(R.id.tv_nameT).performClick();
        AppTest.await(() -> list.getAdapter().getItemCount() == 10);             // the questions' first page
        AppTest.failedLoadMore(srf, "school.comment/index");                  // the failed page ends the pull
        assertTrue(srf.autoLoadMore());
        // A count of 20 shows that the retry asked for page 2 and not page 3.
        AppTest.await(() -> list.getAdapter().getItemCount() == 20);             // ... and the next is page 2
    }

    @Test
    public void inVideoGame() throws Exception {
        SingleActivity home = home("13509090011");
        RecyclerView fresh = home.findViewById(R.id.rec_new);
        AppTest.await(() -> fresh.getAdapter() != null && fresh.getAdapter().getItemCount() == 4);
        row(fresh, 1).findViewById(R.id.rl_allnck).performClick();        // lesson 2: a game at 2 s
        AfterExchangeActivity course = AppTest.next(home, AfterExchangeActivity.class);
        IjkPlayerView player = course.findViewById(R.id.ijk_video);
        // Reaching the 2 s game point pauses playback and opens the game screen.
        player.seekTo(2000);
        DialogActivity game = AppTest.next(course, DialogActivity.class);
        assertFalse(player.isPlaying());
        // The game screen's confirm button opens a page whose url comes from the game data on the
        // server.
        game.findViewById(R.id.btn_pos).performClick();
        EmptyActivity page = AppTest.next(game, EmptyActivity.class);
        assertEquals(AppTest.BASE + "/files/game.html", page.getIntent().getStringExtra("url"));

        // with a second game at 4 s, the one at 2 s opens once while play stays at it
        JsonObject detail = call(SPUtil.getUserToken(home), "school.index/detail", "{\"lesson_id\":2}").getAsJsonObject("result");
        // Adds a second game at 4 s to the lesson details, then starts a new course screen with
        // the changed details.
        detail.getAsJsonObject("catalog_info").getAsJsonArray("game_at").add(new JsonParser().parse("{\"time\":4,\"url\":\"\"}"));
        AfterExchangeActivity.ValueToThere(home, 2, new Gson().fromJson(detail, RqClassDetels.ResultBean.class), "");
        AfterExchangeActivity two = AppTest.next(home, AfterExchangeActivity.class);
        ((IjkPlayerView) two.findViewById(R.id.ijk_video)).seekTo(2000);
        // Seeking to 2 s opens the first game.
        AppTest.next(two, DialogActivity.class);
        // The main looper is idled for 2.5 s of clock in 25 ms steps while the player stays at 2
        // s.
        for (int i = 0; i < 100; i++) {                                           // two and a half seconds
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        // No second game screen was started while play sat at the first game's point.
        assertNull(shadowOf(two).getNextStartedActivity());
    }

    @Test
    public void buyCourseWithWallet() {
        SingleActivity home = home(WALLET_PHONE);
        // Lesson 3 costs no more than the wallet holds, so a correct password pays for it.
        BuyActivity buy = openBuy(home, 3);
        assertTrue(AppTest.texts(buy).contains("睡前故事精选"));
        // order taps pay and returns the popup with the payment methods.
        PopupWindow pay = order(buy);
        payBy(pay, R.id.cb_ye);
        // Setting six digits is enough to submit the password; no tap follows.
        password("111111");
        toast("支付密码错误");
        assertFalse(buy.isFinishing());

        order(buy);
        // The second order opens a new popup, so it is fetched as the latest one.
        payBy(latestPopup(), R.id.cb_ye);
        password("654321");
        AppTest.await(() -> buy.isFinishing());
        assertEquals("支付成功", AppTest.toast());

        BuyActivity again = openBuy(home, 3);                               // the lesson is now bought
        again.findViewById(R.id.btn_payed).performClick();
        // Paying for a lesson already bought gives a toast that differs from the payment success
        // by its trailing "!".
        toast("支付成功!");
    }

    @Test
    public void walletPayRefusals() {
        SingleActivity home = home(WALLET_PHONE);
        BuyActivity buy = openBuy(home, 4);                                 // 59.00, more than the wallet holds
        payBy(order(buy), R.id.cb_ye);
        password("654321");
        // A correct password is refused when the price is over the balance, and the screen stays
        // open.
        toast("余额不足");
        assertFalse(buy.isFinishing());

        SingleActivity other = home("13509090012");                         // no pay password set
        BuyActivity unset = openBuy(other, 4);
        payBy(order(unset), R.id.cb_ye);
        password("123456");
        // With no pay password set, entering one opens the web page for setting it.
        MyWebViewActivity page = AppTest.next(unset, MyWebViewActivity.class);
        assertTrue(page.getIntent().getStringExtra("url").endsWith("setSafepay"));
        assertTrue(AppTest.toast().contains("未设置支付密码"));
    }

    @Test
    public void buyCourseWithAlipayOrWechat() throws InterruptedException {
        SingleActivity home = home("13509090013");
        // No price had yet, the pay button orders nothing and the screen stays.
        System.setProperty(StubServer.FAIL_PROPERTY, "school.index/detail");
        BuyActivity.GoToBuyIt(home, 1);
        BuyActivity unpriced = AppTest.next(home, BuyActivity.class);
        try {
            // settle lets the failed detail request finish while the fail property is still set.
            AppTest.settle();
        } finally {
            System.clearProperty(StubServer.FAIL_PROPERTY);
        }
        unpriced.findViewById(R.id.btn_payed).performClick();
        AppTest.settle();
        // Tapping pay with no price loaded orders nothing, and the screen stays open.
        assertFalse(unpriced.isFinishing());

        BuyActivity buy = openBuy(home, 1);
        // Paying through the Alipay box ends in the failure toast, and the screen stays open.
        payBy(order(buy), R.id.cb_zfb);
        toast("支付失败!");
        assertFalse(buy.isFinishing());
        // Paying through the WeChat box asks the user to install and sign in to the client.
        payBy(order(buy), R.id.cb_wct);
        toast("请安装微信最新客户端并登录之后重试!");
    }

    @Test
    public void scanQrCode() {
        SingleActivity home = home("13509090014");
        // Granted ahead of time, so the scan tap goes straight to the scanner without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        View scan = home.findViewById(R.id.img_sys);
        // The test waits for the scan button to become visible before tapping it.
        AppTest.await(() -> scan.getVisibility() == View.VISIBLE);

        // the scanner stand-in reads nothing: nothing opens
        Intent scanner = scan(home);
        assertTrue(scanner.hasExtra("zxingConfig"));
        // The scanner screen is run itself; it ends with RESULT_CANCELED.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scanner).setup().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(capture).getResultCode());
        // The cancelled result is handed to the home screen by hand, and home then opens nothing.
        shadowOf(home).receiveResult(scanner, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());

        String url = "https://www.edu-portal.example/web/#/activities";
        // A result whose codedContent holds a web link opens that link in the app's web view
        // screen.
        shadowOf(home).receiveResult(scan(home), Activity.RESULT_OK, new Intent().putExtra("codedContent", url));
        assertEquals(url, AppTest.next(home, MyWebViewActivity.class).getIntent().getStringExtra("url"));
    }

    // ---- helpers -------------------------------------------------------------------------

    /** Signs in with the permissions the main screen asks for already granted; returns the main screen. */
    private static SingleActivity home(String phone) {
        // Granting these first keeps the main screen's permission requests from blocking the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SYSTEM_ALERT_WINDOW,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
        return AppTest.signIn(phone);
    }

    /** Taps the scan button; returns the scanner screen's intent, started for a result. */
    private static Intent scan(SingleActivity home) {
        home.findViewById(R.id.img_sys).performClick();
        // The scan tap starts the scanner for a result, and the scanner intent is checked by class
        // name.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), request.intent.getComponent().getClassName());
        // The same start also sits in the plain started-activity queue. It is removed there so a
        // later AppTest.next does not pick up the scanner.
        shadowOf(home).getNextStartedActivity();
        return request.intent;
    }

    /** Waits for the toast text. */
    private static void toast(String text) {
        try {
            AppTest.await(() -> text.equals(AppTest.toast()));
        } catch (AssertionError e) {
            // Rethrows with the toast actually shown, so a mismatch reads clearly.
            throw new AssertionError("toast \"" + AppTest.toast() + "\" instead of \"" + text + "\"", e);
        }
    }

    /** Waits until the screen shows text. */
    private static void shows(Activity screen, String text) {
        try {
            AppTest.await(() -> AppTest.texts(screen).contains(text));
        } catch (AssertionError e) {
            // On failure, the message lists every visible text on the screen.
            throw new AssertionError("no \"" + text + "\" in: " + AppTest.texts(screen), e);
        }
    }

    /** The row view at pos once the list has laid it out. */
    private static View row(RecyclerView list, int pos) {
        AppTest.await(() -> {
            list.scrollToPosition(pos);                                           // again: a list still filling drops the position
            return list.findViewHolderForAdapterPosition(pos) != null;
        });
        // This lookup runs after the wait has confirmed the holder exists, so it returns the
        // laid-out row.
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static ViewPager bannerPager(Activity home) {
        ViewGroup banner = home.findViewById(R.id.Shop_Home_Banner);
        // The banner's first child is its ViewPager, and a set adapter means the banner pages
        // exist.
        AppTest.await(() -> ((ViewPager) banner.getChildAt(0)).getAdapter() != null);
        return (ViewPager) banner.getChildAt(0);
    }

    /** The banner page at pos, swiped into view. */
    private static View bannerPage(Activity home, int pos) {
        ViewPager pager = bannerPager(home);
        pager.setCurrentItem(pos, false);
        final View[] page = new View[1];
        AppTest.await(() -> {
            // The page is set again on each poll in case it changed between polls.
            pager.setCurrentItem(pos, false);
            for (int i = 0; i < pager.getChildCount(); i++) {
                View child = pager.getChildAt(i);
                // Pages sit side by side, one pager width apart. At a width of 720, page 2 is the
                // child whose left is 1440. A zero width means the pager has not been laid out
                // yet.
                if (pager.getWidth() > 0 && child.getLeft() == pos * pager.getWidth()) page[0] = child;
            }
            return page[0] != null;
        });
        return page[0];
    }

    /** Pulls the home page down: SwipeRefreshLayout's refresh listener runs as after a pull. */
    private static void pullToRefresh(Activity home) throws Exception {
        SwipeRefreshLayout swit = home.findViewById(R.id.swit);
        // mListener is private, so it is read by reflection, and onRefresh is called as it would
        // be after a real pull.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Refreshing is set first, so the spinner state matches what a real pull shows while the
        // reload runs.
        swit.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swit)).onRefresh();
    }

    /** Taps a video lesson while its detail request fails: the loading dialog the tap opened closes. */
    private static void failedDetail(View tap) {
        // Waits until the latest dialog, the loading one opened by the tap, is no longer showing.
        AppTest.failing("school.index/detail", tap::performClick, () -> !ShadowDialog.getLatestDialog().isShowing());
    }


    /** Types word into the screen's search box and sends it from the keyboard. */
    private static void search(Activity screen, String word) {
        EditText box = screen.findViewById(R.id.et_research);
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    private static BuyActivity openBuy(Activity from, int lessonId) {
        BuyActivity.GoToBuyIt(from, lessonId);
        BuyActivity buy = AppTest.next(from, BuyActivity.class);
        // The title is awaited, so the lesson details, including the price, have arrived before an
        // order is placed.
        AppTest.await(() -> ((TextView) buy.findViewById(R.id.tv_b_title)).getText().length() > 0);
        return buy;
    }

    /** Taps the pay button; returns the payment popup that the order opens. */
    private static PopupWindow order(BuyActivity buy) {
        buy.findViewById(R.id.btn_payed).performClick();
        AppTest.await(() -> latestPopup() != null && latestPopup().isShowing());
        return latestPopup();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Ticks the pay method (unless it still is from the last time) and taps pay. */
    private static void payBy(PopupWindow pay, int box) {
        CheckBox method = pay.getContentView().findViewById(box);
        // The box is clicked only when it is unticked, because clicking a ticked box could untick
        // it.
        if (!method.isChecked()) method.performClick();
        pay.getContentView().findViewById(R.id.btn_e_pay).performClick();
    }

    private static void password(String digits) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.password)).setText(digits);
    }

    // ---- acting as users straight against the backend stand-in ---------------------------

    /** Signs phone in by SMS code as the app does; returns its user token. */
    private static String token(String phone) throws Exception {
        // Signs in with three calls, as the app does: fetch a session token, send an SMS code,
        // then log in with the returned ticket and the test_code the server reports.
        String session = call(null, "user/session", "{}").getAsJsonObject("result").get("session_token").getAsString();
        JsonObject sent = call(session, "sms/send", "{\"telephone\":\"" + phone + "\"}").getAsJsonObject("result");
        return call(session, "user/login", "{\"type\":\"sms\",\"telephone\":\"" + phone + "\",\"sms_ticket\":\""
                + sent.get("verify_ticket").getAsString() + "\",\"sms_code\":\"" + sent.get("test_code").getAsString() + "\"}")
                .getAsJsonObject("result").get("access_token").getAsString();
    }

    private static void comment(String token, int post, int times) throws Exception {
        for (int i = 0; i < times; i++) {
            // Each reply is numbered by the loop index, so the texts differ.
            call(token, "interact/interact/re_act", "{\"actid\":" + post + ",\"reid\":\"\",\"content\":\"真棒" + i + "\"}");
        }
    }

    private static JsonObject call(String ticket, String path, String json) throws Exception {
        // Every API call is a JSON POST to BASE plus /api/ plus the path.
        HttpURLConnection c = (HttpURLConnection) new URL(AppTest.BASE + "/api/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The token goes in the X-Ticket header; a null token sends none, as when fetching a
        // session.
        if (ticket != null) c.setRequestProperty("X-Ticket", ticket);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes Scanner return the whole body as a single token.
            JsonObject reply = new JsonParser().parse(s.useDelimiter("\\A").next()).getAsJsonObject();
            // Any error_code other than SUCCESS fails the test, with the path and the reply in the
            // message.
            assertEquals(path + ": " + reply, "SUCCESS", reply.get("error_code").getAsString());
            return reply;
        }
    }
}
