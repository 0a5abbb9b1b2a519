/*
 * Shows the user's invite card: a QR code, the platform logo and name, the user's nickname, the
 * invite text lines and a background image, all filled from one signed request made in initData. A
 * long press on the card area viewCamera captures it as a bitmap and opens a dialog that previews
 * the capture and lets the user save it or cancel. temBitmap carries the capture from the dialog's
 * creation to its save button.
 */
package com.mirelor.chaoqijiaoyu.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.coorchice.library.SuperTextView;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.bean.QRCode;
import com.mirelor.chaoqijiaoyu.bean.RqCode;
import com.mirelor.chaoqijiaoyu.http.HttpUtils;
import com.mirelor.chaoqijiaoyu.retrofit.HttpEngine;
import com.mirelor.chaoqijiaoyu.retrofit.RetrofitService;
import com.mirelor.chaoqijiaoyu.util.BitmapUtil;
import com.mirelor.chaoqijiaoyu.util.GlideUtil;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;

import java.util.HashMap;
import java.util.Map;

//推广界面
public class NewPromoteActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_subtitle)
    ImageView imgSubtitle;
    @BindView(R.id.view_title)
    RelativeLayout viewTitle;
    @BindView(R.id.tv_the_editor)
    TextView tvTheEditor;
    @BindView(R.id.ptname)
    TextView ptname;
    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.img_bck)
    ImageView imgBck;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.qrcode)
    ImageView imgQrcode;
    @BindView(R.id.img_scz)
    ImageView imgScz;
    @BindView(R.id.view_camera)
    RelativeLayout viewCamera;
    @BindView(R.id.tv_ts)
    TextView tvTs;
    @BindView(R.id.stv_16)
    SuperTextView stvSaveHint;

    private String imagePath;
    /**
     * Capture of viewCamera taken in popShotSrceenDialog; the save button writes this bitmap.
     */
    private Bitmap temBitmap;


    @Override
    protected void initView() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        BaseActivity.setMargin(viewTitle);
        tvTitle.setText("邀请好友加入");
        CodeHttp();
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        // Returning true marks the long press as handled, so no ordinary click follows it.
        viewCamera.setOnLongClickListener(new View.OnLongClickListener() {
                                              @Override
                                              @SuppressLint("WrongConstant")
                                              public boolean onLongClick(View v) {
                                                  popShotSrceenDialog();
                                                  return true;

                                              }
                                          }
        );


    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_new_promote;
    }


    /**
     * Requests the QR code data. The sign is computed from the map after time is added, so it has
     * to be the last entry put in. A reply that is null or not isOk only closes the loading dialog
     * and leaves every view as it was.
     */
    private void CodeHttp() {
        // The loading dialog is dismissed in onReceivedData on any answer, a null one included.
        showDialog("");
        Map<String, Object> map = new HashMap<>();
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSign(map));
        RetrofitService.getInstance().ApiQrCode(map, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int RequestId, Object o, int responseCode) {
                dismissDialog();
                if (o != null) {
                    RqCode rqCode = (RqCode) o;
                    if (rqCode.isOk()) {
                        QRCode qrCode = rqCode.getResult();
                        // thumbnail(0.1f) first shows the image decoded at a tenth of its size
                        // while the full image loads.
                        Glide.with(NewPromoteActivity.this).load(qrCode.getCode_url()).thumbnail(0.1f).into(imgQrcode);
                        StringBuilder builder = new StringBuilder();
                        // Each invite line is followed by a newline, the last one too, so the
                        // lines a and b become a, newline, b, newline.
                        for (int i = 0; i < rqCode.getResult().getInvite_text().size(); i++) {
                            builder.append(rqCode.getResult().getInvite_text().get(i) + "\n");
                        }
                        tvTs.setText("" + builder.toString());


                        GlideUtil.putHttpImg(NewPromoteActivity.this, qrCode.getPlatform_logo(), logo);
                        ptname.setText(qrCode.getPlatform_name());
                        tvUsername.setText("" + qrCode.getNickname());
                        // The background is fitted inside imgBck, and the same local image stands
                        // in while it loads, on error, and when the URL is null.
                        Glide.with(NewPromoteActivity.this).load(qrCode.getQrcode_image()).
                                apply(new RequestOptions().fitCenter().placeholder(R.mipmap.jzy_content_pic_cute).error(R.mipmap.jzy_content_pic_cute).
                                        fallback(R.mipmap.jzy_content_pic_cute)).thumbnail(0.1f).into(imgBck);
                    }
                }
            }

            @Override
            public void onRequestStart(int RequestId) {

            }

            @Override
            public void onRequestEnd(int RequestId) {

            }
        });


    }

    /**
     * 弹出截屏的Dialog
     */
    private void popShotSrceenDialog() {
        temBitmap = Bitmap.createBitmap(getWindow().getDecorView().getRootView().getWidth(), getWindow().getDecorView().getRootView().getHeight(), Bitmap.Config.ARGB_8888);
        RelativeLayout view = viewCamera;
        // Enabling and building the drawing cache renders viewCamera alone, so the preview and the
        // saved file hold only the card, not the whole screen.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        temBitmap = view.getDrawingCache();
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        View inflate = View.inflate(this, R.layout.show_cut_screen_layout, null);
        ImageView img_show = inflate.findViewById(R.id.show_cut_screen_img);
        // Cancel only closes the dialog; the capture stays in temBitmap.
        inflate.findViewById(R.id.share_cancel).setOnClickListener(new View.OnClickListener() {//                    取消
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });


        inflate.findViewById(R.id.share_img).setOnClickListener(new View.OnClickListener() {//                    保存图片
            @Override
            public void onClick(View v) {
                //保存图片
                alertDialog.dismiss();
                // Any exception from saving is reported as missing or damaged storage and asks the
                // user to take a screenshot by hand; the dialog is already closed by then.
                try {
                    BitmapUtil.saveBitmapFile(temBitmap);

                } catch (Exception e) {
                    showToast("SD卡不存在或已经损坏,请手动截屏保存");
                }

            }
        });


        img_show.setImageBitmap(temBitmap);
        alertDialog.setView(inflate);
        Window window = alertDialog.getWindow();
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // The height is 80% of the display height, so a 1920-pixel display gives 1536; the width
        // is not changed here.
        p.height = (int) (d.getHeight() * 0.8); // 高度设置为屏幕的0.8
        p.gravity = Gravity.CENTER;

        window.setAttributes(p);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        alertDialog.show();
    }
}
