/*
 * Plays one lesson's video or audio in an IjkPlayerView and shows, below it, either a paged
 * catalog of the lesson's sections or an HTML details page. initData reads the lesson details from
 * an Intent extra. initView then starts the share, catalog and details requests and gives the
 * player the section URL, the resume position and the game times. A repeating RxTimerUtil tick
 * compares the playback second with each game time; on a match it pauses and opens DialogActivity
 * with that game's URL. Choosing a catalog row posts the progress of the section being left, then
 * switches the path, ids, game times and seek-bar ticks; onDestroy posts the final progress.
 */
package com.mirelor.chaoqijiaoyu.videoview;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.coorchice.library.SuperTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.mirelor.bilibili.biliplayer.media.IjkPlayerView;
import com.mirelor.chaoqijiaoyu.util.SoftInputUtils;
import com.mirelor.bilibili.biliplayer.widgets.TickSeekBar;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.adapter.ThreetabAdapter;
import com.mirelor.chaoqijiaoyu.adapter.VideoBuyAdapter;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.base.LoadMoreWrapper;
import com.mirelor.chaoqijiaoyu.bean.RqClassDetels;
import com.mirelor.chaoqijiaoyu.bean.RqUtl;
import com.mirelor.chaoqijiaoyu.http.HttpUtils;
import com.mirelor.chaoqijiaoyu.newbean.ResultBean;
import com.mirelor.chaoqijiaoyu.newbean.RqShare;
import com.mirelor.chaoqijiaoyu.newbean.RqVideoMenu;
import com.mirelor.chaoqijiaoyu.newbean.VideoMsg;
import com.mirelor.chaoqijiaoyu.retrofit.HttpEngine;
import com.mirelor.chaoqijiaoyu.retrofit.RetrofitService;
import com.mirelor.chaoqijiaoyu.tools.MyWebViewActivity;
import com.mirelor.chaoqijiaoyu.util.RxTimerUtil;
import com.mirelor.chaoqijiaoyu.util.ShareUtil;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;
import com.mirelor.chaoqijiaoyu.util.ToastUtils;
import com.mirelor.chaoqijiaoyu.util.Utils;
import com.mirelor.chaoqijiaoyu.view.MyWebView;
import com.mirelor.chaoqijiaoyu.view.dialog.ComPopupDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fields shared across methods fall into three groups. article_id and desMenuId name the lesson
 * and section that requests and progress posts use. gameTimes, statue, firedGameTime, isDialogShow
 * and isAtFrontDesk drive the game popup. isFullScreen mirrors the player's full-screen state so
 * the title bar can follow it.
 */
public class AfterExchangeActivity extends BaseActivity {

    //当前的tab
    private int tabTyp = 0;

    @BindView(R.id.img_share)
    ImageView imgShare;

    @BindView(R.id.ll_click)
    LinearLayout llClick;

    @BindView(R.id.rec_clickname)
    RecyclerView recClickname;

    @BindView(R.id.view_title)
    RelativeLayout viewTitle;

    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;

    @BindView(R.id.img_subtitle)
    ImageView imgSubtitle;

    @BindView(R.id.tv_the_editor)
    TextView tvTheEditor;

    @BindView(R.id.frame)
    FrameLayout frame;

    @BindView(R.id.tv_video_name)
    TextView tvVideoName;

    @BindView(R.id.tv_video_much)
    TextView tvVideoMuch;

    @BindView(R.id.tv_video_situation)
    TextView tvVideoSituation;

    @BindView(R.id.btn_logout)
    SuperTextView btnLogout;

    @BindView(R.id.tv_videotitle)
    TextView tvVideotitle;

    @BindView(R.id.view_setfat)
    RelativeLayout viewSetfat;

    @BindView(R.id.layout_main)
    RelativeLayout layoutMain;

    @BindView(R.id.srf)
    SmartRefreshLayout srf;

    @BindView(R.id.tmr)
    TextView tmr;

    @BindView(R.id.ll_ml)
    LinearLayout llMl;

    @BindView(R.id.tv_ml)
    TextView tvMl;

    @BindView(R.id.v_ml)
    View vMl;

    @BindView(R.id.ll_kc)
    LinearLayout llKc;

