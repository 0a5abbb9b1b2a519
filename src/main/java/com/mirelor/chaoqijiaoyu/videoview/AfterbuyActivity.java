/*
 * Shows one purchased-or-not lesson page: it reads the lesson handed over by GoToVideo, fills the
 * header and the buy/ask button from it, and plays the chosen catalog video in an IjkPlayerView.
 * Below the player, a two-tab list shows either the lesson catalog or its questions, ten items a
 * page, with refresh and load-more. pager, tabTyp, article_id and desMenuId are shared between the
 * tab listener, the refresh listener and the request callbacks. Share data comes from ShareHttp
 * and passes through shareHandler to build the share popup. Watch progress is posted when another
 * lesson is picked and in onDestroy, and a timer pauses playback at a game time point.
 */
package com.mirelor.chaoqijiaoyu.videoview;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.mirelor.bilibili.biliplayer.media.IjkPlayerView;
import com.mirelor.chaoqijiaoyu.util.SoftInputUtils;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.adapter.QuestionAdapter;
import com.mirelor.chaoqijiaoyu.adapter.ThreetabAdapter;
import com.mirelor.chaoqijiaoyu.adapter.VideoBuyAdapter;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.eventBus.EventPaySuccess;
import com.mirelor.chaoqijiaoyu.http.HttpUtils;
import com.mirelor.chaoqijiaoyu.newbean.ResultBean;
import com.mirelor.chaoqijiaoyu.newbean.RqAskLists;
import com.mirelor.chaoqijiaoyu.newbean.RqShare;
import com.mirelor.chaoqijiaoyu.newbean.RqVideoMenu;
import com.mirelor.chaoqijiaoyu.newbean.VideoMsg;
import com.mirelor.chaoqijiaoyu.retrofit.HttpEngine;
import com.mirelor.chaoqijiaoyu.retrofit.RetrofitService;
import com.mirelor.chaoqijiaoyu.ui.activity.BuyActivity;
import com.mirelor.chaoqijiaoyu.ui.activity.PostquestionsActivity;
import com.mirelor.chaoqijiaoyu.util.RxTimerUtil;
import com.mirelor.chaoqijiaoyu.util.SPUtil;
import com.mirelor.chaoqijiaoyu.util.ShareUtil;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;
import com.mirelor.chaoqijiaoyu.util.ToastUtils;
import com.mirelor.chaoqijiaoyu.view.dialog.MyAlertDialog;
import com.mirelor.chaoqijiaoyu.view.magic.MagicIndicator;
import com.mirelor.chaoqijiaoyu.view.popup.CommonPopupWindow;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已购买界面
 */
public class AfterbuyActivity extends BaseActivity {
    private static final String TAG = "VideoActivity";
    /**
     * Fallback for SPUtil.getString in initData when nothing is stored under the "VIDEO_URL" key.
     */
    private static final String VIDEO_URL = "http://flv2.bn.netease.com/videolib3/1611/28/GbgsL3639/SD/movie_index.m3u8";
    private static final String VIDEO_HD_URL = "http://flv2.bn.netease.com/videolib3/1611/28/GbgsL3639/HD/movie_index.m3u8";
    private static final String IMAGE_URL = "http://vimg2.ws.126.net/image/snapshot/2016/11/I/M/VC62HMUIM.jpg";
    // 付费视频
    private static final String url = "https://media.example/video/20190110/44851543d31e6fa0f6f86d7a59fb0093.mp4";
    private static final String title = "这是个跑马灯TextView，标题要足够长才会跑。-(゜ -゜)つロ 乾杯~";
    //试看/ 是否购买
    private static final int isTry = 0;
    @BindView(R.id.ijk_video)
    IjkPlayerView playerView;

    @BindView(R.id.rec_clickname)
    RecyclerView recClickname;

    @BindView(R.id.frame)
    FrameLayout frame;

