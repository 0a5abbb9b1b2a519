/*
 * Plays one video in an IjkPlayerView. initData reads the id from the launching Intent and hands a
 * fixed cover image and stream to inDate. inDate configures the player and registers a timer that
 * pauses playback once the position reaches a given second. The fullscreen button shows or hides
 * the buy button and a panel, flips a flag, then toggles the player's own layout. Volume keys,
 * back presses and configuration changes go to the player first. initView builds a share popup,
 * and onDestroy stops the timer, releases both players and cancels any pending request.
 */
package com.mirelor.chaoqijiaoyu.videoview;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;
import com.mirelor.bilibili.biliplayer.media.IjkPlayerView;
import com.mirelor.chaoqijiaoyu.util.SoftInputUtils;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.bean.Article;
import com.mirelor.chaoqijiaoyu.http.EasyHttpHead;
import com.mirelor.chaoqijiaoyu.http.HttpUtils;
import com.mirelor.chaoqijiaoyu.util.RxTimerUtil;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;
import com.mirelor.chaoqijiaoyu.util.ToastUtils;
import com.mirelor.chaoqijiaoyu.view.magic.MagicIndicator;
import com.mirelor.chaoqijiaoyu.view.popup.CommonPopupWindow;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * 确定播放一个视频的地址
 */
public class VideoActivity extends BaseActivity {
    private final static String TAG = "VideoActivity";
    private static final String VIDEO_URL =
            "http://flv2.bn.netease.com/videolib3/1611/28/GbgsL3639/SD/movie_index.m3u8";
    private static final String IMAGE_URL =
            "http://vimg2.ws.126.net/image/snapshot/2016/11/I/M/VC62HMUIM.jpg";
    private static final String VIDEO_HD_URL =
            "http://flv2.bn.netease.com/videolib3/1611/28/GbgsL3639/HD/movie_index.m3u8";
    private static final String title = "这是个跑马灯TextView，标题要足够长才会跑。-(゜ -゜)つロ 乾杯~";
    private static final int isTry = 0;
    private static final String url = "https://media-bucket.example/video/20190110/44851543d31e6fa0f6f86d7a59fb0093.mp4";

