/*
 * Composes and publishes a post made of required text plus at most one kind of attachment: one
 * voice recording, one video, or up to nine pictures. Two bottom popups feed the shared state. The
 * recorder popup fills recorderList and letTime. The album popup starts the picker, and its result
 * in onActivityResult fills selectList, imgUrls and letTime and commits pickType into outType. The
 * publish tap either posts the text at once or sends message 2 to ossHandler; getOssValue then
 * fetches upload credentials, a worker thread uploads the files and collects their URLs, and
 * message 3 sends the post with them. Grid deletions arrive as EventBus events, so the
 * registration in initData and the unregistration in onDestroy must stay paired.
 */
package com.mirelor.chaoqijiaoyu.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.forempty.tools.EventBusDelete;
import com.lzy.forempty.tools.PictureSelector;
import com.lzy.forempty.tools.config.PictureMimeType;
import com.lzy.forempty.tools.entity.LocalMedia;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.audio.AudioRecorderButton;
import com.mirelor.chaoqijiaoyu.audio.Recorder;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.entity.manager.FullyGridLayoutManager;
import com.mirelor.chaoqijiaoyu.entity.manager.GridImageAdapter;
import com.mirelor.chaoqijiaoyu.eventBus.EventBusReflash;
import com.mirelor.chaoqijiaoyu.http.HttpUtils;
import com.mirelor.chaoqijiaoyu.manager.MediaManager;
import com.mirelor.chaoqijiaoyu.newbean.ResultBean;
import com.mirelor.chaoqijiaoyu.newbean.RqOss;
import com.mirelor.chaoqijiaoyu.ossutils.AliYunOssUploadOrDownFileConfig;
import com.mirelor.chaoqijiaoyu.ossutils.OssFile;
import com.mirelor.chaoqijiaoyu.retrofit.HttpEngine;
import com.mirelor.chaoqijiaoyu.retrofit.RetrofitService;
import com.mirelor.chaoqijiaoyu.util.GlideUtil;
import com.mirelor.chaoqijiaoyu.util.LogUtil;
import com.mirelor.chaoqijiaoyu.util.SoftInputUtils;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;
import com.mirelor.chaoqijiaoyu.util.ToastUtils;
import com.mirelor.chaoqijiaoyu.util.Utils;
import com.mirelor.chaoqijiaoyu.view.popup.ComClickDialog;
import com.mirelor.chaoqijiaoyu.view.popup.CommonPopupWindow;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Posting screen for a text, voice, video or photo post. The post type lives in outType
 * ("1" text, "2" audio, "3" video, "4" image). Media is first uploaded to OSS, then the post is
 * sent with the returned URLs.
 */
