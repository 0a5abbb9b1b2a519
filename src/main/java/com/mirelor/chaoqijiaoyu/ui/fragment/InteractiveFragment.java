/*
 * A social feed screen that lists posts in pages, lets the user like a post or play its audio, and
 * changes their profile background. On first display, initView builds two bottom pop-ups and wires
 * the list. ForHttp fills the shared actlists list and the profile header from each page response,
 * and keeps the returned profile in httpInfo. A background change goes through picker,
 * onActivityResult, getOssValue, OSS upload and then BackgroundHttp. An EventBus event reloads the
 * first page, and EventBus registration and ButterKnife bindings are released in onDestroyView.
 */
package com.mirelor.chaoqijiaoyu.ui.fragment;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.forempty.tools.PictureSelector;
import com.lzy.forempty.tools.config.PictureMimeType;
import com.lzy.forempty.tools.entity.LocalMedia;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.mirelor.chaoqijiaoyu.MyApplication;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.adapter.CircleAdapter;
import com.mirelor.chaoqijiaoyu.base.BaseFragment;
import com.mirelor.chaoqijiaoyu.bean.MyInformation;
import com.mirelor.chaoqijiaoyu.eventBus.EventBusReflash;
import com.mirelor.chaoqijiaoyu.eventBus.EventCircle;
import com.mirelor.chaoqijiaoyu.http.HttpUtils;
import com.mirelor.chaoqijiaoyu.manager.MediaManager;
import com.mirelor.chaoqijiaoyu.newbean.NInformation;
import com.mirelor.chaoqijiaoyu.newbean.ResultBean;
import com.mirelor.chaoqijiaoyu.newbean.RqLike;
import com.mirelor.chaoqijiaoyu.newbean.RqOss;
import com.mirelor.chaoqijiaoyu.ossutils.AliYunOssUploadOrDownFileConfig;
import com.mirelor.chaoqijiaoyu.ossutils.OssFile;
import com.mirelor.chaoqijiaoyu.retrofit.HttpEngine;
import com.mirelor.chaoqijiaoyu.retrofit.RetrofitService;
import com.mirelor.chaoqijiaoyu.ui.activity.ReleaseActivity;
import com.mirelor.chaoqijiaoyu.util.GlideUtil;
import com.mirelor.chaoqijiaoyu.util.SPUtil;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;
import com.mirelor.chaoqijiaoyu.util.ToastUtils;
import com.mirelor.chaoqijiaoyu.view.popup.ComClickDialog;
import com.mirelor.chaoqijiaoyu.view.popup.CommonPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InteractiveFragment extends BaseFragment {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.net_view)
    NestedScrollView netView;
    @BindView(R.id.rec_mqzone)
    RecyclerView recy;
    @BindView(R.id.retd)
    ImageView retd;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.view_header)
    ClassicsHeader viewHeader;
    @BindView(R.id.srf)
    SmartRefreshLayout srf;
    @BindView(R.id.img_int_background)
    ImageView background;
    @BindView(R.id.ll_nulls)
    LinearLayout llNulls;
    @BindView(R.id.img_subtitle)
    ImageView imgSubtitle;
    @BindView(R.id.layout_main)
    RelativeLayout layoutMain;
    Unbinder unbinder;

    private String backgroundUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1545216309187&di=6bf30f8e2b80781f69453929347d2866&imgtype=0&src=http%3A%2F%2Fpic.qiantucdn.com%2F58pic%2F17%2F91%2F66%2F81U58PICuPI_1024.jpg";
    private String iconUrl = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1545216368408&di=086a08fda42833e97c8488c6cd3ef878&imgtype=0&src=http%3A%2F%2Fc.hiphotos.baidu.com%2Fzhidao%2Fwh%253D450%252C600%2Fsign%3D60410cb20cd162d985bb6a1824ef85da%2F5366d0160924ab18f562a34133fae6cd7b890b4b.jpg";
    /**
     * Created in initList over actlists; ForHttp calls notifyDataSetChanged on it after changing
     * that list.
     */
    private CircleAdapter adapter;

    private MediaPlayer mediaPlayer;
    /**
     * Last page requested. Load more raises it before the request, a failed load more lowers it
     * again, and refresh or OnReslide put it back to 1.
     */
    private int pager = 1;
    private long uptime = 0L;
    /**
     * The one list instance handed to the adapter. ForHttp only clears and refills it and never
     * reassigns it, so the adapter keeps seeing the current rows.
     */
    private List<MyInformation.TotalContent> actlists;
    /**
     * Profile from the latest successful list response; BackgroundHttp reads its avatar and
     * nickname, so it is null until one page has loaded.
     */
    private MyInformation.MyInfo httpInfo;
    /**
     * Pop-up that starts a new post; built in initPop and shown from the subtitle image.
     */
    private CommonPopupWindow window;
    /**
     * Pop-up that picks a new background by camera or gallery; shown from the background image.
     */
    private CommonPopupWindow changeWindow;
    /**
     * Last picker result. It is passed back to the picker as the preselection and read in
     * onActivityResult.
     */
    private List<LocalMedia> selectList;


    /**
     * The arguments Bundle is empty; it only gives the fragment a non-null argument set.
     */
    public static InteractiveFragment newInstance() {
        Bundle args = new Bundle();
        InteractiveFragment fragment = new InteractiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_interactive_layout;
    }

    /**
     * The isRegistered check matters because greenrobot EventBus throws if the same subscriber
     * registers twice; onDestroyView undoes this registration.
     */
    @Override
    protected void initDato() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        GlideUtil.putLocalImg(getContext(), R.mipmap.jzy_content_pic_cute, retd);
    }

    /**
     * Converts dp to pixels and rounds to the nearest whole pixel by adding 0.5 before the int
     * cast. For example, density 1.5 and 15dp gives 22.5 + 0.5 = 23, and density 2 and 10dp gives
     * 20.5, truncated to 20.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {

        // Replaces the refresh header set in the layout with a material-style spinner.
        MaterialHeader mh = new MaterialHeader(getContext());
        srf.setRefreshHeader(mh);

        // Only logs scroll offsets; it does not change any state.
        netView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e("onScrollChange", "\n scrollX=" + scrollX + "\n scrollY=" + scrollY +
                        "\n oldScrollX=" + oldScrollX + "\n oldScrollY=" + oldScrollY);
            }
        });

        // Must run before the click listeners below can fire, because they dereference window and
        // changeWindow, which initPop assigns.
        initPop();
        imgSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dims the activity window to 30% alpha while the pop-up shows. The dismiss
                // listener in initWindow restores full alpha and clears the dim flag.
                window.getPopupWindow().setAnimationStyle(R.style.animTranslate);
                window.showAtLocation(layoutMain, Gravity.BOTTOM, 0, 0);
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 0.3f;
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(lp);
            }
        });

        // Same dimming as above, but opens the background picker pop-up.
        background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeWindow.getPopupWindow().setAnimationStyle(R.style.animTranslate);
                changeWindow.showAtLocation(layoutMain, Gravity.BOTTOM, 0, 0);
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 0.3f;
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getActivity().getWindow().setAttributes(lp);
            }
        });

        initList();

        // The observer is bound to this fragment's lifecycle, so LiveEventBus removes it when the
        // fragment is destroyed.
        LiveEventBus.get().with("userplay", EventCircle.class).observe(this, new Observer<EventCircle>() {
            @Override
            public void onChanged(@Nullable EventCircle circle) {
            }
        });


    }

    /**
     * ForHttp(1) is sent before the adapter exists. Its callback calls
     * adapter.notifyDataSetChanged, so this depends on the response arriving after this method has
     * returned.
     */
    private void initList() {

        actlists = new ArrayList<>();
        ForHttp(1);

        adapter = new CircleAdapter(getContext(), actlists);

        recy.setAdapter(adapter);
        recy.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));
        recy.addItemDecoration(divider);

        adapter.OnLikeChoiceListener(new CircleAdapter.LikeInterface() {
            @Override
            public void onCHoice(View view, int position) {
                // Likes the post at the tapped row by its id; see LikeHttp.
                LikeHttp(actlists.get(position).getId());
            }
        });
        adapter.OnAudioPlayListener(new CircleAdapter.AudioInterface() {
            @Override
            public void onListen(View view, int position) {
                // Plays only the first audio attachment of the tapped post.
                AudioDialog(actlists.get(position).getContent().getAudio().get(0).getUrl());
            }
        });


        srf.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The counter moves ahead before the request. If page 3 is shown, load more asks
                // for 4, and on failure ForHttp sets pager back to 3.
                pager = pager + 1;
                ForHttp(pager);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The first page replaces the whole list in ForHttp, so rows loaded by earlier
                // load-more calls are discarded.
                ForHttp(1);
                pager = 1;//刷新回到首页
            }
        });

    }

    /**
     * Playback starts when the dialog runs initEvent, and the completion callback closes the
     * dialog, so the dialog stays open for the length of the clip.
     */
    private void AudioDialog(final String url) {
        ComClickDialog comClickDialog = new ComClickDialog(getContext(),R.layout.dialog_audio) {
            @Override
            public void initView() {

            }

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
        };
        comClickDialog.show();
    }

    private void initPop() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Both pop-ups span the full width and 40% of the screen height. On a display 1920 pixels
        // tall that is (int) 768.0 = 768.
        int popupHeight = (int) (dm.heightPixels * 0.4);
        // The three choices open ReleaseActivity with mode 0 (text), 1 (audio) or 2 (album); each
        // dismisses the pop-up first.
        window = new CommonPopupWindow(getContext(), R.layout.pop_window_pic,
                ViewGroup.LayoutParams.MATCH_PARENT, popupHeight) {
            TextView chooseText, chooseAudio, chooseAlbum, cancel;

            @Override
            protected void initView() {
                View view = getContentView();
                cancel = view.findViewById(R.id.cancel2);
                chooseText = view.findViewById(R.id.choose_text);
                chooseAudio = view.findViewById(R.id.choose_audio);
                chooseAlbum = view.findViewById(R.id.choose_album);
            }

            @Override
            protected void initEvent() {
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.getPopupWindow().dismiss();
                    }
                });
                chooseText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.getPopupWindow().dismiss();
                        ReleaseActivity.startWrite(getActivity(), 0);
                    }
                });
                chooseAudio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.getPopupWindow().dismiss();
                        ReleaseActivity.startWrite(getActivity(), 1);
                    }
                });
                chooseAlbum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.getPopupWindow().dismiss();
                        ReleaseActivity.startWrite(getActivity(), 2);
                    }
                });
            }

            @Override
            protected void initWindow() {
                // The dismiss listener fires for every way the pop-up closes, both Cancel and each
                // choice, so the dimming from the click handlers is always undone.
                super.initWindow();
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getActivity().getWindow().setAttributes(lp);
                    }
                });
            }
        };

        // Reuses the same layout as window, but hides the audio row, shows the title and relabels
        // the other two rows. The first row opens the camera and the third opens the gallery.
        changeWindow = new CommonPopupWindow(getContext(), R.layout.pop_window_pic,
                ViewGroup.LayoutParams.MATCH_PARENT, popupHeight) {
            TextView chooseText, chooseAudio, chooseAlbum, cancel, title;

            @Override
            protected void initView() {
                View view = getContentView();
                cancel = view.findViewById(R.id.cancel2);
                chooseText = view.findViewById(R.id.choose_text);
                chooseAudio = view.findViewById(R.id.choose_audio);
                chooseAlbum = view.findViewById(R.id.choose_album);
                title = view.findViewById(R.id.title);
                // The audio row has no click handler here, so it is hidden rather than left inert.
                chooseAudio.setVisibility(View.GONE);
                title.setVisibility(View.VISIBLE);
                title.setText(getActivity().getResources().getText(R.string.popup_title));
                chooseText.setText(getActivity().getResources().getText(R.string.popup_item1));
                chooseAlbum.setText(getActivity().getResources().getText(R.string.popup_item2));
            }

            @Override
            protected void initEvent() {
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeWindow.getPopupWindow().dismiss();
                    }
                });
                chooseText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeWindow.getPopupWindow().dismiss();
                        // Dismissed before the picker starts, so the dim is removed before the
                        // camera activity opens.
                        pickFromCamera();
                    }
                });
                chooseAlbum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeWindow.getPopupWindow().dismiss();
                        pickFromAlbum();
                    }
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getActivity().getWindow().setAttributes(lp);
                    }
                });
            }
        };
    }

    /**
     * Request code 188 is what onActivityResult matches. The picker allows exactly one image, and
     * passing selectList preselects the last pick.
     */
    private void pickFromCamera() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage()) //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style) //主题样式(不设置为默认样式) 也可参考demo values/styles下 例如：R.style.picture.white.style
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(2)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(3, 2)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .selectionMedia(selectList)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);
    }

    /**
     * Same picker settings as pickFromCamera, but it opens the gallery and sets no free-style
     * crop.
     */
    private void pickFromAlbum() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage()) //全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style) //主题样式(不设置为默认样式) 也可参考demo values/styles下 例如：R.style.picture.white.style
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(3)// 每行显示个数
                .selectionMode(2)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(3, 2)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .isGif(false)// 是否显示gif图片
                .selectionMedia(selectList)// 是否传入已选图片
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(188);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // BaseFragment inflates the view; binding here makes the @BindView fields non-null before
        // initView runs.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound views back to null; the EventBus unregister pairs with the
        // register in initDato.
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Request code 188 is the one passed to forResult by both pickFromCamera and pickFromAlbum, so camera
     * and gallery results are handled alike. Only the first selected path is uploaded, and an
     * empty selection does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker leaves selectList unchanged.
        switch (resultCode) {
            // 结果回调
            case Activity.RESULT_OK:
                if (requestCode == 188) {
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList.size() > 0) {
                        getOssValue(selectList.get(0).getPath());
                    }
                }
                break;
        }
    }

    /**
     * Resends the user's current avatar and nickname with the new background. It reads httpInfo,
     * so it depends on a successful ForHttp first. Gender and age come from SPUtil and default to
     * 0.
     */
    private void BackgroundHttp(final String backimg) {
        Map<String, Object> map = new HashMap<>();
        map.put("avatar", httpInfo.getAvatar());
        map.put("gender", SPUtil.getInt("usersex", 0));
        map.put("age", SPUtil.getInt("userage", 0));
        map.put("nickname", httpInfo.getNickname());
        map.put("backimg", backimg);
        map.put("time", TimeUtil.getNow());
        // The signature is computed over the map as it stands, so every other parameter must be
        // put in before this line.
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiChangeBackground(map, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int status, Object obj, int arg2) {
                if (obj != null && ((ResultBean) obj).isOk()) {
                    // The new background is shown only after the server accepts it, using the URL
                    // that was sent.
                    GlideUtil.putHttpImg(getContext(), backimg, background);
                }
            }

            @Override
            public void onRequestStart(int tag) {

            }

            @Override
            public void onRequestEnd(int tag) {

            }
        });
    }

    /**
     * Requests one page of six posts. On success, page 1 replaces actlists and later pages append
     * to it. The header avatar, nickname and background are refreshed from the same response.
     */
    private void ForHttp(final int page) {

        Map map = new HashMap<>();
        map.put("page", page + "");
        map.put("page_size", "6");
        map.put("time", TimeUtil.getNow());
        // As in BackgroundHttp, sign is added last so that it covers page, page_size and time.
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiInteractiveList(map, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int status, Object obj, int arg2) {
                // A failed page closes both indicators, and a failed load more takes the page
                // counter back so the next one asks for the same page again.
                if (obj == null || !((NInformation) obj).isOK()) {
                    srf.finishRefresh();
                    srf.finishLoadMore();
                    // Only load more changes the counter. A failed page 1 leaves pager at 1.
                    if (page > 1) {
                        pager = page - 1;
                    }
                }
                if (obj != null) {
                    NInformation information = (NInformation) obj;
                    if (information.isOK()) {
                        // inf and information.getResult() are the same object, so httpInfo and the
                        // header fields below come from one response.
                        MyInformation inf = information.getResult();
                        // Kept so BackgroundHttp can resend the current avatar and nickname along
                        // with a new background. It is set only after a successful list response.
                        httpInfo = information.getResult().getMyinfo();
                        Log.e("Onerror", inf.toString());
                        srf.finishRefresh();
                        srf.finishLoadMore();
                        // Later pages append; page 1 clears first, so a refresh never duplicates
                        // rows.
                        if (page > 1) {
                            actlists.addAll(inf.getActlist());
                        } else {
                            actlists.clear();
                            actlists.addAll(inf.getActlist());
                        }

                        // The empty-state view shows only when the merged list has no rows, so an
                        // empty later page does not bring it back.
                        if (actlists.size() > 0) {
                            llNulls.setVisibility(View.GONE);
                        } else {
                            llNulls.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                        srf.finishLoadMore();
                        srf.finishRefresh();
                        // Each successful page, including later ones, reloads the header images
                        // and name from that response's profile.
                        GlideUtil.putRollImg(getContext(), inf.getMyinfo().getAvatar(), imgIcon);
                        tvName.setText(inf.getMyinfo().getNickname());
                        GlideUtil.putHttpImg(getContext(), inf.getMyinfo().getBackimg(), background);

                    }
                }
            }

            @Override
            public void onRequestStart(int tag) {

            }

            @Override
            public void onRequestEnd(int tag) {

            }
        });

    }


    /**
     * The post id goes in an RqLike request body rather than a signed map. On a "SUCCESS" error
     * code the server's reason text is shown as a centred toast; the list is not reloaded here.
     */
    private void LikeHttp(int actId) {
        RqLike rqLike = new RqLike();
        rqLike.setActid(actId);
        RetrofitService.getInstance().ApiInteractiveLike(new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int status, Object obj, int arg2) {
                if (obj != null) {
                    ResultBean result = (ResultBean) obj;
                    // A null error code in a response would throw here, because equals is called
                    // on it.
                    if (result.getError_code().equals("SUCCESS")) {
                        ToastUtils.showToastCenter(result.getReason());
                    }
                }
            }

            @Override
            public void onRequestStart(int tag) {

            }

            @Override
            public void onRequestEnd(int tag) {

            }
        }, rqLike);


    }


    //销毁时释放MediaPlayer
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Logs only; nothing reloads on resume.
        Log.e("返回的", "ClassroomFragment-onResume()");
    }

    /**
     * Uploading a new background takes two steps. First this request fetches temporary OSS
     * credentials and a target path for the file. Then the file goes to OSS on a worker thread,
     * and on success the public URL returned by this request is saved through BackgroundHttp.
     * Nothing is uploaded if the response is null or not ok.
     */
    public void getOssValue(final String filePath) {
        // The progress dialog covers only the credentials request. It is dismissed as soon as any
        // response arrives, before the upload itself starts.
        showDialog("正在上传中...");
        String type = "image";
        final Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        // The local file path is sent as the file name; the server's reply gives the target path
        // in the bucket.
        map.put("filename", filePath);
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiGetOssField(map, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int status, Object obj, int arg2) {
                dismissDialog();
                if (obj != null) {
                    RqOss rqOss = (RqOss) obj;
                    if (rqOss.isOk()) {
                        final OssFile data = rqOss.getResult();
                        // OSS setup and upload run on a new thread, off the thread that delivered
                        // this callback.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //初始化
                                AliYunOssUploadOrDownFileConfig.getInstance(MyApplication.getInstance()).initOss(data.getAccess_key_id(), data.getAccess_key_secret(), data.getSecurity_token());
                                AliYunOssUploadOrDownFileConfig.getInstance(MyApplication.getInstance()).setOnUploadFile(new AliYunOssUploadOrDownFileConfig.OnUploadFile() {
                                    @Override
                                    public void onUploadFileProgress(int rate) {
                                    }

                                    @Override
                                    public void onUploadFileSuccess(String urls) {
                                        // The background is saved with the public URL from the
                                        // credentials response, not the urls value passed to this
                                        // callback.
                                        BackgroundHttp(data.getFiles().get(0).getUrl());
                                    }

                                    @Override
                                    public void onUploadFileFailed(String err) {
                                    }
                                });
                                //上传
                                AliYunOssUploadOrDownFileConfig.getInstance(MyApplication.getInstance()).uploadFile(data.getBucket_name(), data.getFiles().get(0).getFilepath(), filePath);
                            }
                        }).start();

                    }
                }
            }

            @Override
            public void onRequestStart(int tag) {

            }

            @Override
            public void onRequestEnd(int tag) {

            }
        });
    }

    /**
     * Delivered on the main thread, so ForHttp and the view updates in its callback start from the
     * UI thread. Like a pull-to-refresh, it reloads the first page and puts pager back to 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnReslide(EventBusReflash eventBusReflash) {
        ForHttp(1);
        pager = 1;
    }


}