    private String[] arrays;
    /**
     * Course id from the "VIDEO_ID" extra; 0 when the extra is absent.
     */
    private int article_id;
    @BindView(R.id.ijk_video)
    IjkPlayerView playerView;
    @BindView(R.id.frame)
    FrameLayout frame;
    @BindView(R.id.tv_video_much)
    TextView tvVideoMuch;
    @BindView(R.id.tv_video_name)
    TextView tvVideoName;
    @BindView(R.id.tv_video_situation)
    TextView tvVideoSituation;
    @BindView(R.id.mas_gic)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp_videos)
    ViewPager viewPager;
    @BindView(R.id.btn_video_buy)
    Button btnVideoBuy;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.layout_main)
    RelativeLayout layoutMain;
    @BindView(R.id.jcvideoplayer)
    JCVideoPlayer videoView;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    @BindView(R.id.frm_slide)
    FrameLayout frmSlide;
    @BindView(R.id.ll_click)
    LinearLayout llClick;
    @BindView(R.id.fab)
    FloatingActionButton fab;
    private List<Fragment> fragments;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_the_editor)
    TextView tvTheEditor;
    @BindView(R.id.img_subtitle)
    ImageView imgSubtitle;
    @BindView(R.id.view_title)
    RelativeLayout viewTitle;
    @BindView(R.id.view_setfat)
    RelativeLayout viewSetfat;
    @BindView(R.id.tmr)
    TextView tmr;
    @BindView(R.id.rec_clickname)
    RecyclerView recClickname;

    /**
     * 全屏标示
     */
    private boolean isFullScreen = false;
    private boolean isShowing = false;
    private boolean isWifi;
    private Disposable mDisposable;
    /**
     * Pause latch for restart. 1 means the stop second may still pause playback, 15 means it
     * already has. Any tick with the position under 10 s sets it back to 1, so playing again from
     * the start re-arms it.
     */
    private int statue = 1;

    /**
     * Assigned in initPopup; the popup's own click handlers dismiss it through this field, so it
     * must be set before any share row can be tapped.
     */
    private CommonPopupWindow window;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Puts the id under "VIDEO_ID", the same key initData reads back.
     */
    public static void GoToVideo(Context context, int id) {
        context.startActivity(new Intent(context, VideoActivity.class).putExtra("VIDEO_ID", id));

    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initData() {
        article_id = getIntent().getIntExtra("VIDEO_ID", 0);
        setMargin(viewTitle);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Plays the fixed cover and stream. 60000 is above the 1000 threshold in inDate, so a skip
        // tip is set, and playback will pause at 85 s.
        inDate(IMAGE_URL, VIDEO_URL, 60000);

        // isTitleShow gets the flag's value before the flip. From the initial false, the first tap
        // hides viewSetfat and the buy button, and the next tap shows them again. They stay
        // matched to the player only while this flag and the player's own toggle stay in step.
        playerView.mIvFullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //同步
                isTitleShow(isFullScreen);
                isFullScreen = !isFullScreen;
                playerView._toggleFullScreen();
            }
        });

    }


    @Override
    protected void initView() {
        initPopup();
    }

    private void initPopup() {
        DisplayMetrics displayMetrics = new DisplayMetrics();//得到手机屏幕实际宽高
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The popup takes 40% of the screen height, e.g. 768 px on a 1920 px tall display.
        double height = displayMetrics.heightPixels;
        window = new CommonPopupWindow(this, R.layout.pop_window_share, ViewGroup.LayoutParams.MATCH_PARENT, (int) (height * 0.4)) {
            LinearLayout ll_pyq;
            LinearLayout ll_hy;

            // Finds the two share rows in the inflated layout; initEvent dereferences them, so
            // they must be found before listeners are attached.
            @Override
            protected void initView() {
                View view = getContentView();
                ll_pyq = view.findViewById(R.id.ll_pyq);
                ll_hy = view.findViewById(R.id.ll_hy);
            }

            @Override
            protected void initEvent() {
                // Each share row only shows a centred toast and closes the popup.
                ll_pyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtils.showToastCenter("分享到朋友圈");
                        window.getPopupWindow().dismiss();
                    }
                });
                ll_hy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtils.showToastCenter("分享给微信好友");
                        window.getPopupWindow().dismiss();
                    }
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();

                // On close, sets the activity window back to full opacity and clears
                // FLAG_DIM_BEHIND, so the screen behind is no longer dimmed.
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getWindow().setAttributes(lp);
                    }
                });
            }
        };
    }


    /**
     * Loads the cover into the player's thumbnail view, then configures the player with the fixed
     * title, danmaku on and quality level 2. Each call starts another pause timer at 85 s,
     * regardless of video_time.
     */
    private void inDate(String image, String video, int video_time) {

        Glide.with(this).load(image).into(playerView.mPlayerThumb);
        playerView.init()
                .setTitle(title)
                .enableDanmaku()
                .setVideoPath(video)
                .setMediaQuality(2);
        // Only values strictly above 1000 set a skip tip: 60000 does, 1000 or 800 do not.
        if (video_time > 1000) {
            playerView.setSkipTip(video_time);
        }

        restart(85);
    }

    /**
     * @param thumb    视频封面
     * @param url      视频路径
     * @param skipTime 快速跳转时间
     * @param title    视频标题
     * @param seek     播放到该秒数时暂停
     */
    private void VideoPlayerShow(String thumb, String url, int skipTime, final String title, int seek) {
        Glide.with(this).load(thumb).into(playerView.mPlayerThumb);
        playerView.init()
                .setTitle(title)
                .setVideoPath(url)
                .setMediaQuality(2);
        if (skipTime > 0) {
            playerView.setSkipTip(skipTime);
        }

        restart(seek);
    }


    /**
     * 读取接口数据
     *
     * @param id 课程 id
     */
    private void ForHttp(final int id) {
        Map<String, Object> map = new HashMap<>();
        map.put("lesson_id", id);

        map.put("time", TimeUtil.getNow());
        // The sign is computed over a map already holding lesson_id and time, and is added only
        // afterwards, so it is not part of its own input.
        map.put("sign", HttpUtils.mapToSign(map));
        JSONObject jsonObject = new JSONObject(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                jsonObject.toString());

        // Request headers are set up before the post is built.
        EasyHttpHead.init(this);
        EasyHttp.getInstance();
        disposable = EasyHttp.post("school.index/detail")
                .requestBody(body)
                .execute(new CallBackProxy<ApiResult<Article>, Article>(new SimpleCallBack<Article>() {
                    @Override
                    public void onError(ApiException e) {
                        Log.e("TAG", e.getMessage() + "/*/" + e.getCode());
                    }

                    @Override
                    public void onSuccess(Article mode) {
                        tvTitle.setText(mode.getCatalog_info().getHour_name());
                        inDate(mode.getLesson_info().getPicture(), mode.getCatalog_info().getUrl(), mode.getCatalog_info().getWatch_at());

                    }
                }) {
                });
    }


    /**
     * 切换视频并跳到指定时间点
     *
     * @param url 视频路径
     */
    private void changeVideo(String url, String videoTitle, int skip) {
        playerView.switchVideoPath(url);
        playerView.setTitle("");
        playerView.seekTo(skip);
        playerView.start();
    }

    /**
     * true shows viewSetfat and the buy button; false removes both from layout with GONE.
     */
    private void isTitleShow(boolean isFull) {
        if (isFull) {
            viewSetfat.setVisibility(View.VISIBLE);
            btnVideoBuy.setVisibility(View.VISIBLE);
        } else {
            viewSetfat.setVisibility(View.GONE);
            btnVideoBuy.setVisibility(View.GONE);
        }

    }

    /**
     * Read only by _isHideSoftInput; it starts false, so the keyboard shortcut in
     * dispatchTouchEvent stays off until it is set.
     */
    private boolean mIsFocus;
    /**
     * Handle of the request started in ForHttp, cancelled in onDestroy.
     */
    private Disposable disposable;

    /**
     * Every 950 ms, stores the Wi-Fi state in isWifi and truncates the player position from ms to
     * whole seconds. Because the period is under one second, each whole second is normally sampled
     * at least once.
     */
    private void restart(final int stopSecond) {


        RxTimerUtil.interval(950, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                isWifi = isWifiConnected(VideoActivity.this);
                int second = playerView.getCurPosition() / 1000;
                Log.e(TAG, "计时--读取数据 : " + second);
                // Example with stopSecond 85: at 85 400 ms, second is 85 and the latch is 1, so
                // playback pauses and a toast appears. A tick at 85 900 ms finds statue 15 and
                // does nothing.
                if (second == stopSecond && statue == 1) {
                    statue = 15;
                    playerView.pause();
                    showToast("time is game!");
                } else if (second < 10) {
                    statue = 1;
                }
            }
        });
    }

    /**
     * Shows str as a long toast.
     */
    private void showT(String str) {
        Toast toast = Toast.makeText(this, str, Toast.LENGTH_LONG);
        toast.show();
    }

    /**
     * 刷新生命周期
     */
    @Override
    protected void onResume() {
        super.onResume();
        // isShowing is cleared each time the activity returns to the foreground.
        isShowing = false;
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is stopped before the player is destroyed, because its callback reads the
        // player position.
        RxTimerUtil.cancel();

        // The player returns its last position in ms; it is logged in seconds.
        long pos = playerView.onDestroy();
        Log.e("IJKPlayerView", "视频销毁位置是 : " + pos / 1000);

        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // Cancels the ForHttp request if it is still running.
        EasyHttp.cancelSubscription(disposable);
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the player can adapt its layout to the new orientation.
        playerView.configurationChanged(newConfig);
    }


    /*
     * 音量键交给播放器处理
     * */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // true means the player consumed the key, so the activity does not handle it.
        if (playerView.handleVolumeKey(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // When the player reports it handled back, the activity stays open.
        if (playerView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /*
     * 输入框获得焦点时, 触摸屏幕收起软键盘
     * */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the keyboard is closed, the whole touch is consumed and never reaches the views
        // below.
        if (_isHideSoftInput(this.getCurrentFocus(), (int) ev.getX(), (int) ev.getY())) {
            _closeSoftInput();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void _closeSoftInput() {
        /**
         * 1. 隐藏软键盘
         * 2. 恢复播放器状态
         */
        SoftInputUtils.closeSoftInput(this);
        playerView.recoverFromEditVideo();
    }

    /**
     * true only when the focused view is an EditText and mIsFocus is set; x and y do not affect
     * the result.
     */
    private boolean _isHideSoftInput(View v, int x, int y) {
        if (v != null && (v instanceof EditText) && mIsFocus) {
            return true;
        }
        return false;
    }


}
