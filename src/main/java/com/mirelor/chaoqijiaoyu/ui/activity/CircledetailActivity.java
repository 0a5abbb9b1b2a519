/*
 * Shows one circle post in detail. The post id comes in through the intent, and a signed request
 * loads the author, time, text, like state, replies and attached media. One of three media blocks
 * is shown, an audio bar, a video preview or an image grid, depending on the post type. The user
 * can like the post, with a three-second throttle, and can write comments or replies in an inline
 * input bar. A successful comment re-runs the detail request so the new reply appears. onCreate
 * binds views, then initData reads the id and starts the request, then initView wires the input
 * bar and the event-bus observers. State shared across these steps: actid, activityInfo (filled
 * only by the response), repId (the reply target) and showEd (whether the inline bar is open).
 */
package com.mirelor.chaoqijiaoyu.ui.activity;

import android.arch.lifecycle.Observer;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.zhouyou.http.EasyHttp;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.adapter.AlbumAdapter;
import com.mirelor.chaoqijiaoyu.adapter.ReplyAdapter;
import com.mirelor.chaoqijiaoyu.bean.MyInformation;
import com.mirelor.chaoqijiaoyu.bean.Redetailed;
import com.mirelor.chaoqijiaoyu.http.HttpUtils;
import com.mirelor.chaoqijiaoyu.manager.MediaManager;
import com.mirelor.chaoqijiaoyu.newbean.ResultBean;
import com.mirelor.chaoqijiaoyu.newbean.RqLike;
import com.mirelor.chaoqijiaoyu.newbean.RqRedetailed;
import com.mirelor.chaoqijiaoyu.retrofit.HttpEngine;
import com.mirelor.chaoqijiaoyu.retrofit.RetrofitService;
import com.mirelor.chaoqijiaoyu.util.GlideUtil;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;
import com.mirelor.chaoqijiaoyu.util.ToastUtils;
import com.mirelor.chaoqijiaoyu.videoview.SmallVideoActivity;
import com.mirelor.chaoqijiaoyu.view.popup.ComClickDialog;
import com.mirelor.chaoqijiaoyu.view.popup.CommonPopupWindow;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity holding the detail screen, its inline comment bar and the network calls that fill and
 * update it.
 */
public class CircledetailActivity extends AppCompatActivity {

    @BindView(R.id.img_cir_icon)
    ImageView imgCirIcon;
    @BindView(R.id.tv_cir_name)
    TextView tvCirName;
    @BindView(R.id.tv_cir_time)
    TextView tvCirTime;
    @BindView(R.id.tv_cir_msg)
    TextView tvCirMsg;
    @BindView(R.id.cb_cir_like)
    CheckBox cbCirLike;
    /**
     * Container for the reply list, made VISIBLE only when the post has at least one reply.
     */
    @BindView(R.id.ll_ll_cier)
    RelativeLayout llLlCier;
    @BindView(R.id.img_cir_pl)
    ImageView imgCirPl;
    /**
     * Bar whose width is set from the audio length in OnHttp, so longer recordings draw a longer
     * bar.
     */
    @BindView(R.id.img_long)
    ImageView imgLong;
    @BindView(R.id.tv_cir_record)
    TextView tvCirRecord;
    @BindView(R.id.ll_audio_click)
    LinearLayout llAudioClick;
    @BindView(R.id.rc_cir_album)
    RecyclerView rcCirAlbum;
    @BindView(R.id.rec_replies)
    RecyclerView recReplies;
    @BindView(R.id.img_video_preview)
    ImageView imgVideoPreview;
    @BindView(R.id.img_video_play)
    ImageView imgVideoPlay;
    @BindView(R.id.rl_video_show)
    RelativeLayout rlVideoShow;
    @BindView(R.id.rl_audio)
    LinearLayout rlAudio;

