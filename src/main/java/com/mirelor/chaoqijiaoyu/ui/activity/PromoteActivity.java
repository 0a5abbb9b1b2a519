/*
 * Fetches a QR code image URL from the server and shows it in the page. A long press on the image
 * captures the whole window as a bitmap and shows it in a dialog with cancel and save buttons.
 * temBitmap carries the capture from the dialog setup to the save handler. Requests are signed by
 * HttpUtils.mapToSign over the time parameter, and a progress dialog is shown until a response
 * arrives.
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
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.bean.QRCode;
import com.mirelor.chaoqijiaoyu.bean.RqCode;
import com.mirelor.chaoqijiaoyu.http.HttpUtils;
import com.mirelor.chaoqijiaoyu.retrofit.HttpEngine;
import com.mirelor.chaoqijiaoyu.retrofit.RetrofitService;
import com.mirelor.chaoqijiaoyu.util.BitmapUtil;
import com.mirelor.chaoqijiaoyu.util.TimeUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PromoteActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_qrcode)
    ImageView imgQrcode;
    @BindView(R.id.tv_subtitle)
    TextView tvSubtitle;
    @BindView(R.id.tv_the_editor)
    TextView tvTheEditor;
    @BindView(R.id.img_subtitle)
    ImageView imgSubtitle;
    @BindView(R.id.view_title)
    RelativeLayout viewTitle;
    private String imagePath;

    @BindView(R.id.mics)
    ImageView mics;
    /**
     * Holds the latest window capture between building the dialog and pressing its save button.
     */
    private Bitmap temBitmap;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_promote;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        tvTitle.setText("");
        //返回
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        CodeHttp();
        setMargin(viewTitle);
        // Returns true so the long press is consumed and no normal click follows it.
        imgQrcode.setOnLongClickListener(new View.OnLongClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public boolean onLongClick(View v) {
                popShotSrceenDialog();
                return true;
            }
        });

    }

    /**
     * Captures the window, previews the capture in a custom dialog, and sizes that dialog to the
     * screen.
     */
    private void popShotSrceenDialog() {
        View rootView = getWindow().getDecorView().getRootView();
        temBitmap = Bitmap.createBitmap(getWindow().getDecorView().getRootView().getWidth(), getWindow().getDecorView().getRootView().getHeight(), Bitmap.Config.ARGB_8888);
        // Enabling and then building the drawing cache produces a bitmap of the window as it is
        // currently drawn, long-pressed QR code included. Both the preview and the save button use
        // that bitmap.
        rootView.setDrawingCacheEnabled(true);
        rootView.buildDrawingCache();
        temBitmap = rootView.getDrawingCache();
        final AlertDialog cutDialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.show_cut_screen_layout, null);
        ImageView imgCutScreen = view.findViewById(R.id.show_cut_screen_img);
        view.findViewById(R.id.share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cutDialog.dismiss();
            }
        });
        view.findViewById(R.id.share_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cutDialog.dismiss();
                try {
                    // The dialog is already dismissed, so a save failure is only printed to the
                    // log and the user is not told.
                    BitmapUtil.saveBitmapFile(temBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        imgCutScreen.setImageBitmap(temBitmap);
        cutDialog.setView(view);
        Window window = cutDialog.getWindow();
        // A transparent window background lets the inflated layout's own shape show, instead of
        // the default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        Display d = window.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // On a display 1920 px high the dialog gets 1536 px. The width keeps the dialog's default.
        p.height = (int) (d.getHeight() * 0.8); // 高度设置为屏幕的0.8
        p.gravity = Gravity.CENTER;

        window.setAttributes(p); //设置生效
        window.setWindowAnimations(R.style.dialogWindowAnim);
        cutDialog.show();

    }


    /**
     * Only time goes into the map before sign, so the request carries just those two values.
     */
    private void CodeHttp() {
        showDialog("");
        Map<String, Object> map = new HashMap<>();
        map.put("time", TimeUtil.getNow());
        map.put("sign", HttpUtils.mapToSign(map));
        JSONObject jsonObject = new JSONObject(map);
        RetrofitService.getInstance().ApiQrCode(map, new HttpEngine.DataListener() {
            @Override
            public void onReceivedData(int requestCode, Object data, int extra) {
                // The progress dialog is closed on any response, a null one included.
                dismissDialog();
                if (data != null) {
                    RqCode code = (RqCode) data;
                    if (code.isOk()) {
                        QRCode qrCode = code.getResult();
                        // thumbnail(0.1f) first shows a copy at 10% of the full size while the
                        // full image loads.
                        Glide.with(PromoteActivity.this).load(qrCode.getCode_url()).thumbnail(0.1f).into(imgQrcode);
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

}
