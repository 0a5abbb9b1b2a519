/*
 * Drives the app's interactive feed end to end under Robolectric. Each test signs a user in with
 * AppTest.signIn, opens the feed tab and acts on real views, then uses AppTest.await to poll until
 * server responses show up in the UI. Screens the app starts are built by open, which records
 * their controllers in opened so that tearDown can close them after AppTest.settle. Posts are made
 * through the release screen, with picker results faked through shadowOf(...).receiveResult.
 * Results are checked on screen, in the feed fragment's own post list and, for uploads, by
 * fetching the stored URL over HTTP.
 */
package com.mirelor.chaoqijiaoyu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import com.mirelor.chaoqijiaoyu.audio.AudioRecorderButton;
import com.mirelor.chaoqijiaoyu.bean.MyInformation;
import com.mirelor.chaoqijiaoyu.bean.Persional;
import com.mirelor.chaoqijiaoyu.manager.MediaManager;
import com.mirelor.chaoqijiaoyu.newbean.NInformation;
import com.mirelor.chaoqijiaoyu.newbean.RqGetSession;
import com.mirelor.chaoqijiaoyu.newbean.RqPersional;
import com.mirelor.chaoqijiaoyu.qzone.RealQzoneActivity;
import com.mirelor.chaoqijiaoyu.retrofit.HttpEngine;
import com.mirelor.chaoqijiaoyu.retrofit.RetrofitService;
import com.mirelor.chaoqijiaoyu.server.DownLoadService;
import com.mirelor.chaoqijiaoyu.ui.activity.CircledetailActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.NewMsgActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.ReleaseActivity;
import com.mirelor.chaoqijiaoyu.ui.fragment.InteractiveFragment;
import com.mirelor.chaoqijiaoyu.util.SPUtil;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;
import com.mirelor.chaoqijiaoyu.videoview.SmallVideoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The interactive tab and what it opens: feed, likes, voice, post detail, publishing, background
 * and feed video, driven from sign-in through the app's own screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractiveTest {
    static {
        // The backend stand-in starts before the app reads its address.
        assertTrue(AppTest.BASE.startsWith("http"));
    }

    /**
     * The Robolectric application, used to grant permissions and to reach the clipboard, the cache
     * directory and bound service connections.
     */
    private Application app;
    /** Screens opened here; closed after each test so that they take no bus events in later ones. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        // Re-read for every test because Robolectric gives each test a fresh application.
        app = RuntimeEnvironment.getApplication();
        // Every sound and video the app opens plays for one second of looper time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The main screen asks for these when they are missing.
        shadowOf(app).grantPermissions(Manifest.permission.SYSTEM_ALERT_WINDOW,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE);
        // The login screen asks for a session as it opens and its code request needs one: have one
        // ready, however late the screen's own answer comes.
        RetrofitService.getInstance().getUserSession(new RqGetSession());
        // The session arrives through an asynchronous callback, so this waits until SPUtil holds a
        // non-empty session before any test signs in.
        AppTest.await(() -> !TextUtils.isEmpty(SPUtil.getSession()));
    }

    @After
    public void tearDown() throws InterruptedException {
        // Lets pending work finish first, so that no screen is torn down in the middle of a
        // request it started.
        AppTest.settle();
        // Closes screens in the order open recorded them, including any screen a test already
        // closed itself and removed from the list.
        for (ActivityController<?> c : opened) {
            // Follows the Android lifecycle order, so the screens' onPause, onStop and onDestroy
            // code runs as it would on a device.
            c.pause().stop().destroy();
        }
        AppTest.settle();                                                 // what closing sent
    }

    @Test
    public void feed() {
        // A fresh random user, so that this test's name and posts do not mix with those of other
        // runs.
        String phone = newPhone();
        SingleActivity main = AppTest.signIn(phone);
        InteractiveFragment f = openFeed(main);
        // The header shows the prefix followed by the last four digits of the 11-digit phone:
        // substring(7) of 13612345678 is 5678.
        assertEquals("用户" + phone.substring(7), ((TextView) f.getView().findViewById(R.id.tv_name)).getText().toString());
        // Makes the three post texts unique to this run, so the top-card check cannot match an
        // older post.
        String stamp = "" + System.nanoTime();
        for (int i = 1; i <= 3; i++) {
            publishText(main, f, "第" + i + "条 " + stamp);
        }
        RecyclerView rv = list(f);
        // Each publish reloaded page 1: the newest post is on top and the page holds six.
        assertEquals("第3条 " + stamp, text(rv.getChildAt(0)));
        // Six is the page size, the same page_size that feedPage sends, so page 1 fills completely
        // once the three new posts are in.
        assertEquals(6, rv.getAdapter().getItemCount());
        assertEquals(View.GONE, f.getView().findViewById(R.id.ll_nulls).getVisibility());

        // Page 2 appends, a pull to refresh replaces with page 1 again.
        srf(f).autoLoadMore();
        // Load more is asynchronous; the count grows past six only once page 2 is appended.
        AppTest.await(() -> rv.getAdapter().getItemCount() > 6);
        assertEquals("第3条 " + stamp, text(rv.getChildAt(0)));
        // Records the first post of page 2, so that the retry below can prove it fetched page 2
        // again rather than page 3.
        int seventh = posts(f).get(6).getId();
        srf(f).autoRefresh();
        // A refresh replaces the list instead of appending to it, so the count falls back to
        // exactly one page.
        AppTest.await(() -> rv.getAdapter().getItemCount() == 6);

        // A failed load more stops its indicator, and the next one asks for page 2 again.
        AppTest.failedLoadMore(srf(f), "interact/interact/index");
        // A true return shows that the layout started a new load, which it can do only once the
        // failed load's indicator has stopped.
        assertTrue(srf(f).autoLoadMore());
        AppTest.await(() -> rv.getAdapter().getItemCount() > 6);
        // The same id at index 6 shows that the page counter did not move past the failed page.
        assertEquals(seventh, posts(f).get(6).getId());

        // Posts of each kind show their own block.
        assertTrue(card(f, c -> visible(c, R.id.rl_audio)) != null);
        assertTrue(card(f, c -> visible(c, R.id.rl_video_show)) != null);
        assertTrue(card(f, c -> visible(c, R.id.rc_cir_album)) != null);
    }

    @Test
    public void likePost() {
        SingleActivity main = AppTest.signIn(newPhone());
        InteractiveFragment f = openFeed(main);
        // The newest post, which the like and both reloads below follow by its text.
        View card = list(f).getChildAt(0);
        String text = text(card);
        card.findViewById(R.id.cb_cir_like).performClick();
        AppTest.await(() -> "点赞成功".equals(AppTest.toast()));
        srf(f).autoRefresh();
        // Checks both the like and the text, so a newer post that lands on top after the refresh
        // cannot satisfy the wait.
        AppTest.await(() -> ((CheckBox) list(f).getChildAt(0).findViewById(R.id.cb_cir_like)).isChecked()
                && text.equals(text(list(f).getChildAt(0))));

        // The detail shows the like; liking again there takes it back, which the feed shows on reload.
        list(f).getChildAt(0).performClick();
        // open waits for the detail screen's intent and builds that screen from it.
        CircledetailActivity detail = open(main, CircledetailActivity.class);
        CheckBox like = detail.findViewById(R.id.cb_cir_like);
        // Waits for the detail to load the post before reading its like state, which is only set
        // from the loaded data.
        AppTest.await(() -> text.equals(((TextView) detail.findViewById(R.id.tv_cir_msg)).getText().toString()));
        assertTrue(like.isChecked());
        like.performClick();
        AppTest.await(() -> "已取消点赞".equals(AppTest.toast()));
        srf(f).autoRefresh();
        // The unlike made on the detail screen must reach the server for the reloaded feed to show
        // it unchecked.
        AppTest.await(() -> !((CheckBox) list(f).getChildAt(0).findViewById(R.id.cb_cir_like)).isChecked());
    }

    @Test
    public void playVoice() throws Exception {
        SingleActivity main = AppTest.signIn(newPhone());
        InteractiveFragment f = openFeed(main);
        // Loads further pages until a card with a voice block is found.
        View card = card(f, c -> visible(c, R.id.rl_audio));
        card.findViewById(R.id.rl_audio).performClick();
        // Tapping the voice block shows a dialog while the clip plays.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // MediaManager keeps its player in a static field, which the test reads by reflection.
        MediaPlayer player = mediaManagerPlayer();
        String url = feedPost(f, card).getContent().getAudio().get(0).getUrl();
        // The player was given the URL of the post's first audio item.
        assertEquals(DataSource.toDataSource(url), shadowOf(player).getDataSource());
        AppTest.await(player::isPlaying);
        // The dialog closes once the clip ends, after the one-second duration that setUp gives
        // every source.
        AppTest.await(() -> !dialog.isShowing());
    }

    @Test
    public void postDetail() {
        String author = newPhone();
        String postText = "详情 " + System.nanoTime();
        SingleActivity main = AppTest.signIn(author);
        publishText(main, openFeed(main), postText);

        // Another user opens the post from the feed, copies its text, comments and answers that comment.
        SingleActivity other = AppTest.signIn(newPhone());
        InteractiveFragment f = openFeed(other);
        card(f, c -> postText.equals(text(c))).performClick();
        CircledetailActivity detail = open(other, CircledetailActivity.class);
        TextView msg = detail.findViewById(R.id.tv_cir_msg);
        AppTest.await(() -> postText.equals(msg.getText().toString()));
        // The detail shows the author's name in the same prefix-plus-last-four-digits form as the
        // feed header.
        assertTrue(AppTest.texts(detail).contains("用户" + author.substring(7)));
        msg.performLongClick();
        // A long click on the post text puts that text on the system clipboard.
        assertEquals(postText, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        // A false return shows the detail screen does not consume the volume key, so the system
        // still handles it.
        assertFalse(detail.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));

        // Opens the comment input bar.
        detail.findViewById(R.id.img_cir_pl).performClick();
        ((EditText) detail.findViewById(R.id.et_input_pl)).setText("写得真好");
        detail.findViewById(R.id.btn_return_comm).performClick();
        RecyclerView replies = detail.findViewById(R.id.rec_replies);
        // One reply row appears once the comment is saved and the list is reloaded.
        AppTest.await(() -> AppTest.texts(detail).contains("写得真好") && replies.getChildCount() == 1);

        // Tapping reply on the first comment shows the input bar again, this time to answer that
        // comment.
        replies.getChildAt(0).findViewById(R.id.tv_reply_to).performClick();
        AppTest.await(() -> detail.findViewById(R.id.rl_comments).getVisibility() == View.VISIBLE);
        ((EditText) detail.findViewById(R.id.et_input_pl)).setText("再补充一句");
        detail.findViewById(R.id.btn_return_comm).performClick();
        // The answer becomes a second row, so the list shows the comment and the answer as
        // separate rows.
        AppTest.await(() -> AppTest.texts(detail).contains("再补充一句") && replies.getChildCount() == 2);

        // The author gets a comment message that opens the same post with its replies.
        SingleActivity back = AppTest.signIn(author);
        // Signing back in as the author; this control opens the message list.
        back.findViewById(R.id.rl_ts).performClick();
        NewMsgActivity messages = open(back, NewMsgActivity.class);
        RecyclerView rows = messages.findViewById(R.id.rec_mess);
        AppTest.await(() -> rows.getChildCount() > 0);
        // The newest message is the comment notice, and it opens the detail screen from the
        // message screen.
        rows.getChildAt(0).findViewById(R.id.rl_item_msg).performClick();
        CircledetailActivity fromMessage = open(messages, CircledetailActivity.class);
        // The detail opened from the message shows the post text together with both replies.
        AppTest.await(() -> AppTest.texts(fromMessage).contains(postText)
                && AppTest.texts(fromMessage).contains("写得真好") && AppTest.texts(fromMessage).contains("再补充一句"));
    }

    @Test
    public void publishText() {
        SingleActivity main = AppTest.signIn(newPhone());
        InteractiveFragment f = openFeed(main);
        // The choose_text row of the publish popup opens a text-only release screen.
        ReleaseActivity release = openRelease(main, f, R.id.choose_text);
        // No text: the app's message, and nothing is sent.
        release.findViewById(R.id.tv_subtitle).performClick();
        assertEquals("请发布内容!", AppTest.toast());
        // The screen stays open after the empty-text toast, which shows that nothing was
        // submitted.
        assertFalse(release.isFinishing());

        String text = "只有文字 " + System.nanoTime();
        ((EditText) release.findViewById(R.id.et_tempurtatel)).setText(text);
        release.findViewById(R.id.tv_subtitle).performClick();
        AppTest.await(release::isFinishing);
        assertEquals("发布成功", AppTest.toast());
        // The release screen finishes and the feed reloads with the new post on top.
        AppTest.await(() -> text.equals(text(list(f).getChildAt(0))));
        // The feed records a post with text only as type 1.
        assertEquals(1, feedPost(f, list(f).getChildAt(0)).getType());
    }

    @Test
    public void publishVoice() throws Exception {
        // Granted here only, since just the voice screen needs it.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SingleActivity main = AppTest.signIn(newPhone());
        InteractiveFragment f = openFeed(main);
        ReleaseActivity release = openRelease(main, f, R.id.choose_audio);
        release.findViewById(R.id.radio_click).performClick();
        // The record button lives in the popup that the voice control opens.
        AudioRecorderButton button = latestPopup().getContentView().findViewById(R.id.audio_click);
        File sound = newFile("voice.m4a", "voice");
        // Calls the button's private listener as if a recording of 3.6 seconds had finished; the
        // label shows 3, so the seconds are cut, not rounded.
        recorderListener(button).onFinish(3.6f, sound.getPath());
        assertEquals("3″", ((TextView) release.findViewById(R.id.tv_voice_sec)).getText().toString());

        String text = "语音 " + System.nanoTime();
        ((EditText) release.findViewById(R.id.et_tempurtatel)).setText(text);
        release.findViewById(R.id.tv_subtitle).performClick();
        AppTest.await(release::isFinishing);
        AppTest.await(() -> text.equals(text(list(f).getChildAt(0))));
        MyInformation.Audio audio = feedPost(f, list(f).getChildAt(0)).getContent().getAudio().get(0);
        // The stored length is the same whole number of seconds as the label.
        assertEquals(3, audio.getLenth());
        // The uploaded file holds exactly the bytes written by newFile.
        assertEquals("voice", fetch(audio.getUrl()));

        // A second voice screen without a recording sends the text alone.
        ReleaseActivity again = openRelease(main, f, R.id.choose_audio);
        String plain = "没有录音 " + System.nanoTime();
        ((EditText) again.findViewById(R.id.et_tempurtatel)).setText(plain);
        again.findViewById(R.id.tv_subtitle).performClick();
        AppTest.await(again::isFinishing);
        AppTest.await(() -> plain.equals(text(list(f).getChildAt(0))));
        // Without a recording the post is stored as type 1, the same as a text post.
        assertEquals(1, feedPost(f, list(f).getChildAt(0)).getType());
    }

    @Test
    public void publishPictures() throws Exception {
        SingleActivity main = AppTest.signIn(newPhone());
        InteractiveFragment f = openFeed(main);
        ReleaseActivity release = openRelease(main, f, R.id.choose_album);
        File[] pictures = {newFile("a.png", "picture-a"), newFile("b.png", "picture-b"), newFile("c.png", "picture-c")};
        // In this popup the choose_text row opens the photo picker; three files come back in one
        // result.
        pick(release, R.id.choose_text, pictures);
        // Three pictures plus the add cell at the end, which the next tap opens.
        assertEquals(4, grid(release).getAdapter().getItemCount());
        // The video picker opened and cancelled, the photos stay a photo post.
        grid(release).getChildAt(3).performClick();
        latestPopup().getContentView().findViewById(R.id.choose_album).performClick();
        // Cancelling the video picker must leave the three picked photos in place.
        shadowOf(release).receiveResult(shadowOf(release).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);

        String text = "三张图 " + System.nanoTime();
        ((EditText) release.findViewById(R.id.et_tempurtatel)).setText(text);
        release.findViewById(R.id.tv_subtitle).performClick();
        AppTest.await(release::isFinishing);
        AppTest.await(() -> text.equals(text(list(f).getChildAt(0))));
        MyInformation.TotalContent post = feedPost(f, list(f).getChildAt(0));
        // A picture post is type 4, and its images keep the order in which they were picked.
        assertEquals(4, post.getType());
        assertEquals(3, post.getContent().getImg().size());
        assertEquals("picture-a", fetch(post.getContent().getImg().get(0)));
        assertEquals("picture-c", fetch(post.getContent().getImg().get(2)));
    }

    @Test
    public void publishAfterFailedUpload() throws Exception {
        SingleActivity main = AppTest.signIn(newPhone());
        InteractiveFragment f = openFeed(main);
        ReleaseActivity release = openRelease(main, f, R.id.choose_album);
        File a = newFile("a.png", "picture-a");
        File b = newFile("b.png", "picture-b");
        pick(release, R.id.choose_text, a, b);
        String text = "重试 " + System.nanoTime();
        ((EditText) release.findViewById(R.id.et_tempurtatel)).setText(text);

        // No storage credentials, then one picture gone when it is uploaded: each time the app says
        // so, its dialog closes and nothing is posted (the screen takes one try per five seconds).
        AppTest.failing("file/sts", release.findViewById(R.id.tv_subtitle)::performClick,
                () -> AppTest.toastsSaying("上传失败,重新尝试") == 1 && !ShadowDialog.getLatestDialog().isShowing());
        long refused = System.currentTimeMillis();
        // The screen ignores taps that come within five seconds of the previous one, so the test
        // waits past that before the next try.
        AppTest.await(() -> System.currentTimeMillis() - refused > 5000);
        // Removes the second picture, so that its upload fails while reading the file even though
        // credentials now come back.
        assertTrue(b.delete());
        release.findViewById(R.id.tv_subtitle).performClick();
        long tapped = System.currentTimeMillis();
        // The second failure gives the same toast, so exactly two have been seen by now.
        AppTest.await(() -> AppTest.toastsSaying("上传失败,重新尝试") == 2);
        assertFalse(release.isFinishing());

        // Once it is back, a second try (the screen takes one per five seconds) posts both pictures once.
        Files.write(b.toPath(), "picture-b".getBytes(StandardCharsets.UTF_8));
        AppTest.await(() -> System.currentTimeMillis() - tapped > 5000);
        release.findViewById(R.id.tv_subtitle).performClick();
        AppTest.await(release::isFinishing);
        AppTest.await(() -> text.equals(text(list(f).getChildAt(0))));
        List<String> img = feedPost(f, list(f).getChildAt(0)).getContent().getImg();
        // Exactly two images show that the failed tries left no duplicates in the post.
        assertEquals(2, img.size());
        assertEquals("picture-b", fetch(img.get(1)));
    }

    @Test
    public void publishVideo() throws Exception {
        SingleActivity main = AppTest.signIn(newPhone());
        InteractiveFragment f = openFeed(main);
        ReleaseActivity release = openRelease(main, f, R.id.choose_album);
        File video = newFile("clip.mp4", "video-bytes");
        // Registers a duration of 4000 ms for the file's data source, so the app's metadata read
        // finds a length for the clip.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.getPath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        pick(release, R.id.choose_album, video);
        // One cell only: the picked video and no add cell.
        assertEquals(1, grid(release).getAdapter().getItemCount());

        // Deleting the picked video empties the grid; it is then picked again.
        RecyclerView grid = grid(release);
        ((ViewGroup) grid.getChildAt(0)).getChildAt(2).performClick();
        // After the delete, the single cell shows the add mark again (its second child becomes
        // visible).
        AppTest.await(() -> grid.getAdapter().getItemCount() == 1 && grid.getChildCount() == 1
                && ((ViewGroup) grid.getChildAt(0)).getChildAt(1).getVisibility() == View.VISIBLE);
        pick(release, R.id.choose_album, video);

        String text = "一段视频 " + System.nanoTime();
        ((EditText) release.findViewById(R.id.et_tempurtatel)).setText(text);
        release.findViewById(R.id.tv_subtitle).performClick();
        AppTest.await(release::isFinishing);
        AppTest.await(() -> text.equals(text(list(f).getChildAt(0))));
        MyInformation.TotalContent post = feedPost(f, list(f).getChildAt(0));
        // A video post is type 3, and its card shows the video block.
        assertEquals(3, post.getType());
        assertEquals("video-bytes", fetch(post.getContent().getVideo().get(0).getUrl()));
        assertTrue(visible(list(f).getChildAt(0), R.id.rl_video_show));
    }

    @Test
    public void changeBackground() throws Exception {
        SingleActivity main = AppTest.signIn("13800138000");
        InteractiveFragment f = openFeed(main);
        // The age is recorded to check that changing the background leaves the rest of the profile
        // as it was.
        String age = profile().getAge();
        String before = feedPage().getMyinfo().getBackimg();
        f.getView().findViewById(R.id.img_int_background).performClick();
        latestPopup().getContentView().findViewById(R.id.choose_album).performClick();
        // The background's album row starts an image picker for a result on the main screen.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        File picture = newFile("bg.png", "new-background");
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // A one-element array carries the value out of the lambda for the assert after the wait.
        String[] backimg = new String[1];
        AppTest.await(() -> {
            backimg[0] = feedPage().getMyinfo().getBackimg();
            // Polls the feed page until the profile's background URL differs from the one read
            // before.
            return !backimg[0].equals(before);
        });
        // The new URL serves the picked file's bytes.
        assertEquals("new-background", fetch(backimg[0]));
        assertEquals(age, profile().getAge());

        // when no upload key can be had, the upload's dialog still closes
        Dialog[] uploading = new Dialog[1];
        // Repeats the pick while the credential request fails.
        AppTest.failing("file/sts", () -> {
            f.getView().findViewById(R.id.img_int_background).performClick();
            latestPopup().getContentView().findViewById(R.id.choose_album).performClick();
            Intent again = shadowOf(main).getNextStartedActivityForResult().intent;
            shadowOf(main).receiveResult(again, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            // Captures the upload's progress dialog right after the result is delivered, so the
            // wait can check that it closed.
            uploading[0] = ShadowDialog.getLatestDialog();
        }, () -> !uploading[0].isShowing());
    }

    @Test
    public void feedVideo() throws Exception {
        // Makes bindService for the download service return the binder of a real service instance,
        // so the player screen can bind to it.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, DownLoadService.class),
                new ComponentName(app, DownLoadService.class), Robolectric.setupService(DownLoadService.class).onBind(null));
        SingleActivity main = AppTest.signIn(newPhone());
        InteractiveFragment f = openFeed(main);

        // The picture grid opens the pictures at the tapped one.
        View pictures = card(f, c -> visible(c, R.id.rc_cir_album) && ((RecyclerView) c.findViewById(R.id.rc_cir_album)).getChildCount() > 1);
        ((RecyclerView) pictures.findViewById(R.id.rc_cir_album)).getChildAt(1).findViewById(R.id.img_alb_pic).performClick();
        RealQzoneActivity gallery = open(main, RealQzoneActivity.class);
        // The pager opens at the tapped picture: index 1 for the second cell.
        assertEquals(1, ((ViewPager) gallery.findViewById(R.id.vp_real_qzone)).getCurrentItem());
        // The post's detail shows the same pictures.
        int count = feedPost(f, pictures).getContent().getImg().size();
        pictures.performClick();
        CircledetailActivity detail = open(main, CircledetailActivity.class);
        RecyclerView album = detail.findViewById(R.id.rc_cir_album);
        // The detail grid shows at most nine pictures: with twelve it shows nine, with three it
        // shows three.
        AppTest.await(() -> album.getVisibility() == View.VISIBLE && album.getChildCount() == Math.min(count, 9));

        // A video post plays, and saves through the download service.
        View card = card(f, c -> visible(c, R.id.rl_video_show));
        String url = feedPost(f, card).getContent().getVideo().get(0).getUrl();
        card.findViewById(R.id.img_video_play).performClick();
        SmallVideoActivity player = open(main, SmallVideoActivity.class);
        // The VideoView sits somewhere inside the player layout, so find walks the tree for it.
        VideoView videoView = find(player.findViewById(R.id.jiecaovideo), VideoView.class);
        // The play control is found by its label text, not by an id.
        find(player.findViewById(R.id.jiecaovideo), "播放").performClick();
        assertEquals(url, shadowOf(videoView).getVideoPath());

        player.findViewById(R.id.tv_download).performClick();
        // The download asks for confirmation first, in an AlertDialog.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTest.await(() -> AppTest.toast().startsWith("下载完成"));
        // The toast ends with the saved path after a fixed prefix; cutting that prefix off leaves
        // the file path.
        File saved = new File(AppTest.toast().substring("下载完成,已保存到".length()));
        // The saved file holds the same bytes as the video URL.
        assertEquals(fetch(url), new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));

        int bound = shadowOf(app).getBoundServiceConnections().size();
        // Closes only the player screen, which was the last one opened, and takes it out of the
        // list so tearDown does not close it a second time.
        opened.remove(opened.size() - 1).pause().stop().destroy();             // the player closes
        // Closing the player removes exactly one bound service connection.
        assertEquals("the download service is let go", bound - 1, shadowOf(app).getBoundServiceConnections().size());
    }

    // ---- helpers -------------------------------------------------------------------------

    /** Like AppTest.next, keeping the screen's controller to close it after the test. */
    private <T extends Activity> T open(Activity from, Class<T> type) {
        // A one-element array lets the polling lambda hand the found intent back out.
        Intent[] next = new Intent[1];
        // The app may start the screen only after a callback, so this polls until an intent has
        // been started.
        AppTest.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        // setup takes the screen through create, start and resume with the app's own intent
        // extras.
        ActivityController<T> c = Robolectric.buildActivity(type, next[0]).setup();
        opened.add(c);
        return c.get();
    }

    private static String newPhone() {
        // Pads to eight digits, so the number always has 11 digits: nextInt 42 gives 13600000042.
        return "136" + String.format("%08d", new Random().nextInt(100000000));
    }

    /** Taps the interactive tab and waits for the first page of the feed. */
    private static InteractiveFragment openFeed(SingleActivity main) {
        // ll_2 is the bottom bar's interactive tab.
        main.findViewById(R.id.ll_2).performClick();
        InteractiveFragment[] found = new InteractiveFragment[1];
        AppTest.await(() -> {
            for (Fragment x : main.getSupportFragmentManager().getFragments()) {
                if (x instanceof InteractiveFragment) found[0] = (InteractiveFragment) x;
            }
            RecyclerView rv = list(found[0]);
            // Waits until every item has a child view, so tests can take list children by
            // position.
            return rv.getAdapter().getItemCount() > 0 && rv.getChildCount() == rv.getAdapter().getItemCount();
        });
        return found[0];
    }

    private static RecyclerView list(InteractiveFragment f) {
        return f.getView().findViewById(R.id.rec_mqzone);
    }

    /** The feed's posts, as its list holds them. */
    private static List<MyInformation.TotalContent> posts(InteractiveFragment f) {
        // Reads the fragment's private actlists field, the same list that feeds the adapter.
        return ReflectionHelpers.getField(f, "actlists");
    }

    private static SmartRefreshLayout srf(InteractiveFragment f) {
        return f.getView().findViewById(R.id.srf);
    }

    private static String text(View card) {
        return ((TextView) card.findViewById(R.id.tv_cir_msg)).getText().toString();
    }

    private static boolean visible(View card, int id) {
        return card.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The first card that matches, loading further pages until one does. */
    private static View card(InteractiveFragment f, Predicate<View> match) {
        RecyclerView rv = list(f);
        // Gives up after twenty loads more with an AssertionError if no card matches.
        for (int page = 0; page < 20; page++) {
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (match.test(rv.getChildAt(i))) return rv.getChildAt(i);
            }
            // Counts items before the load, so the wait can tell when new ones have been appended.
            int count = rv.getAdapter().getItemCount();
            srf(f).autoLoadMore();
            // Also waits for the new items to be laid out, so the next pass checks every card.
            AppTest.await(() -> rv.getAdapter().getItemCount() > count && rv.getChildCount() == rv.getAdapter().getItemCount());
        }
        throw new AssertionError("no such post in the feed");
    }

    /** The post a card shows, as the feed's list holds it. */
    private static MyInformation.TotalContent feedPost(InteractiveFragment f, View card) {
        // Maps the card to its adapter position, which is its index in actlists.
        return posts(f).get(list(f).getChildAdapterPosition(card));
    }

    private ReleaseActivity openRelease(SingleActivity main, InteractiveFragment f, int row) {
        // The title bar's publish control opens the popup of post kinds.
        f.getView().findViewById(R.id.img_subtitle).performClick();
        latestPopup().getContentView().findViewById(row).performClick();
        return open(main, ReleaseActivity.class);
    }

    private void publishText(SingleActivity main, InteractiveFragment f, String text) {
        ReleaseActivity release = openRelease(main, f, R.id.choose_text);
        ((EditText) release.findViewById(R.id.et_tempurtatel)).setText(text);
        release.findViewById(R.id.tv_subtitle).performClick();
        AppTest.await(release::isFinishing);
        // Publishing is only complete once the feed has reloaded with this text on top.
        AppTest.await(() -> text.equals(text(list(f).getChildAt(0))));
    }

    private static RecyclerView grid(ReleaseActivity release) {
        return release.findViewById(R.id.albums);
    }

    /** Opens the picker from the grid's add cell (row: photos or video) and picks the files there. */
    private static void pick(ReleaseActivity release, int row, File... files) {
        RecyclerView grid = grid(release);
        // Waits until every cell is laid out, so the last child really is the add cell.
        AppTest.await(() -> grid.getChildCount() == grid.getAdapter().getItemCount());
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        latestPopup().getContentView().findViewById(row).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(release).getNextStartedActivityForResult();
        Intent result = new Intent();
        // files must hold at least one file; the first one starts the clip and the rest are added
        // as more items.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        result.setClipData(clip);
        // Delivers the picked URIs as the picker's result to the release screen.
        shadowOf(release).receiveResult(picker.intent, Activity.RESULT_OK, result);
        // The first cell then shows a picked file instead of the add mark.
        AppTest.await(() -> grid.getChildCount() == grid.getAdapter().getItemCount()
                && ((ViewGroup) grid.getChildAt(0)).getChildAt(1).getVisibility() == View.GONE);
    }

    private static PopupWindow latestPopup() {
        // Robolectric keeps track of the most recently shown popup window, which every popup
        // helper here relies on.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private File newFile(String name, String content) throws IOException {
        // A new directory for each call lets the same file name be used more than once in a test.
        File dir = new File(app.getCacheDir(), "test-" + System.nanoTime());
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    private static AudioRecorderButton.AudioFinishRecorderListener recorderListener(AudioRecorderButton button) throws Exception {
        // mListener is private, so it is read by reflection.
        Field field = AudioRecorderButton.class.getDeclaredField("mListener");
        field.setAccessible(true);
        return (AudioRecorderButton.AudioFinishRecorderListener) field.get(button);
    }

    private static MediaPlayer mediaManagerPlayer() throws Exception {
        Field field = MediaManager.class.getDeclaredField("mMediaPlayer");
        field.setAccessible(true);
        // The field is static, so it is read with a null instance.
        return (MediaPlayer) field.get(null);
    }

    /** What object storage serves at url. */
    private static String fetch(String url) throws IOException {
        // A plain HTTP GET with a new client for each call; any code other than 200 fails the
        // test.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            return response.body().string();
        }
    }

    /** Page 1 of the feed, read through the app's own request. */
    private static MyInformation feedPage() {
        // The same parameters the feed sends for page 1: page 1, page size 6 and the current time.
        Map<String, Object> map = new HashMap<>();
        map.put("page", "1");
        map.put("page_size", "6");
        map.put("time", TimeUtil.getNow());
        Object[] out = new Object[1];
        RetrofitService.getInstance().ApiInteractiveList(map, listener(out));
        AppTest.await(() -> out[0] != null);
        // Blocks until the listener has stored the response, then unwraps its result.
        return ((NInformation) out[0]).getResult();
    }

    /** The signed-in user's profile, read through the app's own request. */
    private static Persional profile() {
        Map<String, Object> map = new HashMap<>();
        map.put("time", TimeUtil.getNow());
        Object[] out = new Object[1];
        RetrofitService.getInstance().ApiGetMineMsg(map, listener(out));
        AppTest.await(() -> out[0] != null);
        return ((RqPersional) out[0]).getResult();
    }

    /**
     * Only onReceivedData stores a value, so out[0] stays null until data arrives and the caller's
     * await keeps polling.
     */
    private static HttpEngine.DataListener listener(Object[] out) {
        return new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int apiId, Object data, int associateData) {
                out[0] = data;
            }

            @Override
            public void onRequestStart(int apiId) {
            }

            @Override
            public void onRequestEnd(int apiId) {
            }
        };
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Depth first, in child order, returning the first view of the type; null if there is
        // none.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View find(View root, String text) {
        // Matches only the exact full text of a TextView; null if nothing matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