    @BindView(R.id.tv_kc)
    TextView tvKc;

    @BindView(R.id.v_kc)
    View vKc;

    @BindView(R.id.rec_your)
    RecyclerView recYour;

    @BindView(R.id.frm_slide)
    FrameLayout frmSlide;

    private MyWebView webView;

    /***
     * 课程详情信息
     */
    private RqClassDetels.ResultBean info;

    //购买状态
    private int isBuy = 1;

    /**
     * Lesson id from the VIDEO_ID extra, 0 if absent; it is sent as lesson_id by every request and
     * is replaced when a catalog row is chosen.
     */
    private int article_id;

    @BindView(R.id.ijk_video)
    IjkPlayerView playerView;

    @BindView(R.id.ime)
    ImageView ime;

    /****
     * 是否有焦点
     */
    private boolean mIsFocus;

    private boolean isShowing;

    private Disposable mDisposable;

    private static final String TAG = "VideoActivity";

    //分享
    private RqShare.Share share;

    /**
     * Builds the Intent that initData reads back: VIDEO_ID becomes article_id, VD_DET must be an
     * RqClassDetels.ResultBean because it is cast back to that type, and VD_Title carries the
     * catalog_id string.
     */
    public static void ValueToThere(Context mContext, int article_id,RqClassDetels.ResultBean videoList,String catalog_id) {
        mContext.startActivity(new Intent(mContext, AfterExchangeActivity.class)
                .putExtra("VIDEO_ID",article_id)
                .putExtra("VD_DET",videoList)
                .putExtra("VD_Title",catalog_id));
    }



    @Override
    protected void initData() {
        setMargin(viewTitle);
        // The details WebView is created here and placed in frmSlide, the container the details
        // tab shows; WebHttp later loads HTML into this same instance.
        webView = new MyWebView(this);
        frmSlide.addView(webView);
        article_id = getIntent().getIntExtra("VIDEO_ID", 0);
        // Everything that reads info is inside this try. A missing VD_DET extra leaves info null
        // and the first getter throws, which ends in the toast. Any throw also skips the steps
        // after it, so info may be left null and initView then gives the player no path.
        try {

            info = (RqClassDetels.ResultBean) getIntent().getSerializableExtra("VD_DET");
            desMenuId = info.getCatalog_info().getCatalog_id();
            Log.e("课程详情", info.toString());
            // is_pay 0 means not bought and shows the buy button. isBuy is kept because
            // isTitleShow checks it to decide whether the button comes back after leaving full
            // screen.
            isBuy = info.getLesson_info().getIs_pay();
            //0代表未购买
            if (isBuy == 0) {
                btnLogout.setVisibility(View.VISIBLE);
            } else {
                btnLogout.setVisibility(View.GONE);
            }
            getIntent().getStringExtra("VD_Title");
            tvVideoName.setText(info.getLesson_info().getSub_title());
            tvVideotitle.setText(info.getLesson_info().getTitle());
            // Seek-bar marks come from the catalog's content nodes; with none, the seek bar gets
            // setNullTicks(null) instead of a list. OnPoint divides by total_time, so a zero total
            // throws here and lands in the catch.
            if (info.getCatalog_info().getContent_node().size() > 0){
                OnPoint(info.getCatalog_info().getContent_node(), info.getCatalog_info().getTotal_time());
            } else {
                playerView.mDanmakuPlayerSeek.setNullTicks(null);
            }
        } catch (Exception e) {
            showToast("网络波动,请检查网络或者重试!");
        }

    }

    /***
     * 小黑点
     * @param content_node
     */
    private void OnPoint(List<RqClassDetels.ResultBean.CatalogInfoBean.ContentNode> content_node,int time) {
        // Each node time is turned into a tick position by times * 500 / time + 5 in int
        // arithmetic, so the division truncates before the offset is added. A node at 200 in a
        // total of 1000 gives 100 + 5 = 105, and one at 999 gives 499 + 5 = 504. time must be
        // non-zero, and times * 500 is computed as an int.
        List<TickSeekBar.TickData> ticks = new ArrayList<>();
        for (int i = 0; i < content_node.size(); i++) {
            int times = content_node.get(i).getTime();
            int TimeP = times * 500 / time + 5;
            ticks.add(new TickSeekBar.TickData((float) TimeP,R.color.white));
        }
        // The tick list is built even when the seek bar is null; only handing it over, with time
        // as the maximum progress, is skipped.
        if (playerView.mDanmakuPlayerSeek != null) {
            playerView.mDanmakuPlayerSeek.setmMaxProgress(time);
            playerView.mDanmakuPlayerSeek.setTicks(ticks);
        }

    }