public class ReleaseActivity extends BaseActivity {


    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.view_title)
    RelativeLayout viewTitle;
    @BindView(R.id.albums)
    RecyclerView recyclerView;
    @BindView(R.id.img_del)
    ImageView imgDel;
    @BindView(R.id.altl)
    RelativeLayout altl;
    @BindView(R.id.imgs_voice)
    ImageView imgsVoice;
    @BindView(R.id.tv_voice_sec)
    TextView tvVoiceSec;
    @BindView(R.id.rl_voice)
    RelativeLayout rlVoice;
    @BindView(R.id.et_tempurtatel)
    EditText etTempurtatel;
    @BindView(R.id.img_subtitle)
    ImageView imgSubtitle;
    @BindView(R.id.radio_click)
    ImageView radioClick;
    @BindView(R.id.tv_the_editor)
    TextView tvTheEditor;
    @BindView(R.id.rl_vds)
    RelativeLayout rlVds;
    @BindView(R.id.layout_main)
    LinearLayout layoutMain;

    private static final int REQUEST_CODE_SETTING = 300;
    /**
     * Start mode read from the intent extra in initData. It only decides which area showType
     * reveals; it never sets the post type except for mode 0.
     */
    private int mType;
    private String outType = "1"; //1 文本 2 音频 3 视频 4 图片
    // The type that the open picker chooses for; outType takes it only when the picker answers.
    private String pickType = "1";
    /**
     * audioWindow records a voice clip and albumWindow offers photo or video picking. Both are
     * built once in initData and dim the activity window while shown.
     */
    private CommonPopupWindow audioWindow, albumWindow;
    /**
     * Holds at most one Recorder, because each finished recording replaces the whole list. The
     * upload and duration code reads index 0 only.
     */
    private List<Recorder> recorderList;
    /**
     * Prepared on the newly recorded file in onFinish. The delete button pauses it if it is
     * playing.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Time in ms of the last accepted publish tap. A tap less than 5000 ms later is refused: with
     * taps at 0 and 3000 ms, the second only shows a wait toast, while a tap at 5001 ms goes
     * through.
     */
    private long upTime = 0;
    /**
     * Always empty. It is passed as the audio, video and image URL lists of a text-only post.
     */
    private List<String> nullList = new ArrayList<>();

    //多选
    public static final String RELACE_TYPE = "relace_type";
    /**
     * Media chosen in the picker. onActivityResult replaces it with a new list, which is why the
     * adapter is handed the list again there. It is also passed back to the picker as the
     * preselection.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter adapter;
    /**
     * Crop ratio 1:1 passed to the image picker; cropping itself stays off while isCut is false.
     */
    private int aspect_ratio_x = 1, aspect_ratio_y = 1;
    private int ofImage = PictureMimeType.ofImage();
    private int ofVideo = PictureMimeType.ofVideo();
    private boolean isGifs = false;
    private int themeId = R.style.picture_QQ_style;
    /**
     * Column count of the picker's own grid, separate from the three columns of the grid on this
     * screen.
     */
    private int line = 4;
    private int chooseMood = 2;
    private boolean preview_img = true;
    /**
     * Camera output path used by both the photo picker and the video picker.
     */
    private String photoPath = "/YingYunImg";
    /**
     * Image limit applied both to the picker and to the adapter when photos are chosen. The video
     * option sets the adapter limit to 1 instead.
     */
    private int maxSelectNum = 9;
    /**
     * The grid's add action opens the album popup at the bottom and dims the activity to 0.3
     * alpha. The popup's dismiss listener in initAlbumPop restores full alpha, so both halves must
     * change together.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            albumWindow.getPopupWindow().setAnimationStyle(R.style.animTranslate);
            albumWindow.showAtLocation(layoutMain, Gravity.BOTTOM, 0, 0);
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.alpha = 0.3f;
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setAttributes(attributes);
        }
    };

    /**
     * Entry point. Type 0 opens text only, 1 opens the voice area and 2 opens the media grid, as
     * handled in initData.
     */
    public static void startWrite(Context context, int type) {
        Intent mIntent = new Intent(context, ReleaseActivity.class).putExtra(RELACE_TYPE, type);
        context.startActivity(mIntent);
    }

    /**
     * Passed to enableCrop and compress in the photo picker call.
     */
    private boolean isCut = false;
    private boolean isZip = true;

    /**
     * Sets up the screen: EventBus registration, title bar, both popups, the start layout, the
     * grid and the publish listener. The registration is guarded because EventBus rejects a second
     * registration of the same subscriber.
     */
    @Override
    protected void initData() {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        tvTitle.setText("发布动态");
        setMargin(viewTitle);
        tvSubtitle.setVisibility(View.VISIBLE);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Built before initMediaGrid, whose add action shows albumWindow.
        initAudioPop();
        initAlbumPop();


        // Start type 0 is text only, 1 shows the voice area and 2 shows the media grid. Types 1
        // and 2 keep outType at text until media is chosen.
        mType = getIntent().getIntExtra(RELACE_TYPE, 0);
        switch (mType) {
            case 0:
                outType = "1";
                showType(0);
                break;
            case 1:
                showType(1);
                break;
            case 2:
                showType(2);
                break;
        }
        initMediaGrid();


        // Publish button. The 5-second gate is checked first, then non-empty text, so text is
        // required even when media is attached. upTime is stamped only when both checks pass.
        tvSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (System.currentTimeMillis() - upTime > 5000) {
                    if (!TextUtils.isEmpty(etTempurtatel.getText().toString())) {
                        upTime = System.currentTimeMillis();

                        // A text post goes straight to SendHttp with empty URL lists and a
                        // duration of 0.
                        if (outType.equals("1")) {
                            SendHttp(outType, etTempurtatel.getText().toString(), nullList, nullList, nullList, 0);
                        } else if (outType.equals("2")) {
                            // Media types hand off to ossHandler message 2 with the type name as
                            // obj. If the media list is empty, the post falls back to a type "1"
                            // text-only post.
                            if (recorderList.size() > 0) {
                                Message message = new Message();
                                message.what = 2;
                                message.obj = "audio";
                                ossHandler.sendMessage(message);
                            } else {
                                SendHttp("1", etTempurtatel.getText().toString(), nullList, nullList, nullList, 0);
                            }

                        } else if (outType.equals("3")) {
                            if (selectList.size() > 0) {
                                Message message = new Message();
                                message.what = 2;
                                message.obj = "video";
                                ossHandler.sendMessage(message);
                            } else {
                                SendHttp("1", etTempurtatel.getText().toString(), nullList, nullList, nullList, 0);
                            }
                        } else if (outType.equals("4")) {
                            // Images are checked through imgUrls rather than selectList, since
                            // imgUrls holds the local paths that are actually uploaded.
                            if (imgUrls.size() > 0) {
                                Message message = new Message();
                                message.what = 2;
                                message.obj = "image";
                                ossHandler.sendMessage(message);
                            } else {
                                SendHttp("1", etTempurtatel.getText().toString(), nullList, nullList, nullList, 0);
                            }
                        }

                    } else {
                        ToastUtils.showToastCenter("请发布内容!");
                    }

                } else {
                    ToastUtils.showToastCenter("请稍等再发布!");
                }
            }
        });

    }

    private void initMediaGrid() {
        // Three-column grid on this screen. The adapter shows selectList and receives
        // onAddPicClickListener for its add action.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(manager);

        adapter = new GridImageAdapter(this, onAddPicClickListener);
        adapter.setList(selectList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Maps the item's picture type to 1 image, 2 video or 3 audio via pictureToVideo
                // and opens the matching preview. Images preview the whole list, starting from the
                // tapped position.
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    int pictureType = PictureMimeType.pictureToVideo(media.getPictureType());
                    switch (pictureType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(ReleaseActivity.this).themeStyle(R.style.picture_default_style).openExternalPreview(position, selectList);
                            break;
                        case 2:
                            // 预览视频
                            PictureSelector.create(ReleaseActivity.this).externalPictureVideo(media.getPath());
                            break;
                        case 3:
                            // 预览音频
                            PictureSelector.create(ReleaseActivity.this).externalPictureAudio(media.getPath());
                            break;
                    }
                }
            }
        });
    }

    private void initAudioPop() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Popup height is 40% of the screen height, truncated to int: a 1920 px tall screen gives
        // 768 px.
        double fiexdHeight = outMetrics.heightPixels * 0.4;
        audioWindow = new CommonPopupWindow(this, R.layout.pop_window_audio, ViewGroup.LayoutParams.MATCH_PARENT, (int) fiexdHeight) {
            AudioRecorderButton btn;
            ImageView close;
            TextView text;

            @Override
            protected void initView() {
                View view = getContentView();
                text = view.findViewById(R.id.tv_s_type);
                close = view.findViewById(R.id.img_close);
                btn = view.findViewById(R.id.audio_click);
            }

            @Override
            protected void initEvent() {
                // Closing the popup counts as giving up the voice attachment, so outType goes back
                // to text.
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        audioWindow.getPopupWindow().dismiss();
                        outType = "1";
                    }
                });
                btn.setOnAudioFinishRecorderListener(new AudioRecorderButton.AudioFinishRecorderListener() {
                    @Override
                    public void onFinish(float seconds, String filePath) throws IOException {
                        Log.e("AudioFinish", "" + filePath);
                        outType = "2";
                        audioWindow.getPopupWindow().dismiss();
                        Recorder recorder = new Recorder(seconds, filePath);
                        recorderList = new ArrayList<>();
                        recorderList.add(recorder);

                        letTime = (int) seconds;
                        File file = new File(filePath);
                        mediaPlayer = new MediaPlayer();
                        mediaPlayer.setDataSource(file.getPath());//设置要播放的文件
                        mediaPlayer.prepare();

                        // Swaps the record button for the voice bubble; img_del swaps them back.
                        radioClick.setVisibility(View.GONE);
                        rlVoice.setVisibility(View.VISIBLE);
                        tvVoiceSec.setText(letTime + "″");
                        // Clips under 30 s get one icon, and clips of 30 s or longer get the
                        // other.
                        if (seconds < 30) {
                            GlideUtil.putLocalImg(ReleaseActivity.this, R.mipmap.hd_content_icon_yy2, imgsVoice);
                        } else {
                            GlideUtil.putLocalImg(ReleaseActivity.this, R.mipmap.hd_content_icon_yy1, imgsVoice);
                        }


                    }
                });

            }

            @Override
            protected void initWindow() {
                super.initWindow();
                // Undoes the dimming done by toHaveAudio whenever the popup closes, whatever
                // closed it.
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams attributes = getWindow().getAttributes();
                        attributes.alpha = 1.0f;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getWindow().setAttributes(attributes);
                    }
                });
            }
        };
    }

    /**
     * ButterKnife click handler for the delete, play and record controls of the voice area.
     */
    @OnClick({R.id.radio_click, R.id.img_del, R.id.imgs_voice})
    public void OnItClick(View view) {
        switch (view.getId()) {
            case R.id.img_del:
                // Deleting the clip returns the post to text and shows the record button again.
                // recorderList is cleared but kept, so later checks see size 0.
                outType = "1";
                rlVoice.setVisibility(View.GONE);
                radioClick.setVisibility(View.VISIBLE);
                if (recorderList != null) {
                    recorderList.clear();
                }
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                break;
            case R.id.imgs_voice:
                // Plays the latest recording in a dialog.
                AudioDialog(recorderList.get(recorderList.size() - 1).getFilePath());
                break;
            case R.id.radio_click:
                // Recording needs RECORD_AUDIO. Without it, the permission is requested with
                // request code 100 and the popup does not open on this tap.
                if (EasyPermissions.hasPermissions(this, messions)) {
                    toHaveAudio();
                } else {
                    EasyPermissions.requestPermissions(this,
                            "请打开录音权限,以保证您可以正常使用该功能!",
                            100, messions);
                }
                break;
        }
    }


    private void toHaveAudio() {
        // Shows the recorder at the bottom and dims the window to 0.3 alpha until the dismiss
        // listener resets it.
        audioWindow.getPopupWindow().setAnimationStyle(R.style.animTranslate);
        audioWindow.showAtLocation(layoutMain, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = 0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(attributes);
    }

    private void initAlbumPop() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Half the screen height: a 1920 px tall screen gives 960 px.
        double fiexdHeight = outMetrics.heightPixels * 0.5;
        albumWindow = new CommonPopupWindow(this, R.layout.pop_window_pic, ViewGroup.LayoutParams.MATCH_PARENT, (int) fiexdHeight) {
            TextView cancel;
            TextView photoText;
            TextView audioText;
            TextView videoText;

            @Override
            protected void initView() {
                View view = getContentView();
                cancel = view.findViewById(R.id.cancel2);
                photoText = view.findViewById(R.id.choose_text);
                audioText = view.findViewById(R.id.choose_audio);
                videoText = view.findViewById(R.id.choose_album);
                // Only photo and video are offered; the audio option of the shared layout is
                // hidden.
                audioText.setVisibility(View.GONE);
                photoText.setText("照片");
                videoText.setText("视频");
            }

            @Override
            protected void initEvent() {
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        albumWindow.getPopupWindow().dismiss();
                    }
                });
                photoText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The choice is recorded in pickType only. outType changes when the picker
                        // returns OK, so a cancelled pick leaves the post type unchanged.
                        pickType = "4";
                        adapter.setSelectMax(maxSelectNum);
                        albumWindow.getPopupWindow().dismiss();
                        // Both pickers answer with request code 188, and onActivityResult tells
                        // them apart by pickType.
                        PictureSelector.create(ReleaseActivity.this)
                                .openGallery(ofImage)
                                .theme(themeId)
                                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                                .minSelectNum(1)
                                .imageSpanCount(line)
                                .selectionMode(chooseMood)
                                .previewImage(preview_img)
                                .isCamera(true)
                                .isZoomAnim(true)
                                .imageFormat(".png")
                                .setOutputCameraPath(photoPath)// 自定义拍照保存路径
                                .enableCrop(isCut)
                                .compress(isZip)
                                .synOrAsy(true)
                                .compressSavePath(getPath())
                                .glideOverride(160, 160)
                                .withAspectRatio(aspect_ratio_x, aspect_ratio_y)
                                .hideBottomControls(false)
                                .isGif(isGifs)
                                .freeStyleCropEnabled(true)
                                .circleDimmedLayer(false)
                                .showCropFrame(true)
                                .showCropGrid(true)
                                .openClickSound(true)
                                .selectionMedia(selectList)
                                .previewEggs(false)
                                .cropCompressQuality(90)
                                .minimumCompressSize(100)
                                .rotateEnabled(true)
                                .scaleEnabled(true)
                                .forResult(188);
                    }
                });
                videoText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickType = "3";
                        // A video post carries one file, so the grid and the picker are limited to
                        // 1. The picker is set to 3–15 s videos and 15 s recording.
                        adapter.setSelectMax(1);
                        albumWindow.getPopupWindow().dismiss();
                        PictureSelector.create(ReleaseActivity.this)
                                .openGallery(ofVideo)
                                .theme(themeId)
                                .maxSelectNum(1)
                                .minSelectNum(1)
                                .imageSpanCount(line)
                                .selectionMode(chooseMood)
                                .previewVideo(true)
                                .enablePreviewAudio(true)
                                .isCamera(true)
                                .isZoomAnim(true)
                                .setOutputCameraPath(photoPath)
                                .openClickSound(true)
                                .selectionMedia(selectList)
                                .videoMaxSecond(15)
                                .videoMinSecond(3)
                                .previewEggs(false)
                                .cropCompressQuality(90)
                                .minimumCompressSize(100)
                                .rotateEnabled(true)
                                .scaleEnabled(true)
                                .videoQuality(1)
                                .recordVideoSecond(15)//录制视频秒数
                                .forResult(188);
                    }
                });

            }

            @Override
            protected void initWindow() {
                super.initWindow();
                // Same restore as in the recorder popup, needed because onAddPicClickListener dims
                // the window before showing this popup.
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams attributes = getWindow().getAttributes();
                        attributes.alpha = 1.0f;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getWindow().setAttributes(attributes);
                    }
                });
            }
        };
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the @BindView fields and the @OnClick handler after the base class has run its
        // onCreate.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_release;
    }

    @Override
    protected void initView() {

    }

    /**
     * Permission checked, and requested if missing, before the recorder popup opens.
     */
    private String[] messions = {Manifest.permission.RECORD_AUDIO};
    List<String> filePath = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks return here, leaving outType, selectList and imgUrls as they
        // were.
        if (resultCode != RESULT_OK) return;
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 188:
                        // The picker result replaces selectList and the pending pickType becomes
                        // the post type. imgUrls is cleared so old paths never mix with the new
                        // pick.
                        selectList = PictureSelector.obtainMultipleResult(data);
                        outType = pickType;
                        imgUrls.clear();
                        if (outType.equals("3")) {
                            // For video, letTime takes the length that Utils.getVideoLong reports
                            // for the single picked file, and imgUrls stays empty.
                            LocalMedia localMedia = selectList.get(0);
                            letTime = Utils.getVideoLong(selectList.get(0).getPath());
                            LogUtil.e("ryan", "letTime " + letTime);
                            adapter.setList(selectList);
                            adapter.notifyDataSetChanged();
                        } else {
                            // For images, the duration is 0 and imgUrls gets each path in
                            // selectList order. Index i of both lists therefore names the same
                            // picture, which the upload loop and OnReslide rely on.
                            letTime = 0;
                            for (LocalMedia media : selectList) {
                                Log.e("图片-----》", media.getPath());
                                imgUrls.add(media.getPath());

                            }
                            adapter.setList(selectList);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
                break;
        }

    }


    /**
     * Compression output folder for the photo picker. mkdirs returns false when the folder already
     * exists or can't be made, and the same path is returned in both cases.
     */
    private String getPath() {
        String yingyun = Environment.getExternalStorageDirectory() + "/Yingyun/SF/";
        File file = new File(yingyun);
        if (file.mkdirs()) {
            return yingyun;
        }
        return yingyun;
    }


    /**
     * Local paths of the picked images, kept parallel to selectList.
     */
    List<String> imgUrls = new ArrayList<>();

    /**
     * Asks the server for temporary OSS credentials and one target entry per file, then uploads on
     * a worker thread. The request holds type, the filename list, the current time and a sign
     * computed from the map before the sign key is added. A reply that is not ok shows its reason;
     * a null reply posts message 4.
     */
    public void getOssValue(final List<String> filePaths, final String type) {
        showDialog("正在上传中...");
        Map<String, Object> mao = new HashMap<>();
        mao.put("type", type);
        mao.put("filename", filePaths);
        mao.put("time", TimeUtil.getNow());
        mao.put("sign", HttpUtils.mapToSign(mao));
        RetrofitService.getInstance().ApiGetOssField(mao, new HttpEngine.DataListener() {
            @Override
            public void onRequestStart(int loadType) {
            }

            @Override
            public void onReceivedData(int loadType, Object data, int isMore) {
                if (data != null) {
                    final RqOss rqOss = (RqOss) data;
                    if (rqOss.isOk()) {
                        dismissDialog();
                        final OssFile ossFile = rqOss.getResult();

                        // Upload setup runs off the main thread, and results come back only as
                        // ossHandler messages.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                AliYunOssUploadOrDownFileConfig.getInstance(ReleaseActivity.this).initOss(ossFile.getAccess_key_id(), ossFile.getAccess_key_secret(), ossFile.getSecurity_token());
                                // Each try starts its counts and URL lists afresh.
                                mImageSuccess = 0;
                                imgList.clear();
                                videoList.clear();
                                audioList.clear();
                                AliYunOssUploadOrDownFileConfig.getInstance(ReleaseActivity.this).setOnUploadFile(new AliYunOssUploadOrDownFileConfig.OnUploadFile() {
                                    @Override
                                    public void onUploadFileSuccess(String httpUrl) {
                                        if (type.equals("image")) {
                                            // Counts finished image uploads and sends the post
                                            // once, when the count reaches the number of picked
                                            // images. For example, with 3 images, message 3 goes
                                            // out on the third success.
                                            mImageSuccess++;
                                            if (mImageSuccess == imgUrls.size()) {
                                                ossHandler.sendEmptyMessage(3);
                                            }
                                        } else if (type.equals("video")) {
                                            // A video or audio post has one file, so its first
                                            // success sends message 3.
                                            ossHandler.sendEmptyMessage(3);
                                        } else if (type.equals("audio")) {
                                            ossHandler.sendEmptyMessage(3);
                                        }
                                    }

                                    @Override
                                    public void onUploadFileFailed(String ossPartKey) {
                                        // Any failed file posts message 4, which only shows a
                                        // retry toast.
                                        ossHandler.sendEmptyMessage(4);
                                    }

                                    @Override
                                    public void onUploadFileProgress(int per) {
                                    }
                                });

                                if (type.equals("image")) {
                                    // Precondition: the reply holds at least as many file entries
                                    // as imgUrls. Entry i gives the remote key for local image i
                                    // and the URL added to imgList, so imgList keeps the picking
                                    // order.
                                    for (int i = 0; i < imgUrls.size(); i++) {
                                        AliYunOssUploadOrDownFileConfig.getInstance(ReleaseActivity.this).uploadFile(ossFile.getBucket_name(), ossFile.getFiles().get(i).getFilepath(), imgUrls.get(i));
                                        imgList.add(ossFile.getFiles().get(i).getUrl());
                                    }
                                } else if (type.equals("video")) {
                                    // Video and audio use entry 0 only, matching the one-file
                                    // lists built in ossHandler.
                                    AliYunOssUploadOrDownFileConfig.getInstance(ReleaseActivity.this).uploadFile(ossFile.getBucket_name(), ossFile.getFiles().get(0).getFilepath(), selectList.get(0).getPath());
                                    videoList.add(ossFile.getFiles().get(0).getUrl());
                                } else if (type.equals("audio")) {
                                    AliYunOssUploadOrDownFileConfig.getInstance(ReleaseActivity.this).uploadFile(ossFile.getBucket_name(), ossFile.getFiles().get(0).getFilepath(), recorderList.get(0).getFilePath());
                                    audioList.add(ossFile.getFiles().get(0).getUrl());
                                }

                            }
                        }).start();

                    } else {
                        ToastUtils.showToastCenter(rqOss.getReason());
                    }
                } else {
                    ossHandler.sendEmptyMessage(4);
                }
            }

            @Override
            public void onRequestEnd(int loadType) {
                // Closes the dialog whether or not credentials arrived.
                dismissDialog();
            }
        });
    }

    /**
     * Count of image uploads reported done in the current try; it is reset before the uploads
     * start.
     */
    private int mImageSuccess = 0;
    private int SuccessTime = 0;
    private int ResourceCount = 0;

    /**
     * Remote URLs filled during upload and sent with the post by message 3. They are cleared at
     * the start of each try.
     */
    List<String> imgList = new ArrayList<>();
    List<String> audioList = new ArrayList<>();
    List<String> videoList = new ArrayList<>();
    /**
     * Value sent as the post's duration field: whole seconds for a voice clip, the getVideoLong
     * value for a video, and 0 for images.
     */
    private int letTime = 0;

    /**
     * Created on the main thread as a field, so the no-argument Handler uses the main looper.
     * Every message below is therefore handled on the main thread, even when the upload thread
     * sends it. Code 2 starts the credential fetch for the type in obj, 3 sends the post and 4
     * reports a failure.
     */
    public Handler ossHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 2:
                    String type = (String) msg.obj;
                    if (type.equals("image")) {
                        getOssValue(imgUrls, type);
                    } else if (type.equals("audio")) {
                        // Audio and video send a one-element list, or an empty one if nothing is
                        // attached.
                        List<String> audios = new ArrayList<>();

                        if (recorderList.size() > 0) {
                            audios.add(recorderList.get(0).getFilePath());
                        }
                        getOssValue(audios, type);
                    } else if (type.equals("video")) {
                        List<String> videos = new ArrayList<>();
                        if (selectList.size() > 0) {
                            videos.add(selectList.get(0).getPath());
                        }
                        getOssValue(videos, type);
                    }
                    break;

                case 3:
                    // Releases the OSS client state, then posts with the collected URLs and the
                    // current outType.
                    AliYunOssUploadOrDownFileConfig.CacelOss();
                    SendHttp(outType, etTempurtatel.getText().toString(), audioList, videoList, imgList, letTime);
                    break;
                // The post is not sent. The user retries by tapping publish again, which the
                // 5-second gate still governs and which restarts the whole credential and upload
                // cycle.
                case 4:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToastCenter("上传失败,重新尝试");
                        }
                    });
                    break;
            }
            super.handleMessage(msg);
        }
    };


    /**
     * Plays the clip at the given path through MediaManager inside a dialog and closes the dialog
     * when playback completes.
     */
    private void AudioDialog(String urls) {
        new ComClickDialog(this, R.layout.dialog_audio) {
            @Override
            public void initView() {

            }

            @Override
            public void initEvent() {
                MediaManager.playSound(urls, new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        Log.d("tag", "播放完毕");
                        dismiss();
                    }
                });
            }
        }.show();
    }

    /**
     * Start layouts: 0 shows neither the grid nor the voice area, 1 shows the voice area with the
     * record button, and 2 shows the grid. Any other value hides both.
     */
    private void showType(int type) {
        if (type == 0) {
            recyclerView.setVisibility(View.GONE);
            rlVds.setVisibility(View.GONE);
        } else if (type == 1) {
            recyclerView.setVisibility(View.GONE);
            rlVds.setVisibility(View.VISIBLE);
            radioClick.setVisibility(View.VISIBLE);
            rlVoice.setVisibility(View.GONE);
        } else if (type == 2) {
            recyclerView.setVisibility(View.VISIBLE);
            rlVds.setVisibility(View.GONE);

        } else {
            recyclerView.setVisibility(View.GONE);
            rlVds.setVisibility(View.GONE);
        }
    }


    /**
     * Sends the post with keys text, type, mp3/mp4/img URL lists and duration, then time and a
     * sign computed over those fields. A non-null reply closes the dialog and toasts its reason.
     * On success, an EventBusReflash is posted on the default bus and the screen closes.
     */
    private void SendHttp(String type, String text, List<String> audioUrls, List<String> videoUrls, List<String> images, int letTime) {
        showDialog("发布中...");
        Map<String, Object> map = new HashMap<>();
        map.put("text", text);
        map.put("type", "" + type);
        map.put("mp3", audioUrls);
        map.put("mp4", videoUrls);
        map.put("img", images);
        map.put("duration", letTime);
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiPostCircleOfFriend(
                map, new HttpEngine.DataListener() {
                    @Override
                    public void onRequestStart(int loadType) {

                    }

                    @Override
                    public void onReceivedData(int loadType, Object data, int isMore) {
                        if (data != null) {
                            dismissDialog();
                            ResultBean result = (ResultBean) data;
                            ToastUtils.showToastCenter(result.getReason());
                            if (result.isOk()) {
                                EventBus.getDefault().post(new EventBusReflash());
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onRequestEnd(int loadType) {
                        dismissDialog();
                    }
                });
    }

    /**
     * Undoes the EventBus registration from initData and hides the soft keyboard.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        SoftInputUtils.hideSoftInput(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnReslide(EventBusDelete event) {
        // Removes the same position from both lists so that imgUrls stays aligned with selectList.
        // A picked video is in selectList alone.
        if (outType.equals("4")) {
            imgUrls.remove(event.getPosition());
        }
        // Runs for every post type. Removing the only video leaves outType at "3" with an empty
        // selectList, so the next publish falls back to a text-only post. Removing every image
        // does the same for "4" through imgUrls.
        selectList.remove(event.getPosition());
    }
}
