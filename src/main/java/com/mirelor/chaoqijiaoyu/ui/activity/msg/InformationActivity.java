/*
 * Lets the user edit a profile (avatar, nickname, sex and age) and posts the edited values as a
 * signed JSON request. initData builds three bottom popups: photo source, sex and an age wheel.
 * OnSlideClick, wired up by the generated view binding, shows one of them, opens a nickname input
 * dialog, or saves. Each popup writes its choice into a TextView or the sex field, and saveHttp
 * later reads those back. Photo picks return through onActivityResult under request code 188 and
 * are drawn into imgIcons. onPopupWindowShow dims the activity window and every popup's dismiss
 * listener undoes that dimming, so the two must stay paired.
 */
package com.mirelor.chaoqijiaoyu.ui.activity.msg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.lzy.forempty.tools.PictureSelector;
import com.lzy.forempty.tools.config.PictureMimeType;
import com.lzy.forempty.tools.entity.LocalMedia;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBackProxy;
import com.zhouyou.http.callback.SimpleCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.ApiResult;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.bean.MyPersional;
import com.mirelor.chaoqijiaoyu.http.EasyHttpHead;
import com.mirelor.chaoqijiaoyu.http.HttpUtils;
import com.mirelor.chaoqijiaoyu.util.GlideUtil;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;
import com.mirelor.chaoqijiaoyu.view.ioswheel.LoopView;
import com.mirelor.chaoqijiaoyu.view.ioswheel.OnItemSelectedListener;
import com.mirelor.chaoqijiaoyu.view.popup.ComClickDialog;
import com.mirelor.chaoqijiaoyu.view.popup.CommonPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class InformationActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.img_subtitle)
    ImageView imgSubtitle;
    @BindView(R.id.img_icons)
    ImageView imgIcons;
    @BindView(R.id.ll_set1)
    LinearLayout llAvatar;
    @BindView(R.id.tv_names)
    TextView tvNames;
    @BindView(R.id.ll_set2)
    RelativeLayout llNickname;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.ll_set3)
    RelativeLayout llSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.ll_set5)
    RelativeLayout llSave;
    @BindView(R.id.layout_main)
    RelativeLayout layoutMain;
    /**
     * Built once in initData by initPop and sexPop; onPopupWindowShow calls methods on these, so
     * they must exist before any click reaches OnSlideClick.
     */
    private CommonPopupWindow sexWindow;
    private CommonPopupWindow albumWindow;
    private CommonPopupWindow chooseWindow;
    /**
     * Latest photo pick; each picker passes it as the preselected media, and onActivityResult
     * replaces it with the new result.
     */
    private List<LocalMedia> selectList;
    /**
     * Gender code read by saveHttp: 0 until a choice is made, 1 after tapping male, 2 after
     * tapping female.
     */
    private int sex = 0;
    /**
     * Passed as selectionMode only by the camera flow; the gallery flow never sets a selection
     * mode.
     */
    private int chooseMood = 2;// 多选or单选
    /**
     * Camera output path for the camera flow only; the gallery flow passes an empty path instead.
     */
    private String photoPath = "/Chaoqi";// 自定义拍照路径

    @Override
    protected void initData() {
        tvTitle.setText(getResources().getText(R.string.my_msg));
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Must be non-null before either picker passes it to selectionMedia, so it is created
        // before the popups are built.
        selectList = new ArrayList<>();
        // initPop creates albumWindow and chooseWindow, and sexPop creates sexWindow; these three
        // are the only popups OnSlideClick shows.
        initPop();
        sexPop();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_information;
    }

    /**
     * One handler for five views, matched by id. ll_set4 and btn_save have no bound fields, so
     * this switch is the only place they are handled.
     */
    @OnClick({R.id.img_icons, R.id.tv_names, R.id.ll_set3, R.id.ll_set4, R.id.btn_save})
    protected void OnSlideClick(View view) {
        switch (view.getId()) {
            case R.id.img_icons:
                onPopupWindowShow(albumWindow);
                break;
            case R.id.tv_names:
                WriteDialog();
                break;
            case R.id.ll_set3:
                onPopupWindowShow(sexWindow);
                break;
            case R.id.ll_set4:
                onPopupWindowShow(chooseWindow);
                break;
            case R.id.btn_save:
                saveHttp();
                break;
        }

    }

    /**
     * Collects the edited profile from the on-screen TextViews and the sex field, signs it, and
     * posts it as a JSON body.
     */
    private void saveHttp() {
        Map<String, Object> map = new HashMap<>();
        map.put("nickname", tvNames.getText().toString());
        // Requires tvAge to hold an integer string, which the age wheel supplies; any other text
        // makes parseInt throw NumberFormatException.
        map.put("age", Integer.parseInt(tvAge.getText().toString()));
        map.put("avatar", "");
        map.put("gender", sex);
        map.put("time", TimeUtil.getNow());
        // The signature is computed from the map at this point, after the other five fields and
        // before the sign entry itself is added.
        map.put("sign", HttpUtils.mapToSign(map));
        JSONObject jsonObject = new JSONObject(map);
        MediaType JSON = MediaType.parse("application/json");
        RequestBody rb = RequestBody.create(JSON, jsonObject.toString());
        // Runs before EasyHttp.post so that its setup is in place when the request is built.
        EasyHttpHead.init(InformationActivity.this);
        EasyHttp.post("user/update_profile")
                .requestBody(rb)
                .execute(new CallBackProxy<ApiResult<MyPersional>, MyPersional>(new SimpleCallBack<MyPersional>() {
                    @Override
                    public void onError(ApiException e) {
                    }

                    @Override
                    public void onSuccess(MyPersional bussinessResp) {
                    }
                }) {
                });
    }

    /**
     * Shows a one-field input dialog. On confirm, a non-empty entry replaces tvNames; an empty one
     * shows a toast and leaves tvNames unchanged.
     */
    private void   WriteDialog() {
        final ComClickDialog comClickDialog = new ComClickDialog(this, R.layout.dialog_input_layout, R.style.Dialog_Transparent) {
            private EditText etUsername;
            private ImageView imgDelete;
            private TextView cancelText;
            private TextView okText;

            @Override
            public void initView() {
                View contentView = this.getContentView();
                etUsername = contentView.findViewById(R.id.et_username);
                imgDelete = contentView.findViewById(R.id.img_delete);
                cancelText = contentView.findViewById(R.id.te_canc);
                okText = contentView.findViewById(R.id.te_ok);

            }

            @Override
            public void initEvent() {
                cancelText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
                okText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog closes before the text is checked, so an empty entry also
                        // closes it and the user must reopen it to retry.
                        dismiss();
                        String name = etUsername.getText().toString();
                        if (TextUtils.isEmpty(name)) {
                            showToast("请输入姓名");
                        } else {
                            tvNames.setText(name);
                        }
                    }
                });
                imgDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        etUsername.setText("");
                    }
                });
                etUsername.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Toggles the clear icon on each edit: onViewShowed gets 1 while there is
                        // text and 0 once the field is empty.
                        if (editable.length() > 0) {
                            onViewShowed(imgDelete, 1);
                        } else {
                            onViewShowed(imgDelete, 0);
                        }
                    }
                });
            }
        };
        comClickDialog.show();
    }

    /**
     * Slides the popup in at the bottom of layoutMain, then sets the activity window alpha to 0.3
     * and adds FLAG_DIM_BEHIND. Each popup's dismiss listener restores alpha 1.0 and clears the
     * flag, so any new popup shown here needs the same listener.
     */
    private void onPopupWindowShow(CommonPopupWindow popupWindow) {
        // The animation style is set before showAtLocation so that it applies to this showing.
        popupWindow.getPopupWindow().setAnimationStyle(R.style.animTranslate);
        popupWindow.showAtLocation(layoutMain, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes after super.onCreate because the binder looks views up in the window's
        // decor view, which needs the layout in place.
        ButterKnife.bind(this);
    }

    private void sexPop() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // The sex sheet is 30% of the screen height, for example (int)(1920 * 0.3) = 576 px on a
        // 1920 px tall display.
        int wHeight = (int) (outMetrics.heightPixels * 0.3);
        // initEvent attaches listeners to the views that initView finds, and initWindow adds the
        // undimming dismiss listener.
        sexWindow = new CommonPopupWindow(this, R.layout.pop_window_sex, ViewGroup.LayoutParams.MATCH_PARENT, wHeight) {
            TextView female;
            TextView male;
            TextView todismiss;

            @Override
            protected void initView() {
                View contentView = getContentView();
                female = contentView.findViewById(R.id.tv_female);
                male = contentView.findViewById(R.id.tv_male);
                todismiss = contentView.findViewById(R.id.cancel);
            }

            @Override
            protected void initEvent() {
                todismiss.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Refers to the sexWindow field being assigned here; it is set by the time
                        // any of these clicks can run.
                        sexWindow.getPopupWindow().dismiss();
                    }
                });
                female.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sexWindow.getPopupWindow().dismiss();
                        tvSex.setText("女");
                        // Code 2 for female is what saveHttp later sends as gender.
                        sex = 2;
                    }
                });
                male.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        sexWindow.getPopupWindow().dismiss();
                        tvSex.setText("男");
                        sex = 1;
                    }
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();
                // Undoes the dimming from onPopupWindowShow on every dismissal, whether by cancel,
                // a choice or a touch outside.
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

    private void initPop() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // Half the screen height, shared by albumWindow and chooseWindow, for example 960 px on a
        // 1920 px display.
        int wHeight = (int) (outMetrics.heightPixels * 0.5);
        albumWindow = new CommonPopupWindow(this, R.layout.pop_window_pic, ViewGroup.LayoutParams.MATCH_PARENT, wHeight) {
            TextView cancel;
            TextView albumText;
            TextView audioText;
            TextView cameraText;

            @Override
            protected void initView() {
                View contentView = getContentView();
                cancel = (TextView) contentView.findViewById(R.id.cancel2);
                albumText = (TextView) contentView.findViewById(R.id.choose_text);
                audioText = (TextView) contentView.findViewById(R.id.choose_audio);
                cameraText = (TextView) contentView.findViewById(R.id.choose_album);
                // The audio option is hidden. The view with id choose_text gets the gallery label
                // and the one with id choose_album gets the camera label.
                audioText.setVisibility(View.GONE);
                albumText.setText("从相册选择");
                cameraText.setText("拍照");
            }

            @Override
            protected void initEvent() {
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        albumWindow.getPopupWindow().dismiss();
                    }
                });
                albumText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        albumWindow.getPopupWindow().dismiss();
                        // Gallery picker for exactly one image, with a 1:1 circular crop,
                        // compressed into getPath(). The result returns under request code 188.
                        PictureSelector.create(InformationActivity.this)
                                .openGallery(PictureMimeType.ofImage())
                                .theme(R.style.picture_QQ_style)
                                .maxSelectNum(1)// 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量
                                .imageSpanCount(4)// 每行显示个数
                                .previewImage(true)// 是否可预览图片
                                .isCamera(true)// 是否显示拍照按钮
                                .isZoomAnim(true) // 图片列表点击 缩放效果
                                .setOutputCameraPath("")// 自定义拍照保存路径
                                .enableCrop(true)// 是否裁剪
                                .compress(true)// 是否压缩
                                .synOrAsy(true)//同步true或异步false 压缩
                                .compressSavePath(getPath())//压缩图片保存地址
                                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                                .isGif(false)// 是否显示gif图片
                                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                                .circleDimmedLayer(true)// 是否圆形裁剪
                                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                .openClickSound(true)// 是否开启点击声音
                                .selectionMedia(selectList)// 是否传入已选图片
                                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                                .cropCompressQuality(90)// 裁剪压缩质量
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .rotateEnabled(true) // 裁剪是否可旋转图片
                                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                                .forResult(188);

                    }
                });
                cameraText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        albumWindow.getPopupWindow().dismiss();
                        // Camera variant of the same pick. It uses the same request code 188, so
                        // onActivityResult handles both sources alike.
                        PictureSelector.create(InformationActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .theme(R.style.picture_QQ_style)
                                .maxSelectNum(1)// 最大图片选择数量
                                .minSelectNum(1)// 最小选择数量
                                .imageSpanCount(4)// 每行显示个数
                                .selectionMode(chooseMood)// 多选 or 单选
                                .previewImage(true)// 是否可预览图片
                                .previewVideo(true)// 是否可预览视频
                                .enablePreviewAudio(true) // 是否可播放音频
                                .isCamera(true)
                                .isZoomAnim(true) // 图片列表点击 缩放效果
                                .setOutputCameraPath(photoPath)// 自定义拍照保存路径
                                .enableCrop(true)// 是否裁剪
                                .compress(true)// 是否压缩
                                .compressSavePath(getPath())
                                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                                .circleDimmedLayer(true)// 是否圆形裁剪
                                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                                .openClickSound(true)// 是否开启点击声音
                                .selectionMedia(selectList)// 是否传入已选图片
                                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                                .cropCompressQuality(90)// 裁剪压缩质量
                                .minimumCompressSize(100)// 小于100kb的图片不压缩
                                .rotateEnabled(true) // 裁剪是否可旋转图片
                                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                                .videoQuality(1)// 视频录制质量 0 or 1
                                .forResult(188);
                    }
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Same undimming as the sex sheet, run when the photo source sheet closes.
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        getWindow().setAttributes(lp);

                    }
                });
            }
        };

        // Age wheel sheet, using the same 50% height as albumWindow.
        chooseWindow = new CommonPopupWindow(this, R.layout.pop_window_choose, ViewGroup.LayoutParams.MATCH_PARENT, wHeight) {
            TextView enter;
            LoopView loopView;
            // Starts at "6", the first wheel item, so confirming without a selection event writes
            // "6".
            String selectedAge = "6";

            @Override
            protected void initView() {
                View contentView = getContentView();
                enter = contentView.findViewById(R.id.tmp_ok);
                loopView = contentView.findViewById(R.id.wheel_1);

            }

            @Override
            protected void initEvent() {
                // goList(6, 106) yields 106 strings, "6" through "111".
                final List<String> list = goList(6, 106);
                loopView.setNotLoop();
                loopView.setItems(list);
                loopView.setItemsVisibleCount(7);
                loopView.setDividerColor(0xffFED452);
                loopView.setListener(new OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        // The wheel index maps straight into list, so index 0 is "6" and index 105
                        // is "111".
                        String item = list.get(index);
                        selectedAge = item;
                    }
                });
                enter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The confirmed age lands only in tvAge; saveHttp parses it back from
                        // there.
                        tvAge.setText(selectedAge);
                        chooseWindow.getPopupWindow().dismiss();
                    }
                });
            }

            @Override
            protected void initWindow() {
                super.initWindow();
                getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Restores full opacity and clears the dim flag when the age sheet closes,
                        // matching the other two sheets.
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
     * 本地图片保存地址
     */
    private String getPath() {
        // Builds a directory path under external storage. mkdirs returns false both when the
        // directory already exists and when creation fails, and the same path is returned in every
        // case.
        String path = Environment.getExternalStorageDirectory() + "/" + "Yingyun" + "/IMG/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    /**
     * 数字列表
     *
     * @param from from
     * @param to   to
     */
    public static List<String> toList(int from, int to) {
        // Half-open range: toList(6, 10) gives "6","7","8","9"; from >= to gives an empty list.
        List<String> list = new ArrayList<>();
        for (int i = from; i < to; i++) {
            list.add("" + i);
        }
        return list;
    }

    /**
     * 数字列表
     *
     * @param start 第一个数值
     * @param num   数组个数(固定增加个数)
     */
    public static List<String> goList(int start, int num) {
        // Count-based rather than end-based: goList(6, 3) gives "6","7","8"; num <= 0 gives an
        // empty list.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            list.add("" + start);
            start = start + 1;
        }
        return list;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks return a result other than RESULT_OK and are ignored, which leaves
        // selectList as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Each media item is drawn into the same imgIcons, so when more than one comes
                    // back, the last one stays visible.
                    for (LocalMedia media : selectList) {
                        Log.e("图片-----》", media.getPath() + "///" + media.getCutPath() + "///" + media.getPictureType());
                        String cutPath = media.getCutPath();
                        // Uses the cropped file path, since both pickers enable cropping.
                        GlideUtil.putRollImg(InformationActivity.this, cutPath, imgIcons);
                    }
                    break;
            }
        }
    }
}