    /**
     * Uses article_id and info as initData left them, so it depends on initData having run first.
     * It starts the share request and builds both tab areas and their requests before it gives the
     * player a path.
     */
    @Override
    protected void initView() {
        ShareHttp(article_id);
        // The same three steps appear in GameDialog and onKeyDown. isTitleShow gets the flag's old
        // value: going into full screen (flag false) hides the title bar and buy button, and
        // coming out (flag true) shows them. Then the flag flips and the player toggles. Keeping
        // the three steps together keeps isFullScreen in step with the player.
        playerView.mIvFullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isTitleShow(isFullScreen);
                isFullScreen = !isFullScreen;
                playerView._toggleFullScreen();
            }
        });
        ontabclick();
        srf.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Paging applies only on the directory tab. On the details tab, pulls send no
                // request and the indicator is finished at once. pager moves only when the next
                // page has come.
                if (tabTyp == 0) {
                    MenuHTTP(article_id, pager + 1);
                } else {
                    srf.finishLoadMore();
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // pager is reset before the request, unlike load-more, so it stays at 1 even if
                // the refresh fails.
                if (tabTyp == 0) {
                    pager = 1;
                    MenuHTTP(article_id, pager);
                } else {
                    srf.finishRefresh();
                }
            }
        });

        // Playback is set up only when the lesson details were read and the catalog has a URL.
        // Otherwise the player is never given a path.
        if (info != null && !TextUtils.isEmpty(info.getCatalog_info().getUrl())) {
            inDate(info, info.getCatalog_info().getUrl());
        }

    }


    /*****
     * 初始化页面数据;
     *封面图片;
     *播放路径：Url;
     *上次观看位置：watch_at;
     *游戏时间点.
     */
    private void inDate(RqClassDetels.ResultBean info, String content_url) {
        //文件类型 0语音1视频
        IjkPlayerView.setIsVideo(info.getLesson_info().getFile_type() == 1);
        // file_type 1 shows the lesson picture as the thumbnail; any other value shows the default
        // audio image.
        if (info.getLesson_info().getFile_type() == 1) {
            Glide.with(AfterExchangeActivity.this).load(info.getLesson_info().getPicture()).into(playerView.mPlayerThumb);
        } else {
            Glide.with(AfterExchangeActivity.this).load(info.getLesson_info().getDefault_audio_image()).into(playerView.mPlayerThumb);
        }
        // The player is initialised, titled with the section name, given danmaku, given the path
        // and set to media quality 2 in one chain; the seek below comes after the path is set.
        playerView
                .init().setTitle(info.getCatalog_info().getHour_name())
                .enableDanmaku()
                .setVideoPath(content_url)
                .setMediaQuality(2);
        // watch_at is in seconds and the player is given thousandths, so a watch_at of 75 seeks to
        // 75000; values of 0 and 1 leave playback at the start.
        if (info.getCatalog_info().getWatch_at() > 1) {
            playerView.seekTo(info.getCatalog_info().getWatch_at() * 1000);
        }

        // Game times are appended to the field list, which starts empty, and the two-argument
        // restart is used; passing 0 only selects that overload.
        if (info.getCatalog_info().getGame_at().size() > 0) {
            gameTimes.addAll(info.getCatalog_info().getGame_at());
            restart(gameTimes,0);
        }
    }


    /***
     * 游戏时间点
     */
    private List<RqClassDetels.ResultBean.CatalogInfoBean.GameAtBean> gameTimes = new ArrayList<>();

    /**
     * Both timer loops call GameDialog only while this is false.
     */
    private boolean dialogShow = false;   //游戏dialog


    /****
     *  计时间隔
     */
    private int RX_TIME_CUT = 960;

    /*****
     * 弹出游戏
     */
    private void restart(List<RqClassDetels.ResultBean.CatalogInfoBean.GameAtBean> gameTimes) {

        // Cancels any timer started before, then returns with no timer at all for an empty list.
        // This version compares the position only with the first game time.
        RxTimerUtil.cancel();
        if (gameTimes.size() <= 0) {
            return;
        }
        RxTimerUtil.interval(RX_TIME_CUT * 1, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                // Integer division turns the player position into whole seconds, for example 30999
                // into 30, the unit the game times are compared in.
                int second = playerView.getCurPosition() / 1000;
                Log.e(TAG, "计时--读取数据 : " + second);
                int gameTime = gameTimes.get(0).getTime();
                // statue 1 means armed and 15 means fired. A match fires once, and only a position
                // before the game time re-arms it, so seeking back before the point lets it fire
                // again.
                if (second == gameTime && statue == 1) {
                    statue = 15;
                    playerView.pause();
                    if (!dialogShow) {
                        GameDialog(gameTimes,0);
                    }
                } else if (second < gameTime) {
                    statue = 1;
                }

            }
        });

    }

    private int gameCode = 100;

    //最近一次弹出游戏的时间点
    private int firedGameTime;

    /**
     * Works like the one-argument version but checks every game time on each tick and records the
     * one that fired in firedGameTime. Unlike that version, it starts the timer even for an empty
     * list; each tick then reads the position and returns.
     */
    private void restart(List<RqClassDetels.ResultBean.CatalogInfoBean.GameAtBean> gameTimes, Object adapter) {
        RxTimerUtil.cancel();
        RxTimerUtil.interval(RX_TIME_CUT * 1, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                int second = playerView.getCurPosition() / 1000;
                Log.e(TAG, "计时--读取数据 : " + second);
                if (gameTimes.size() <= 0) {
                    return;
                }
                for (int i = 0; i < gameTimes.size(); i++) {

                    int gameTime = gameTimes.get(i).getTime();
                    Log.e(TAG, "计时--读取数据 gameTime: " + gameTime);
                    // With games at 30 and 90: at second 30, entry 0 fires, setting statue 15 and
                    // firedGameTime 30 and pausing. Entry 1 then sees 30, which is not 90 but
                    // equals firedGameTime, so nothing changes. While paused at 30, later ticks do
                    // nothing. Once the position reaches 31, entry 0's branch re-arms. Before any
                    // game has fired, firedGameTime is 0, so every second except 0 re-arms.
                    if (second == gameTime && statue == 1) {
                        statue = 15;
                        firedGameTime = gameTime;
                        playerView.pause();
                        if (!dialogShow) {
                            GameDialog(gameTimes,i);
                        }
                    } else if (second != firedGameTime) {
                        // Re-arms once the position has left the second of the game that fired;
                        // another entry's time does not re-arm it.
                        statue = 1;
                        isDialogShow = false;
                    }
                }
            }
        });
    }

    /**
     * True only while GameDialog's delayed runnable runs, and cleared right after DialogActivity
     * is started. The two-argument restart also clears it on each re-arming tick.
     */
    private boolean isDialogShow = false;
    private Handler videoHandler = new Handler();
    /**
     * Cleared in onPause and set in onResume; GameDialog opens nothing while it is false.
     */
    private boolean isAtFrontDesk = true;

    /**
     * Leaves full screen before the foreground check, so even a skipped game brings the title bar
     * back. In the background the game is skipped while statue stays 15, so it fires again only
     * after the position leaves that second and returns. Otherwise the game URL at index opens
     * after a 500 ms delay through videoHandler.
     */
    private void GameDialog(List<RqClassDetels.ResultBean.CatalogInfoBean.GameAtBean> gameTimes, int index) {

        if (playerView.mIsFullscreen) {
            isTitleShow(isFullScreen);
            isFullScreen = !isFullScreen;
            playerView._toggleFullScreen();
        }
        if (!isAtFrontDesk) {
            return;
        }
        if (isDialogShow) {
            return;
        }
        videoHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isDialogShow = true;
                DialogActivity.GoToGame(AfterExchangeActivity.this, gameTimes.get(index).getUrl());
                isDialogShow = false;
            }
        }, 500);


    }

    /*****
     * 展示目录和课程详情的切换;
     */
    private LoadMoreWrapper wrapper;
    /**
     * Built over listMenu and wrapped by wrapper, which is what recYour shows; MenuHTTP notifies
     * both after changing the list.
     */
    private VideoBuyAdapter menuAdapter;

    private void ontabclick() {
        // Top tab strip: two labels in a two-column grid, index 0 for the catalog and 1 for the
        // details page. The listener stores the chosen index in tabTyp, which decides whether
        // pull-to-refresh pages the catalog.
        recClickname.setLayoutManager(new GridLayoutManager(this, 2));
        List<String> lists = new ArrayList<>();
        lists.add("目录");
        lists.add("课程详情");
        ThreetabAdapter adapter = new ThreetabAdapter(lists);
        recClickname.setAdapter(adapter);
        adapter.setChooseMap(0);
        // Starts the requests for catalog page 1 and for the details HTML.
        MenuHTTP(article_id, 1);
        WebHttp(article_id);
        adapter.OnTabChooseListener(new ThreetabAdapter.ThreeTabLayInterface() {
            @Override
            public void OnTabChoose(View view, int adapterType) {
                tabTyp = adapterType;
                if (adapterType == 0) {
                    recYour.setVisibility(View.VISIBLE);
                    frmSlide.setVisibility(View.GONE);
                } else {
                    recYour.setVisibility(View.GONE);
                    frmSlide.setVisibility(View.VISIBLE);
                }

            }
        });
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.divider);
        itemDecoration.setDrawable(drawable);
        recYour.addItemDecoration(itemDecoration);
        // bottom() styles the second tab row and swaps the same two areas as the top tabs, but it
        // never changes tabTyp, so paging keeps following the top tab. Tapping the catalog entry
        // in this row also reloads page 1.
        bottom(0);
        llKc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottom(1);
            }
        });
        llMl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottom(0);
                pager = 1;
                MenuHTTP(article_id, pager);
            }
        });
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            labels.add("");
        }

        recYour.setLayoutManager(new LinearLayoutManager(this));

        menuAdapter = new VideoBuyAdapter(this, listMenu, true);

        wrapper = new LoadMoreWrapper(menuAdapter);

        recYour.setAdapter(wrapper);

        // Load state 1 is the value MenuHTTP sets when a page brings rows; it sets 3 for an empty
        // page.
        wrapper.setLoadState(1);

        MenuHTTP(article_id, 1);

        // A row with an empty URL only shows a toast and changes nothing. Otherwise the new path
        // starts at once, with setSkipTip given the row's watch_at in thousandths. Then article_id
        // and desMenuId move to the row, so later progress posts and catalog requests name the new
        // section.
        menuAdapter.OnVideoPlayingListener(new VideoBuyAdapter.OnVideoPlayerInterface() {
            @Override
            public void onItClick(View view, int postion) {

                if (!TextUtils.isEmpty(listMenu.get(postion).getUrl())) {
                    // Progress is posted before the switch and before article_id and desMenuId
                    // are replaced, so it carries the position and ids of the lesson being left.
                    PostProgressHttp(playerView.getCurPosition() / 1000);
                    playerView.switchVideoPath(listMenu.get(postion).getUrl()).setTitle(listMenu.get(postion).getHour_name())
                            .enableDanmaku().setSkipTip(listMenu.get(postion).getWatch_at() * 1000).start();
                } else {
                    showToast("当前网络不稳定,请检查网络之后重试!");
                    return;
                }

                article_id = listMenu.get(postion).getLesson_id();
                desMenuId = listMenu.get(postion).getCatalog_id();
                int is_free = listMenu.get(postion).getIs_free();

                //切换, 先保存进度,
                gameTimes = new ArrayList<>();

                // gameTimes is replaced with fresh GameAtBean copies of the row's times, and the
                // timer restarts over the new list, which cancels the loop that watched the old
                // one. statue and firedGameTime are not reset here; the first tick whose second
                // differs from firedGameTime re-arms.
                if (listMenu.get(postion).getGame_at().size() > 0) {
                    for (int i = 0; i < listMenu.get(postion).getGame_at().size(); i++) {
                        gameTimes.add(new RqClassDetels.ResultBean.CatalogInfoBean.GameAtBean(listMenu.get(postion).getGame_at().get(i).getUrl(), listMenu.get(postion).getGame_at().get(i).getTime()));
                    }
                }
                restart(gameTimes, 0);

                // Content nodes are copied into the type OnPoint takes, and the row's total_time
                // becomes the divisor for the marks.
                if (listMenu.get(postion).getContent_node().size() > 0){
                    List<RqClassDetels.ResultBean.CatalogInfoBean.ContentNode> lists = new ArrayList<>();
                    for (int i = 0; i < listMenu.get(postion).getContent_node().size(); i++) {
                        lists.add(new RqClassDetels.ResultBean.CatalogInfoBean.ContentNode(listMenu.get(postion).getContent_node().get(i).getTitle(),listMenu.get(postion).getContent_node().get(i).getTime()));
                    }
                    OnPoint(lists, listMenu.get(postion).getTotal_time());
                }else {
                    //播放器中断掉set方法;
                    playerView.mDanmakuPlayerSeek.setNullTicks(null);
                }

            }
        });


    }



    /**
     * 0 selects the catalog: its label gets 0xFF333333 and a visible underline, while the other
     * label gets 0xFF999999 and an INVISIBLE underline that keeps its space. Any other value
     * selects the details page the same way.
     */
    private void bottom(int tab) {
        if (tab == 0) {
            tvMl.setTextColor(0xFF333333);
            tvKc.setTextColor(0xFF999999);
            vMl.setVisibility(View.VISIBLE);
            vKc.setVisibility(View.INVISIBLE);
            recYour.setVisibility(View.VISIBLE);
            frmSlide.setVisibility(View.GONE);
        } else {
            tvMl.setTextColor(0xFF999999);
            tvKc.setTextColor(0xFF333333);
            vMl.setVisibility(View.INVISIBLE);
            vKc.setVisibility(View.VISIBLE);
            recYour.setVisibility(View.GONE);
            frmSlide.setVisibility(View.VISIBLE);
        }
    }


    /****
     * 课程详情信息HTTP
     *
     */
    private void WebHttp(int lesson_id) {
        // sign is computed from a map that holds only lesson_id and time and is then added, so it
        // must stay the last entry put; MenuHTTP, ShareHttp and PostProgressHttp build their maps
        // the same way. Only a non-null answer whose isOK() is true loads; otherwise the details
        // page stays as it was.
        Map<String, Object> map = new HashMap<>();
        map.put("lesson_id", lesson_id);
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiVideoUriDet(map, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int requestCode, Object data, int errorCode) {
                //判断该对象是否为空
                if (data != null) {
                    RqUtl rtl = (RqUtl) data;
                    if (rtl.isOK()) {
                        webView.loadDataWithBaseURL(null, Utils.getHtmlData(rtl.getResult().getContent()), "text/html", "utf-8", null);
                    }
                }
            }

            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onRequestEnd(int requestCode) {

            }
        });


    }

    //当前的页码:
    private int pager = 1;

    /****
     * 课程目录请求
     */

    private void MenuHTTP(int article_id, int page) {
        // Pages hold up to 12 rows. pager changes only when an answer passes isOk, so a failed
        // load-more leaves it as it was and the next pull asks for the same page. From pager 2 a
        // pull asks for 3, and pager becomes 3 only on success.
        Map<String, Object> map = new HashMap<>();
        map.put("lesson_id", article_id);
        map.put("page", page);
        map.put("page_size", 12);
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiVideoMenu(map, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int requestCode, Object data, int errorCode) {
                //判断该对象是否为空
                if (data != null) {
                    RqVideoMenu rtl = (RqVideoMenu) data;
                    Log.e("Menu", rtl.toString());
                    if (rtl.isOk()) {
                        pager = page;

                        // Page 1 replaces the rows and any later page appends. listMenu is changed
                        // in place rather than replaced because menuAdapter was built over this
                        // list object.
                        if (page == 1) {
                            listMenu.clear();
                            listMenu.addAll(rtl.getResult().getLists());
                            //请求第一页
                        } else {
                            //上拉加载
                            listMenu.addAll(rtl.getResult().getLists());
                        }

                        // An empty page sets load state 3, and a page with any rows sets 1, even a
                        // short one with fewer than 12.
                        if (rtl.getResult().getLists().size() > 0) {
                            wrapper.setLoadState(1);
                        } else {
                            wrapper.setLoadState(3);
                        }
                        menuAdapter.notifyDataSetChanged();
                        wrapper.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onRequestEnd(int requestCode) {
                // Both finish calls run after every answer, failed ones too, whether it came from
                // a refresh or a load-more.
                srf.finishLoadMore();
                srf.finishRefresh();
            }
        });
    }


    /**
     * 1 arms the game check and 15 marks a game as fired; only the timer callbacks read and write
     * it.
     */
    private int statue = 1;


    /*****
     * 全屏的时候隐藏title
     */
    private void isTitleShow(boolean isFullScreen) {
        // true restores the title block and, only when the lesson is unbought, the buy button;
        // false hides both. Callers pass isFullScreen before flipping it, so true here means
        // leaving full screen.
        if (isFullScreen) {
            viewSetfat.setVisibility(View.VISIBLE);
            if (isBuy == 0) {
                btnLogout.setVisibility(View.VISIBLE);
            }
        } else {
            viewSetfat.setVisibility(View.GONE);
            btnLogout.setVisibility(View.GONE);
        }
    }

    /***
     * 当前目录id;
     */

    private int desMenuId = 0;

    /*****
     * 设置点击事件
     */
    @OnClick({R.id.btn_logout, R.id.img_share, R.id.ll_back})
    protected void OnItClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            // The buy button opens the lesson's ware_url in MyWebViewActivity and does nothing if
            // initData could not read info.
            case R.id.btn_logout:
                if (info != null) {
                    MyWebViewActivity.GoToHere(this, info.getLesson_info().getWare_url(), "购买课程", 1);
                }
                break;
            case R.id.img_share:
                // Until ShareHttp has succeeded there is nothing to share, and the tap opens nothing.
                if (share == null) {
                    break;
                }
                // The popup reads the share field each time an option is tapped. Both options pass
                // the same URL, title, content and picture and differ only in the platform number
                // given to ShareUtil, 2 or 0. The popup is dismissed right after the call, and the
                // result comes back as a toast.
                new ComPopupDialog(AfterExchangeActivity.this, R.layout.pop_window_share) {
                    LinearLayout ll_pyq;
                    LinearLayout ll_hy;

                    @Override
                    public void initView() {
                        View contentView = getContentView();
                        ll_pyq = contentView.findViewById(R.id.ll_pyq);
                        ll_hy = contentView.findViewById(R.id.ll_hy);
                    }

                    @Override
                    public void initEvent() {
                        ll_pyq.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ToastUtils.showToastCenter("分享到朋友圈");
                                ShareUtil.ShareToArrorPT(AfterExchangeActivity.this, share.getUrl(), "", share.getTitle(), share.getContent(), share.getPicture(), 2, new PlatformActionListener() {
                                    @Override
                                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                        showToast("分享成功!");
                                    }

                                    @Override
                                    public void onError(Platform platform, int i, Throwable throwable) {
                                        showToast("分享出错");
                                    }

                                    @Override
                                    public void onCancel(Platform platform, int i) {
                                        showToast("分享取消");
                                    }
                                });
                                dismiss();
                            }
                        });
                        ll_hy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ToastUtils.showToastCenter("分享给微信好友");
                                ShareUtil.ShareToArrorPT(AfterExchangeActivity.this, share.getUrl(), "", share.getTitle(), share.getContent(), share.getPicture(), 0, new PlatformActionListener() {
                                    @Override
                                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                        Log.e("分享-分享成功", platform.toString());
                                        showToast("分享成功");
                                    }

                                    @Override
                                    public void onError(Platform platform, int i, Throwable t) {
                                        Log.e("分享-分享出错", platform.toString());
                                        showToast("分享出错");
                                    }

                                    @Override
                                    public void onCancel(Platform platform, int i) {
                                        Log.e("分享-分享取消", platform.toString());
                                        showToast("分享取消");
                                    }
                                });
                                dismiss();
                            }
                        });
                    }
                }.show();

                break;
        }

    }


    /***
     *
     * 分享 API
     */
    private void ShareHttp(int lesson_id) {
        // The share data is stored in the share field only when the answer passes isOk; until then
        // the share button opens nothing.
        Map<String, Object> map = new HashMap<>();
        map.put("lesson_id", lesson_id);
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiShareClass(map, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int requestCode, Object data, int errorCode) {
                //判断该对象是否为空
                if (data != null) {
                    RqShare share = (RqShare) data;
                    if (share.isOk()) {
                        AfterExchangeActivity.this.share = share.getResult().getShare_data();
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = AfterExchangeActivity.this.share;
                    }
                }
            }

            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onRequestEnd(int requestCode) {

            }
        });
    }


    /***
     * 视频详情的列表
     */
    private List<VideoMsg.CateLogInfo> listMenu = new ArrayList<>();


    /**
     * The timer is cancelled before the player is torn down, so the polling loop stops before the
     * player it reads is destroyed. playerView.onDestroy() returns a position that is cut to whole
     * seconds and posted with the current article_id and desMenuId, which belong to the last
     * section chosen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxTimerUtil.cancel();
        Log.e(TAG, "计时--取消 : ");
        //上传关闭的时候没有上传的数据,
        int watchAt = playerView.onDestroy() / 1000;
        PostProgressHttp(watchAt);
        videoHandler = null;
    }


    /*****
     * 上传播放进度
     */
    private void PostProgressHttp(int watch_at) {
        // Posts watch_at in whole seconds with the lesson and section ids current at the time of
        // the call; the row click relies on this by posting before it changes those ids. The
        // answer's isOk result is not used, and a failed post is not retried.
        Map<String, Object> map = new HashMap<>();
        map.put("lesson_id", article_id);
        map.put("catalog_id", desMenuId);
        map.put("watch_at", watch_at);
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().PostVAHttpIndex(map, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int requestCode, Object data, int errorCode) {
                //判断该对象是否为空
                if (data != null) {
                    ResultBean rb = (ResultBean) data;
                    rb.isOk();
                }
            }

            @Override
            public void onRequestStart(int requestCode) {

            }

            @Override
            public void onRequestEnd(int requestCode) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field and wires the @OnClick handler; code that touches those
        // views must run after this.
        ButterKnife.bind(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // isAtFrontDesk is cleared before the pause, so GameDialog skips any game point reached
        // from now on.
        isAtFrontDesk = false;
        if (playerView.isPlaying()) {
            playerView.pause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts any paused player on return, including one paused at a game point before
        // DialogActivity opened.
        isAtFrontDesk = true;
        if (!playerView.isPlaying()) {
            playerView.start();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        playerView.configurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys go to the player first. Back in full screen runs the same three steps as the
        // full-screen button and is consumed, so the activity stays open.
        if (playerView.handleVolumeKey(keyCode)) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && playerView.mIsFullscreen) {
            isTitleShow(isFullScreen);
            isFullScreen = !isFullScreen;
            playerView._toggleFullScreen();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press, the activity is not finished.
        if (playerView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When _isHideSoftInput returns true, the keyboard is closed and the touch is consumed, so
        // no view receives it; otherwise dispatch goes on as normal.
        if (_isHideSoftInput(getCurrentFocus(), (int) ev.getX(), (int) ev.getY())) {
            _closeSoftInput();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void _closeSoftInput() {
        //点击了输入框后点击其他区域需要修改输入框按钮状态
        SoftInputUtils.closeSoftInput(AfterExchangeActivity.this);
        // After the keyboard closes, the player's edit state is reset through
        // recoverFromEditVideo.
        playerView.recoverFromEditVideo();
    }

    /**
     * This screen's own copy of the full-screen state, flipped together with every
     * _toggleFullScreen call. GameDialog and onKeyDown read playerView.mIsFullscreen instead to
     * decide whether to toggle.
     */
    private boolean isFullScreen = false;

    /**
     * True only for a focused EditText while mIsFocus is set; the result depends on focus alone,
     * not on where the touch landed.
     */
    private boolean _isHideSoftInput(View v, int downX, int downY) {
        return v != null && v instanceof EditText && mIsFocus;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_after_exchange;
    }
}