    @BindView(R.id.view_title)
    RelativeLayout viewTitle;
    @BindView(R.id.layout_main)
    View layoutMain;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.img_subtitle)
    ImageView imgSubtitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_the_editor)
    TextView tvTheEditor;
    /**
     * Text field of the inline comment bar. hideKeyboard clears it each time the bar closes.
     */
    @BindView(R.id.et_input_pl)
    EditText etInputPl;
    @BindView(R.id.btn_return_comm)
    TextView btnReturnComm;
    /**
     * Inline comment bar. ShowKeyboard makes it VISIBLE and hideKeyboard makes it INVISIBLE, so it
     * keeps its layout space while hidden.
     */
    @BindView(R.id.rl_comments)
    RelativeLayout rlComments;
    /**
     * Popup input window built once in initHintPop; its dismiss listener restores the activity
     * window's alpha.
     */
    private CommonPopupWindow window;
    private ReplyAdapter adapter;
    private Disposable disposable;

    /**
     * Post id read from the intent extra, 0 when the extra is missing, and sent with the detail,
     * like and comment requests.
     */
    private int actid;
    /**
     * Post data from the last successful detail response; null until the first one arrives. The
     * reply observer indexes into its reply list.
     */
    private MyInformation.TotalContent activityInfo;
    /**
     * Image address loaded into the author icon in initData; the detail response later loads the
     * real avatar into the same view.
     */
    private String url = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1545369078727&di=d281cefe1d3e71ba6adb90f299f78c09&imgtype=0&src=http%3A%2F%2Fbos.pgzs.com%2Frbpiczy%2FWallpaper%2F2011%2F10%2F18%2F7f05162cf7bf4419a51464429438faaa-5.jpg";
    /**
     * True while the inline comment bar is open; the back key reads it to decide between closing
     * the bar and finishing the activity.
     */
    private boolean showEd = false;
    /**
     * Reply id sent as "reid" with a comment; the empty string means a comment on the post itself,
     * and a reply event sets it to a reply's id.
     */
    private String repId = "";

    /**
     * Intent extra key for the post id, shared by stateOnDetails and initData.
     */
    public static final String DET_ACT = "Det_actid";
    private MediaPlayer mediaPlayer;
    /**
     * Time in ms of the last like click, updated on every click, including rejected ones.
     */
    private long upTime = 0;

    /**
     * Starts this activity with the post id in the DET_ACT extra; initData reads the id back from
     * there.
     */
    public static void stateOnDetails(Context context, int detActid) {
        context.startActivity(new Intent(context, CircledetailActivity.class)
                .putExtra(DET_ACT, detActid));
    }


    /**
     * Runs after ButterKnife.bind, because it configures bound views and starts the detail request
     * whose callback fills them.
     */
    protected void initData() {
        Intent intent = getIntent();
        actid = intent.getIntExtra(DET_ACT, 0);

        // Nested scrolling is turned off on both lists so they do not take nested scroll events
        // themselves.
        recReplies.setNestedScrollingEnabled(false);
        recReplies.setLayoutManager(new LinearLayoutManager(this));
        rcCirAlbum.setNestedScrollingEnabled(false);
        // The album grid uses three columns, so images fill rows of three.
        rcCirAlbum.setLayoutManager(new GridLayoutManager(this, 3));

        // The request runs asynchronously, and views are filled only in its callback, so the setup
        // below runs first.
        OnHttp(actid);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvTitle.setText("详情");

        GlideUtil.putRollImg(this, url, imgCirIcon);
        // Seeded with six empty strings; the popup's send button appends one more entry per send.
        plList = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            plList.add("");
        }

        recReplies.setLayoutManager(new LinearLayoutManager(this));
        cbCirLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Throttle example: a click at t=0 sends the like and sets upTime=0. A click at
                // t=2000 is rejected but resets upTime to 2000, so the next accepted click must
                // come after t=5000.
                if (System.currentTimeMillis() - upTime > 3 * 1000) {
                    LikeHttp(actid);
                    upTime = System.currentTimeMillis();
                } else {
                    upTime = System.currentTimeMillis();
                    ToastUtils.showToastCenter("请不要连续点赞!");
                }
            }
        });
    }

    private List<String> plList;

    /**
     * Called after initData from onCreate; wires the inline bar buttons and subscribes to the
     * "reply" and "SetOffLine" events for this activity's lifecycle.
     */
    protected void initView() {
        initHintPop();
        btnReturnComm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is read and sent before hideKeyboard runs, because hideKeyboard clears
                // the field. Empty text only shows a toast and leaves the bar open.
                if (!TextUtils.isEmpty(etInputPl.getText().toString())) {
                    PostHttp(etInputPl.getText().toString(), repId);
                    hideKeyboard(rlComments, etInputPl);
                } else {
                    ToastUtils.showToastCenter("请不要回复空评论!");
                }
            }
        });

        imgCirPl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing repId makes the next comment target the post itself rather than a reply
                // chosen earlier.
                repId = "";
                ShowKeyboard(rlComments, etInputPl);

            }
        });

        doubleReply();

        // Observed with this activity as the lifecycle owner, so delivery follows its lifecycle. A
        // true value finishes every activity and opens LoginActivity.
        LiveEventBus.get().with("SetOffLine", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean logout) {
                if (logout) {
                    ToastUtils.showToastCenter(getResources().getString(R.string.logout));
                    // 关闭所有 Activity
                    ActivityUtils.finishAllActivities();
                    startActivity(new Intent(CircledetailActivity.this, LoginActivity.class));
                    finish();
                }
            }
        });
    }

    /**
     * Subscribes to "reply" events carrying a position in the current reply list. It turns that
     * position into the reply's reid string, so the next comment goes to that reply, and opens the
     * inline bar. activityInfo must already hold the loaded post.
     */
    private void doubleReply() {
        LiveEventBus.get().with("reply", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer s) {
                repId = activityInfo.getRe_list().get(s).getReid() + "";
                ShowKeyboard(rlComments, etInputPl);
            }
        });
    }


    /**
     * Builds the popup at full width (-1) and 30% of the screen height; on a 2000-pixel-high
     * display that is 600 pixels.
     */
    private void initHintPop() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;

        window = new CommonPopupWindow(this, R.layout.circle_input_view, -1, (int)(height*0.3)) {
            EditText input;
            Button btn;

            @Override
            protected void initView() {
                View view = getContentView();
                input = view.findViewById(R.id.et_pl);
                btn = view.findViewById(R.id.btn_send);
                input.setFocusable(true);//设置输入框可聚集
                input.setFocusableInTouchMode(true);
                input.requestFocus();
                InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(input, 0);
            }

            @Override
            protected void initEvent() {
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Non-empty text dismisses the popup and appends an entry to plList; empty
                        // text only shows a toast.
                        if (input.getText().toString().length() > 0) {
                            window.getPopupWindow().dismiss();
                            plList.add("");
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast("请不要输入空值");
                        }
                    }
                });
                input.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                        Log.e("输入前确认执行该方法", "开始输入");
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        Log.e("输入过程中执行该方法", "文字变化--CharSequence" + s + ";  start--" + start + "; before" + before + "; count" + count);

                        // The send button is clickable only while the input has at least one
                        // character.
                        if (s.length() > 0) {
                            btn.setClickable(true);
                        } else {
                            btn.setClickable(false);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Log.e("输入结束执行该方法", "输入结束");
                    }
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();

                // 监听窗口的关闭事件，恢复窗口透明度
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {

                    // On dismiss the activity window goes back to full opacity and its dim-behind
                    // flag is cleared.
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = CircledetailActivity.this.getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        CircledetailActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        CircledetailActivity.this.getWindow().setAttributes(lp);
                    }
                });
            }
        };
    }


    /**
     * Fetches the post detail. The sign is computed over actid and time before "sign" is put into
     * the map, so it never covers itself. Null data is ignored, and a not-ok result shows the
     * server reason.
     */
    private void OnHttp(int actid) {
        Map<String, Object> request = new HashMap<>();
        request.put("actid", actid + "");
        request.put("time", TimeUtil.getNow());
        request.put("sign", HttpUtils.mapToSign(request));
        RetrofitService.getInstance().ApiDetailsMsg(request, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int what, Object data, int index) {
                if (data != null) {
                    RqRedetailed rqRedetailed = (RqRedetailed) data;
                    if (rqRedetailed.isOk()) {
                        Redetailed result = rqRedetailed.getResult();
                        activityInfo = result.getActlist();

                        // The avatar replaces the image loaded into the same view in initData.
                        GlideUtil.putRollImg(CircledetailActivity.this, activityInfo.getAvatar(), imgCirIcon);
                        tvCirName.setText(activityInfo.getNickname());
                        tvCirTime.setText(TimeUtil.HowLongAgo(activityInfo.getCreate_at()));
                        tvCirMsg.setText(activityInfo.getContent().getText());
                        // Long-pressing the text copies it to the clipboard; returning false
                        // reports the long click as not consumed.
                        tvCirMsg.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                                cmb.setText(tvCirMsg.getText().toString());
                                ToastUtils.showToastCenter("文字已经复制到剪贴板,快去粘贴吧~");
                                return false;
                            }
                        });
                        // A new ReplyAdapter is built over re_list on every fetch, so a refetch
                        // after commenting shows the full new list.
                        if (activityInfo.getRe_list().size() > 0) {
                            llLlCier.setVisibility(View.VISIBLE);
                            ReplyAdapter adapter = new ReplyAdapter(activityInfo.getRe_list());
                            recReplies.setAdapter(adapter);
                        } else {
                            llLlCier.setVisibility(View.GONE);
                        }

                        // Post types: 1 shows text only, 2 the audio bar, 3 the video preview, 4
                        // the image grid. Any other value leaves the three blocks as they were.
                        switch (activityInfo.getType()) {
                            case 1:
                                rcCirAlbum.setVisibility(View.GONE);
                                rlAudio.setVisibility(View.GONE);
                                rlVideoShow.setVisibility(View.GONE);
                                break;
                            case 2:
                                rcCirAlbum.setVisibility(View.GONE);
                                rlAudio.setVisibility(View.VISIBLE);
                                rlVideoShow.setVisibility(View.GONE);
                                // Only the first audio entry is used for the length label, the bar
                                // width and playback.
                                tvCirRecord.setText("\t" + activityInfo.getContent().getAudio().get(0).getLenth() + "″");
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgLong.getLayoutParams();
                                // The width is the length times 15 up to 29, then fixed at 525,
                                // which equals 35 times 15. For example, 12 gives 180 and 40 gives
                                // 525.
                                if (activityInfo.getContent().getAudio().get(0).getLenth() < 30) {
                                    layoutParams.width = activityInfo.getContent().getAudio().get(0).getLenth() * 15;
                                } else {
                                    layoutParams.width = 525;
                                }
                                imgLong.setLayoutParams(layoutParams);
                                rlAudio.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Reads the audio URL at click time from activityInfo, so
                                        // it follows the latest fetch.
                                        AudioDialog(activityInfo.getContent().getAudio().get(0).getUrl());
                                    }
                                });
                                break;
                            case 3:
                                rcCirAlbum.setVisibility(View.GONE);
                                rlAudio.setVisibility(View.GONE);
                                rlVideoShow.setVisibility(View.VISIBLE);
                                // The preview and the played video both come from the first video
                                // entry.
                                GlideUtil.putHttpImg(CircledetailActivity.this, activityInfo.getContent().getVideo().get(0).getImg(), imgVideoPreview);
                                imgVideoPlay.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        SmallVideoActivity.ToPlayVideo(CircledetailActivity.this, activityInfo.getContent().getVideo().get(0).getUrl(), "视频");
                                    }
                                });
                                break;
                            case 4:
                                rcCirAlbum.setVisibility(View.VISIBLE);
                                rlAudio.setVisibility(View.GONE);
                                rlVideoShow.setVisibility(View.GONE);
                                // Local album adapter over the post's image list, rebuilt on each
                                // fetch of a type 4 post.
                                AlbumAdapter adapter = new AlbumAdapter(CircledetailActivity.this, activityInfo.getContent().getImg());
                                rcCirAlbum.setAdapter(adapter);
                                break;
                            default:
                                break;
                        }
                        // Only is_suppot == 1 checks the box; any other value unchecks it, so each
                        // fetch overwrites the box's local state.
                        if (activityInfo.getIs_suppot() == 1) {
                            cbCirLike.setChecked(true);
                        } else {
                            cbCirLike.setChecked(false);
                        }
                    } else {
                        ToastUtils.showToastCenter(rqRedetailed.getReason());
                    }

                }
            }

            @Override
            public void onRequestEnd(int index) {

            }

            @Override
            public void onRequestStart(int index) {

            }
        });
    }

    /**
     * Shows a comment dialog with its own input and button. Its input is sent with the current
     * repId.
     */
    private void showReplyDialog(String position) {
        ComClickDialog comClickDialog = new ComClickDialog(this, R.layout.dialog_comments, "") {
            EditText editText;
            TextView textView;

            @Override
            public void initView() {
                View view = getContentView();
                editText = view.findViewById(R.id.et_input_pl);
                textView = view.findViewById(R.id.btn_return_comm);
                // 弹起键盘
                showSoftInputFromWindow(CircledetailActivity.this, editText);
            }

            @Override
            public void initEvent() {
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog is dismissed before the text is checked, so empty input
                        // closes it and then shows the warning toast.
                        dismiss();
                        if (!TextUtils.isEmpty(editText.getText().toString())) {
                            PostHttp(editText.getText().toString(), repId);
                        } else {
                            ToastUtils.showToastCenter("请不要发布空评论!");
                        }
                    }
                });
            }
        };
        comClickDialog.show();


    }

    /**
     * Makes the field focusable, including in touch mode, and requests focus before asking the
     * input method to show the keyboard, which it shows only for a focused view.
     */
    public static void showSoftInputFromWindow(Context context, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * Shows the audio dialog and starts playing the url through MediaManager in initEvent; the
     * completion listener dismisses the dialog when playback ends.
     */
    private void AudioDialog(String url) {
        ComClickDialog comClickDialog = new ComClickDialog(this, R.layout.dialog_audio) {
            @Override
            public void initEvent() {
                MediaManager.playSound(url, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        Log.d("tag", "播放完毕");
                        dismiss();
                    }
                });
            }

            @Override
            public void initView() {

            }
        };
        comClickDialog.show();
    }

    /**
     * Short toast with the activity as context, used by the popup's send button.
     */
    private void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * Order matters: setContentView must run before ButterKnife.bind, and binding must run before
     * initData and initView touch any bound view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setLayoutId());
        ButterKnife.bind(this);
        Immersion();
        initData();
        initView();
    }

    /**
     * Sets transparent system bars with the given colors and 0.5 alpha, and dark status bar text.
     */
    public void Immersion() {
        ImmersionBar.with(this)
                .transparentStatusBar() //透明状态栏，不写默认透明色
                .transparentNavigationBar()  //透明导航栏，不写默认黑色(设置此方法，fullScreen()方法自动为true)
                .transparentBar()             //透明状态栏和导航栏，不写默认状态栏为透明色，导航栏为黑色（设置此方法，fullScreen()方法自动为true）
                .statusBarColor(R.color.colorBackground)     //状态栏颜色，不写默认透明色
                .navigationBarColor(R.color.colorBlack) //导航栏颜色，不写默认黑色
                .barAlpha(0.5f)  //状态栏和导航栏透明度，不写默认0.0f
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .fitsSystemWindows(true)//解决状态栏和布局重叠问题，任选其一，默认为false，当为true时一定要指定statusBarColor()，不然状态栏为透明色，还有一些重载方法
                .init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops mediaPlayer only when it is non-null.
        if (mediaPlayer != null)
            mediaPlayer.stop();
    }

    /**
     * Registers a global layout listener that estimates the keyboard height as root view height
     * minus the visible frame's bottom. Above 150 px it counts as open, and main scrolls up by
     * however far scroll's bottom lies below the visible frame. Example: root 2000, frame bottom
     * 1200 gives 800. A bar at y=1800 with height 100 overhangs by 700, so main scrolls to 700.
     * Otherwise main scrolls back to 0.
     */
    private void addLayoutListener(final View main, final View scroll) {
        main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                main.getWindowVisibleDisplayFrame(rect);
                int screenHeight = main.getRootView().getHeight();
                int keypadHeight = screenHeight - rect.bottom;
                if (keypadHeight > 150) {
                    int[] location = new int[2];
                    scroll.getLocationInWindow(location);
                    int srollHeight = (location[1] + scroll.getHeight()) - rect.bottom;
                    if (srollHeight > 0) {
                        main.scrollTo(0, srollHeight);
                    }
                } else {
                    main.scrollTo(0, 0);
                }
            }
        });
    }

    /**
     * Clears showEd, hides the bar, empties the field, then hides the keyboard using the decor
     * view's window token. The decor view is peeked, so the last step is skipped while no decor
     * view exists.
     */
    private void hideKeyboard(View view, EditText editText) {
        showEd = false;
        view.setVisibility(View.INVISIBLE);
        editText.setText("");
        View decorView = getWindow().peekDecorView();
        if (decorView != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
    }

    /**
     * Sets showEd, shows the bar, toggles the keyboard with SHOW_FORCED, adds the layout listener
     * that lifts layoutMain above the keyboard, then focuses the field.
     */
    private void ShowKeyboard(View view, EditText editText) {
        showEd = true;
        view.setVisibility(View.VISIBLE);
        //强制显示
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.RESULT_UNCHANGED_SHOWN);
        addLayoutListener(layoutMain, rlComments);
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the disposable through EasyHttp when the activity is destroyed.
        EasyHttp.cancelSubscription(disposable);
    }

    /**
     * Layout resource passed to setContentView in onCreate.
     */
    protected int setLayoutId() {
        return R.layout.circle_detail_layout;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press with the bar open only closes the bar and clears its text; a back
        // press with the bar closed finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (showEd) {
                hideKeyboard(rlComments, etInputPl);
            } else {
                this.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Sends a like for actid in an RqLike body, with no time or sign fields, unlike the other two
     * requests. Only an error_code of exactly "SUCCESS" shows the server reason; other codes and
     * null data show nothing.
     */
    private void LikeHttp(int actid) {
        RqLike rqLike = new RqLike();
        rqLike.setActid(actid);
        RetrofitService.getInstance().ApiInteractiveLike(new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int what, Object data, int index) {
                if (data != null) {
                    ResultBean resultBean = (ResultBean) data;
                    if (resultBean.getError_code().equals("SUCCESS")) {
                        ToastUtils.showToastCenter(resultBean.getReason());
                    }
                }
            }

            @Override
            public void onRequestEnd(int index) {

            }

            @Override
            public void onRequestStart(int index) {

            }
        }, rqLike);
    }

    /**
     * Posts a comment whose sign covers actid, reid, content and time, in a map with Object
     * values. An empty reId makes it a comment on the post.
     */
    private void PostHttp(String content, String reId) {
        Map<String, Object> request = new HashMap<>();
        request.put("actid", actid);
        request.put("reid", reId);
        request.put("content", content);
        request.put("time", TimeUtil.getNow());
        request.put("sign", HttpUtils.mapToSign(request));
        RetrofitService.getInstance().ApiPostComment(request, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int what, Object data, int index) {
                if (data != null) {
                    ResultBean resultBean = (ResultBean) data;
                    // On success the whole post is fetched again through OnHttp, which rebuilds
                    // the reply list so the new comment appears. On failure only the server reason
                    // is shown.
                    if (resultBean.isOk()) {
                        ToastUtils.showToastCenter(resultBean.getReason());
                        OnHttp(actid);
                    } else {
                        ToastUtils.showToastCenter(resultBean.getReason());
                    }
                }

            }

            @Override
            public void onRequestEnd(int index) {

            }

            @Override
            public void onRequestStart(int index) {

            }
        });
    }
}