    @BindView(R.id.view_title)
    RelativeLayout viewTitle;

    @BindView(R.id.view_setfat)
    RelativeLayout viewSetfat;

    @BindView(R.id.vp_videos)
    ViewPager vpVideos;

    @BindView(R.id.tv_videotitle)
    TextView tvVideotitle;

    @BindView(R.id.tv_video_name)
    TextView tvVideoName;

    @BindView(R.id.tv_video_situation)
    TextView tvVideoSituation;

    @BindView(R.id.btn_video_buy)
    Button btnVideoBuy;

    @BindView(R.id.frm_slide)
    FrameLayout frmSlide;

    @BindView(R.id.rec_your)
    RecyclerView recYour;

    @BindView(R.id.img_subtitle)
    ImageView imgSubtitle;

    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;

    @BindView(R.id.tv_the_editor)
    TextView tvTheEditor;

    @BindView(R.id.ll_normal)
    LinearLayout llNormal;

    @BindView(R.id.layout_main)
    RelativeLayout layoutMain;

    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;

    @BindView(R.id.mas_gic)
    MagicIndicator masGic;

    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.fab)
    FloatingActionButton fab;

    @BindView(R.id.tv_video_much)
    TextView tvVideoMuch;

    @BindView(R.id.ll_click)
    LinearLayout llClick;

    /**
     * Tracks the full-screen toggle. It is passed to isTitleShow before it is flipped, so the old
     * value decides whether the title area is shown or hidden.
     */
    private boolean isFullScreen = false;
    private String initVideo;
    private int tabId = 0;
    /**
     * Last page that loaded successfully for the current tab. Load-more asks for pager + 1, and
     * only a successful reply moves it.
     */
    private int pager = 1;
    /**
     * isBuy1 comes from the intent lesson's is_pay, and 1 means paid; it picks the button label,
     * the button action and the flag given to VideoBuyAdapter. isBuy is written only by ForHTTPS.
     */
    private int isBuy,isBuy1;

    /**
     * desMenuId is the catalog id sent with watch progress. tabTyp is 0 for the catalog tab and
     * anything else for the questions tab.
     */
    private int desId = 0, desMenuId = 0, tabTyp = 0;
    private VideoBuyAdapter menuAdapter;
    private QuestionAdapter askAdapter;
    private List<VideoMsg.CateLogInfo> listMenu = new ArrayList<>();
    private List<RqAskLists.OtkItem> askLists = new ArrayList<>();
    /**
     * Lesson id used by every request. It starts from the VIDEO_ID extra and changes when a
     * catalog item is picked.
     */
    private int article_id;
    private boolean isShowing;
    private boolean isOnActivity = true;


    @BindView(R.id.tv_ddbh)
    TextView tvDdbh;

    @BindView(R.id.tv_zfsj)
    TextView tvZfsj;

    @BindView(R.id.tmr)
    TextView tmr;

    @BindView(R.id.ll_pay_msf)
    LinearLayout llPayMsf;

    private Disposable disposable, mDisposable;
    /**
     * 1 means the game check is armed. 15 marks a dialog already shown, so later timer ticks at
     * the same second do not open another one.
     */
    private int statue = 1;
    private int gameCode = 100;

    //绑定分享
    private RqShare.Share share;


    /**
     * Stores the catalog URL under "VIDEO_URL", which initData reads back as initVideo, and passes
     * the ClassInfo as a serializable extra plus the lesson id. Example: vid 12 opens this screen
     * with VIDEO_ID 12 and starts the page on info's catalog entry.
     */
    public static void GoToVideo(Context context, int vid, VideoMsg.ClassInfo info) {
        SPUtil.putString("VIDEO_URL", info.getCatalog_info().getUrl());
        context.startActivity(new Intent(context, AfterbuyActivity.class)
                .putExtra("videoInfo", info)
                .putExtra("VIDEO_ID", vid));
    }

    @Override
    protected void initData() {

        srf.setRefreshHeader(new MaterialHeader(this));
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setMargin(viewTitle);
        // Defaults to 0 when the extra is missing, so the requests below would then carry lesson
        // id 0.
        article_id = getIntent().getIntExtra("VIDEO_ID", 0);
        //判断是否购买，按钮点击
        info = (VideoMsg.ClassInfo) getIntent().getSerializableExtra("videoInfo");
        isBuy1 = info.getLesson_info().getIs_pay();
        tvVideoMuch.setText("¥  " +info.getLesson_info().getPrice());
        // is_free equal to 1 hides the not-bought overlay; any other value shows it. The same rule
        // is applied again when a catalog item is picked.
        if (info.getCatalog_info().getIs_free() == 1) {
            findViewById(R.id.img_notbuy).setVisibility(View.GONE);
        } else {
            findViewById(R.id.img_notbuy).setVisibility(View.VISIBLE);
        }

        // The share popup is built only after this reply arrives, so the share icon does nothing
        // until then.
        ShareHttp(article_id);
        initVideo = SPUtil.getString("VIDEO_URL", VIDEO_URL);
        tvVideotitle.setText(info.getLesson_info().getTitle());
        tvVideoName.setText(info.getLesson_info().getSub_title());
        // update_status 0 means no updates and 1 means ongoing; any other value is shown as
        // finished. Example: status 1, progress 8 and study_count 120 give "更新至 8课  120人在学".
        if (info.getLesson_info().getUpdate_status() == 0) {
            tvVideoSituation.setText("无更新  " + info.getLesson_info().getStudy_count() + "人在学");
        } else if (info.getLesson_info().getUpdate_status() == 1) {
            tvVideoSituation.setText("更新至 " + info.getLesson_info().getUpdate_progress() + "课" + "  " + info.getLesson_info().getStudy_count() + "人在学");
        } else {
            tvVideoSituation.setText("已完结 " + "共" + info.getLesson_info().getUpdate_progress() + "课" + "  " + info.getLesson_info().getStudy_count() + "人在学");
        }
        // Progress posts pair this catalog id with article_id until the user picks another catalog
        // item.
        desMenuId = info.getCatalog_info().getCatalog_id();

        //是否购买
        if (isBuy1 == 1) {
            btnVideoBuy.setText("我要提问");
            // Order number and payment time are shown only for a paid lesson; otherwise the whole
            // block is hidden.
            findViewById(R.id.ll_pay_msf).setVisibility(View.VISIBLE);
            tvDdbh.setText("订单编号 : " + info.getLesson_info().getOrder_no());
            tvZfsj.setText("支付时间 : " + info.getLesson_info().getPayment_at());
        } else {
            btnVideoBuy.setText("购买套餐课程");
            findViewById(R.id.ll_pay_msf).setVisibility(View.GONE);
        }

        // isBuy1 is read at click time. Paid opens the question form for the current article_id;
        // unpaid opens the purchase screen.
        btnVideoBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转界面
                if (isBuy1 == 1) {
                    //提问
                    PostquestionsActivity.GoHideQuestion(AfterbuyActivity.this, article_id, info.getLesson_info().getPicture(),info.getLesson_info().getTitle());

                } else {
                    //购买
                    BuyActivity.GoToBuyIt(AfterbuyActivity.this, article_id);
                }
            }
        });
        // Runs last because ontabclick reads article_id and isBuy1, which are set above.
        inView();

    }

    /**
     * Set in initData from the intent and read by initView, inDate and the buy button handler.
     */
    private VideoMsg.ClassInfo info;

    /**
     * Loads the lesson picture as the player thumbnail, then initialises the player with the
     * catalog hour name, danmaku, the given path and media quality 2.
     */
    private void inDate(VideoMsg.ClassInfo info, String url) {

        Glide.with(this).load(info.getLesson_info().getPicture()).into(playerView.mPlayerThumb);

        playerView.init().setTitle(info.getCatalog_info().getHour_name()).enableDanmaku().setVideoPath(url).setMediaQuality(2);
        // watch_at is in seconds and seekTo takes milliseconds. Example: watch_at 90 seeks to
        // 90000, while 0 or 1 starts from the beginning.
        if (info.getCatalog_info().getWatch_at() > 1) {
            playerView.seekTo(info.getCatalog_info().getWatch_at() * 1000);
        }

        // Only the first entry of game_at is watched, through the one-argument restart; an empty
        // list starts no timer.
        if (info.getCatalog_info().getGame_at().size() > 0) {
            restart(info.getCatalog_info().getGame_at());
        }
    }

    private void inView() {
        ontabclick();
        //点击后的事件处理
        playerView.mIvFullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The value before the toggle is passed in. Leaving normal mode (false) hides the
                // title area and the button, and returning (true) shows them again.
                isTitleShow(isFullScreen);
                isFullScreen = !isFullScreen;
                playerView._toggleFullScreen();
            }
        });
    }

    //全屏取消标题
    private void isTitleShow(boolean isOri) {
        // true shows the title area and the buy button; false hides both for full screen.
        if (isOri) {
            viewSetfat.setVisibility(View.VISIBLE);
            btnVideoBuy.setVisibility(View.VISIBLE);
        } else {
            viewSetfat.setVisibility(View.GONE);
            btnVideoBuy.setVisibility(View.GONE);
        }
    }


    private void ontabclick() {

        // The two tab labels sit side by side in a two-column grid.
        recClickname.setLayoutManager(new GridLayoutManager(this, 2));
        List<String> list = new ArrayList<>();
        list.add("目录");
        list.add("提问");

        ThreetabAdapter adapter = new ThreetabAdapter(list);

        recClickname.setAdapter(adapter);

        // The catalog tab starts selected, and its first page is requested before the adapters
        // below exist; results are applied in the request callback.
        adapter.setChooseMap(0);
        MenuHTTP(article_id, 1);

        adapter.OnTabChooseListener(new ThreetabAdapter.ThreeTabLayInterface() {
            @Override
            public void OnTabChoose(View view, int tab) {
                tabTyp = tab;
                // Switching tabs requests page 1 and resets pager, so a later load-more asks for
                // the new list's page 2.
                pager = 1;
                // The adapter is swapped at once, so the old items of that list show until the
                // page-1 reply clears and refills it.
                if (tab == 0) {
                    MenuHTTP(article_id, 1);
                    //目录
                    recYour.setAdapter(menuAdapter);
                } else {
                    //提问
                    AskHTTP(article_id, 1);
                    recYour.setAdapter(askAdapter);
                }
            }
        });


        List<String> labels = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            labels.add("");
        }

        recYour.setLayoutManager(new LinearLayoutManager(this));
        // MenuHTTP and AskHTTP change listMenu and askLists in place and then notify these
        // adapters; the lists are never reassigned.
        menuAdapter = new VideoBuyAdapter(this, listMenu, isBuy1 == 1 ? true : false);
        askAdapter = new QuestionAdapter(this, askLists);
        recYour.setAdapter(menuAdapter);

        srf.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pager moves only when the next page has come, so a failed request skips no page.
                if (tabTyp == 0) {
                    MenuHTTP(article_id, pager + 1);
                } else {
                    AskHTTP(article_id, pager + 1);
                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Page 1 makes the callback clear the list before adding, so a refresh replaces
                // the content instead of appending.
                pager = 1;
                if (tabTyp == 0) {
                    MenuHTTP(article_id, pager);
                } else {
                    AskHTTP(article_id, pager);
                }


            }
        });

        menuAdapter.OnVideoPlayingListener(new VideoBuyAdapter.OnVideoPlayerInterface() {
            @Override
            public void onItClick(View view, int id) {
                // The progress is posted before the switch and before article_id and desMenuId are
                // updated, so it carries the position and ids of the lesson being left.
                PostProgressHttp(playerView.getCurPosition() / 1000);
                // id is a position in listMenu. The new video starts with a skip tip at the item's
                // watch_at in milliseconds, e.g. 45 s gives 45000.
                playerView.switchVideoPath(listMenu.get(id).getUrl()).setTitle(listMenu.get(id).getHour_name())
                        .enableDanmaku().setSkipTip(listMenu.get(id).getWatch_at() * 1000).start();

                // Later refreshes, likes and progress posts use the newly picked lesson and
                // catalog ids.
                article_id = listMenu.get(id).getLesson_id();
                desMenuId = listMenu.get(id).getCatalog_id();

                if (listMenu.get(id).getIs_free() == 1) {
                    findViewById(R.id.img_notbuy).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.img_notbuy).setVisibility(View.VISIBLE);
                }


            }
        });

        askAdapter.OnLickAdapterClickListener(new QuestionAdapter.LikeAdapterInterface() {
            @Override
            public void OnLikeIt(View view, int pos) {
                // pos indexes askLists, and the like is sent with the current article_id and that
                // item's comment id.
                LikeHttp(askLists.get(pos).getComment_id());
            }
        });


    }


    @Override
    protected void initView() {
        // Plays the intent lesson from initVideo, the URL stored by GoToVideo or the fallback.
        inDate(info, initVideo);
        //分享
        findViewById(R.id.img_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // window is assigned only in initPopup after ShareHttp succeeds. Until then the tap
                // opens nothing.
                if (window == null) {
                    return;
                }
                // Shows the popup from the bottom and dims the activity window to alpha 0.3. The
                // popup's onDismiss listener sets alpha back to 1.0 and clears the dim flag.
                window.getPopupWindow().setAnimationStyle(R.style.animTranslate);
                window.showAtLocation(layoutMain, Gravity.BOTTOM, 0, 0);
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 0.3f;//透明度
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//给窗体加阴影
                getWindow().setAttributes(lp);
            }
        });

    }

    //已购买
    private void ForHTTPS(int lessonId) {
        // Each request map gets its parameters and time first, and sign is put last. mapToSign
        // sees only the entries already in the map, so any key added later would not be in what it
        // received.
        Map<String, Object> map = new HashMap<>();
        map.put("lesson_id", lessonId);
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiGetVideoMsg(map, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int flag, Object object, int statusCode) {
                if (object != null) {
                    VideoMsg message = (VideoMsg) object;
                    if (message.isOk()) {
                        VideoMsg.ClassInfo classInfo = message.getResult();
                        Message message1 = new Message();
                        message1.obj = classInfo;
                        message1.what = 1;
                        isBuy = classInfo.getLesson_info().getIs_pay();
                        // is_pay 1 shows the ask label and 0 the buy label; any other value leaves
                        // the label as it is.
                        if (isBuy == 1) {
                            btnVideoBuy.setText("我要提问");
                        } else if (isBuy == 0) {
                            btnVideoBuy.setText("购买套餐课程");
                        }

                    }
                }

            }

            @Override
            public void onRequestStart(int flag) {

            }

            @Override
            public void onRequestEnd(int flag) {

            }
        });

    }

    //目录
    private void MenuHTTP(int lessonId, int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("lesson_id", lessonId);
        map.put("page", page);
        // Ten items a page, the same size as the question list.
        map.put("page_size", 10);
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiVideoMenu(map, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int flag, Object object, int statusCode) {
                if (object != null) {
                    RqVideoMenu menuCate = (RqVideoMenu) object;
                    Log.e("Menu", menuCate.toString());
                    if (menuCate.isOk()) {
                        // Example: with pager 2, load-more asks for page 3. On success pager
                        // becomes 3 and the items are appended; a page-1 reply replaces the whole
                        // list.
                        pager = page;
                        if (page == 1) {
                            listMenu.clear();
                            listMenu.addAll(menuCate.getResult().getLists());
                        } else {
                            listMenu.addAll(menuCate.getResult().getLists());
                        }
                        menuAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onRequestStart(int flag) {

            }

            @Override
            public void onRequestEnd(int flag) {
                // Refresh and load-more indicators stop after every answer, a null or failed one
                // too.
                srf.finishLoadMore();
                srf.finishRefresh();
            }
        });
    }

    //提问
    private void AskHTTP(int lessonId, int page) {
        // Same paging as MenuHTTP, applied to askLists and askAdapter.
        Map<String, Object> map = new HashMap<>();
        map.put("lesson_id", lessonId);
        map.put("page", page);
        map.put("page_size", 10);
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiAkList(map, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int flag, Object object, int statusCode) {
                if (object != null) {
                    RqAskLists ask = (RqAskLists) object;
                    if (ask.isOk()) {
                        RqAskLists.OtcAk result = ask.getResult();
                        pager = page;
                        if (page == 1) {
                            askLists.clear();
                            askLists.addAll(result.getLists());
                        } else {
                            askLists.addAll(result.getLists());
                        }
                        askAdapter.notifyDataSetChanged();

                    }
                }
            }

            @Override
            public void onRequestStart(int flag) {

            }

            @Override
            public void onRequestEnd(int flag) {
                srf.finishRefresh();
                srf.finishLoadMore();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields of this activity.
        ButterKnife.bind(this);
    }

    /**
     * Stays null until shareHandler handles the share reply and initPopup runs.
     */
    private CommonPopupWindow window;

    //弹窗
    private void initPopup(final RqShare.Share share) {

        // 初始化PopupWindow
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The popup takes 40% of the screen height. Example: 1920 px gives 768.
        final int heightSc = (int) (dm.heightPixels * 0.4);
        // The popup's initView finds the two share rows and initEvent attaches their click
        // handlers, using the share captured here.
        window = new CommonPopupWindow(this, R.layout.pop_window_share, ViewGroup.LayoutParams.MATCH_PARENT, heightSc) {
            LinearLayout ll_hy, ll_pyq;

            @Override
            protected void initView() {
                View view = getContentView();
                ll_pyq = view.findViewById(R.id.ll_pyq);
                ll_hy = view.findViewById(R.id.ll_hy);
            }

            @Override
            protected void initEvent() {

                ll_pyq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtils.showToastCenter("分享到朋友圈");

                        // Both rows call ShareUtil.ShareToArrorPT with the same share fields. They
                        // differ only in the platform argument (2 here, 0 below) and in the
                        // toasts.
                        ShareUtil.ShareToArrorPT(AfterbuyActivity.this, share.getUrl(), "", share.getTitle(),
                                share.getContent(), share.getPicture(), 2, new PlatformActionListener() {
                                    @Override
                                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                        AfterbuyActivity.this.showToast("分享成功!");
                                    }

                                    @Override
                                    public void onError(Platform platform, int i, Throwable throwable) {
                                        AfterbuyActivity.this.showToast("分享出错");
                                    }

                                    @Override
                                    public void onCancel(Platform platform, int i) {
                                        AfterbuyActivity.this.showToast("分享取消");
                                    }
                                });

                        // The popup closes as soon as the share starts and does not wait for the
                        // callback. Closing it runs the onDismiss listener that undims the window.
                        AfterbuyActivity.this.window.getPopupWindow().dismiss();
                    }
                });

                ll_hy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtils.showToastCenter("分享给微信好友");
                        ShareUtil.ShareToArrorPT(AfterbuyActivity.this, share.getUrl(), "", share.getTitle(),
                                share.getContent(), share.getPicture(), 0, new PlatformActionListener() {
                                    @Override
                                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                                        Log.e("分享-分享成功", platform.toString());
                                        AfterbuyActivity.this.showToast("分享成功了呢!");
                                    }

                                    @Override
                                    public void onError(Platform platform, int i, Throwable throwable) {
                                        Log.e("分享-分享出错", platform.toString());
                                        AfterbuyActivity.this.showToast("分享出错了呢!");
                                    }

                                    @Override
                                    public void onCancel(Platform platform, int i) {
                                        Log.e("分享-分享取消", platform.toString());
                                        AfterbuyActivity.this.showToast("分享取消了呢!");
                                    }
                                });
                        AfterbuyActivity.this.window.getPopupWindow().dismiss();
                    }
                });

            }

            @Override
            protected void initWindow() {
                super.initWindow();

                // Undoes the dimming applied when the share icon was tapped, however the popup
                // closes.
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = AfterbuyActivity.this.getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        AfterbuyActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);//恢复屏幕
                        AfterbuyActivity.this.getWindow().setAttributes(lp);
                    }
                });
            }
        };
    }


    //点赞
    private void LikeHttp(int answerId) {
        Map<String, Object> map = new HashMap<>();
        // The like is tied to the lesson currently shown, which may differ from the one the page
        // opened with.
        map.put("lesson_id", article_id);
        map.put("comment_id", answerId);
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiPostLikeT(map, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int flag, Object object, int statusCode) {
                if (object != null) {
                    // The reply's reason text is shown whether or not the like succeeded.
                    ToastUtils.showToastCenter(((ResultBean) object).getReason());
                }
            }

            @Override
            public void onRequestStart(int flag) {

            }

            @Override
            public void onRequestEnd(int flag) {

            }
        });
    }

    private boolean isWifi;

    //判断是否到达游戏时间点，到达则暂停并弹出游戏对话框
    private void restart(List<VideoMsg.HTMLGame> gameList, Object obj) {
        RxTimerUtil.interval(1000, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {

                isWifi = isWifiConnected(AfterbuyActivity.this);

                int position = playerView.getCurPosition() / 1000;
                Log.e(TAG, "计时--读取数据 : " + position);

                for (int i = 0; i < gameList.size(); i++) {
                    int gameTime = gameList.get(i).getTime();
                    Log.e(TAG, "计时--读取数据 gameTime: " + gameTime);
                    if (position == gameTime && statue == 1) {
                        statue = 15;
                        playerView.pause();
                        GameDialog(gameList, i);
                    } else if (position >= (gameTime + 2) || position <= (gameTime + 5)) {
                        statue = 1;
                    }
                }
            }
        });
    }

    //单个
    private void restart(List<VideoMsg.HTMLGame> gameList) {

        int time = gameList.get(0).getTime();
        // Polls the playback position about once a second until RxTimerUtil.cancel runs in
        // onDestroy.
        RxTimerUtil.interval(990, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                isWifi = isWifiConnected(AfterbuyActivity.this);
                int position = playerView.getCurPosition() / 1000;
                Log.e(TAG, "计时--读取数据 : " + position);

                int gameTime = gameList.get(0).getTime();
                // Example: a game at 30 s. A tick at 30 s with statue 1 pauses playback, opens the
                // dialog and sets statue to 15. Further ticks at 30 s do nothing, and seeking back
                // before 30 s rearms the check.
                if (position == gameTime && statue == 1) {
                    statue = 15;
                    playerView.pause();
                    GameDialog(gameList, 0);
                } else if (position < gameTime) {
                    statue = 1;
                }
            }
        });
    }

    private void GameDialog(List<VideoMsg.HTMLGame> gameList, int pos) {
        // "进入" opens EmptyActivity with the game URL and leaves the video paused. "取消" resumes
        // playback.
        MyAlertDialog myAlertDialog = new MyAlertDialog(this).builder()
                .setCanceledOnTouchOutside()
                .setTitle("是否进入游戏？")
                .setPositiveButton("进入", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(AfterbuyActivity.this, EmptyActivity.class);
                        intent.putExtra("url", gameList.get(pos).getUrl());

                        startActivity(intent);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playerView.start();
                    }
                });
        myAlertDialog.show();
    }

    private void skipVideo(int time) {
        int next = time + 11;
        playerView.seekTo(next);
        int currentSecond = playerView.getCurPosition() / 1000;
        if (currentSecond == 0 || currentSecond <= time) {
            skipVideo(next);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled first so no game check runs against a player being torn down.
        super.onDestroy();
        RxTimerUtil.cancel();
        // 离开界面时，发送进度
        int watch_at = playerView.onDestroy()/1000;
        PostProgressHttp(watch_at);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sends the article_id and desMenuId current at call time with the given second, so callers
     * must post before changing those ids.
     */
    private void PostProgressHttp(int watchAt) {
        Map<String, Object> map = new HashMap<>();
        map.put("lesson_id", article_id);
        map.put("catalog_id", desMenuId);
        map.put("watch_at", watchAt);
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().PostVAHttpIndex(map, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int flag, Object object, int statusCode) {
                if (object != null) {
                    ResultBean resultBean = (ResultBean) object;
                    resultBean.isOk();
                }
            }

            @Override
            public void onRequestStart(int flag) {

            }

            @Override
            public void onRequestEnd(int flag) {

            }
        });
    }

    //分享
    private void ShareHttp(int videoId) {
        Map<String, Object> map = new HashMap<>();
        map.put("lesson_id", videoId);
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiShareClass(map, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int flag, Object object, int statusCode) {
                if (object != null) {
                    RqShare rqShare = (RqShare) object;
                    if (rqShare.isOk()) {
                        // The share data goes to shareHandler instead of building the popup here,
                        // so initPopup runs on the thread the handler was created on.
                        share = rqShare.getResult().getShare_data();
                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = share;
                        shareHandler.sendMessage(msg);
                    }
                }
            }

            @Override
            public void onRequestStart(int flag) {

            }

            @Override
            public void onRequestEnd(int flag) {

            }
        });
    }

    /**
     * The handler is created with the activity, so its messages are handled on that thread's
     * Looper. Only what == 2 is acted on, and it builds the share popup.
     */
    private Handler shareHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    RqShare.Share share = (RqShare.Share) msg.obj;
                    initPopup(share);
                    break;
            }
        }
    };


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards orientation and size changes to the player so it can relayout.
        playerView.configurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A volume key the player handles is consumed here and never reaches the default handling.
        if (playerView.handleVolumeKey(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // When the player reports that it handled back, the activity stays open.
        if (playerView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    private boolean mIsFocus;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A touch that meets the hide condition closes the keyboard and is consumed, so the views
        // under it do not receive it.
        if (_isHideSoftInput(getCurrentFocus(), (int) event.getX(), (int) event.getY())) {
            _closeSoftInput();
            return true;
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * 关闭键盘并恢复播放器编辑状态
     */
    private void _closeSoftInput() {
        // Closes the keyboard and then returns the player from its edit state.
        SoftInputUtils.closeSoftInput(this);
        playerView.recoverFromEditVideo();
    }

    /**
     * 判断当前焦点是否为处于编辑状态的输入框
     *
     * @param currentFocus 当前焦点窗口
     * @param x            X坐标
     * @param y            Y坐标
     * @return 是否需要关闭键盘
     */
    private boolean _isHideSoftInput(View currentFocus, int x, int y) {
        // True only when something has focus, that view is an EditText, and mIsFocus is set.
        return currentFocus != null && currentFocus instanceof EditText && mIsFocus;

    }

    @Override
    protected int setLayoutId() {
        // Layout id supplied to BaseActivity for this screen.
        return R.layout.activity_after_video_layout;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GoInTo(EventPaySuccess success) {
    }

}
