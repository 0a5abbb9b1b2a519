/*
 * Plays one video whose URL and name arrive as intent extras, with a thumbnail loaded through
 * Glide, and lets the user save it from the download button or a long press on the player. A save
 * first checks the storage permission, then waits for the bound DownLoadService to connect, then
 * requires a working network. On mobile data it asks for confirmation, and on Wi‑Fi it starts at
 * once; the transfer itself goes through DownloadUtil. Messages posted on the "download" event key
 * are shown as toasts, and all players are released when the screen pauses or is destroyed.
 */
package com.mirelor.chaoqijiaoyu.videoview;

import android.Manifest;
import android.arch.lifecycle.Observer;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mirelor.chaoqijiaoyu.MyApplication;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.server.DownLoadService;
import com.mirelor.chaoqijiaoyu.util.DownloadUtil;
import com.mirelor.chaoqijiaoyu.util.ImgDonwload;
import com.mirelor.chaoqijiaoyu.view.dialog.ActionSheetDialog;
import com.mirelor.chaoqijiaoyu.view.dialog.MyAlertDialog;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import pub.devrel.easypermissions.EasyPermissions;

public class SmallVideoActivity extends BaseActivity {
    private String videoUrl;
    private String videoName;
    private boolean isTrue = false;
    /**
     * Set only by serviceConnection. In the shown code it serves only as a readiness check before
     * a download.
     */
    private DownLoadService.DownLoadBinder downLoadBinder; //下载服务
    @BindView(R.id.jiecaovideo)
    JCVideoPlayer jCVideoPlayer;
    @BindView(R.id.t_comeback)
    TextView tComeback;

    /**
     * The extra keys must match those read in initView; if they differ, the player is set up with
     * a null URL.
     */
    public static void ToPlayVideo(Context context, String videoUrl, String videoName) {
        context.startActivity(new Intent(context,SmallVideoActivity.class)
        .putExtra("small_video",videoUrl)
        .putExtra("video_name",videoName));
    }
    /**
     * The binder is stored when the connection comes up. A disconnect leaves the last binder in
     * place.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downLoadBinder = (DownLoadService.DownLoadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    @Override
    protected void initData() {
        viewsDataInit();
        tComeback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The activity is the lifecycle owner, so toasts for "download" messages appear only while
        // it is active, and the observer is dropped when it is destroyed.
        LiveEventBus.get().with("download",String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                showToast(s);
            }
        });
    }

    @Override
    protected void initView() {
        videoUrl = getIntent().getStringExtra("small_video");
        videoName = getIntent().getStringExtra("video_name");
        jCVideoPlayer.setUp(videoUrl, videoName);

        Log.e("返回的视频",videoUrl);
        // The thumbnail shows the placeholder until the frame that ImgDonwload derives from the
        // video URL has loaded.
        Glide.with(this).applyDefaultRequestOptions(new RequestOptions()
                .placeholder(R.mipmap.video_player))
                .load(ImgDonwload.getUrlVideoOnePic(videoUrl, 1))
                .into(jCVideoPlayer.ivThumb);
        findViewById(R.id.fullscreen).setVisibility(View.GONE);
        // Returning false leaves the touch unconsumed, so the seek bar still handles dragging
        // itself.
        jCVideoPlayer.setSeekbarOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
            }
        });
        //长按保存视频
        jCVideoPlayer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new ActionSheetDialog(SmallVideoActivity.this)
                        .builder()
                        .setTitle("是否保存该视频？")
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(true)
                        .addSheetItem("是", ActionSheetDialog.SheetItemColor.Blue,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        download();
                                    }
                                }).addSheetItem("否", ActionSheetDialog.SheetItemColor.Red,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {

                            }
                        }).show();
                // Returning true consumes the long press, so no ordinary click fires after it.
                return true;
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.black_layout_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind looks up the @BindView and @OnClick ids in the current window, so the content view
        // must already be in place when this line runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause stops playback as soon as the screen leaves the foreground. onDestroy
        // repeats the release for the case where the activity is destroyed.
        JCVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JCVideoPlayer.releaseAllVideos();
        unbindService(serviceConnection);
    }

    @OnClick(R.id.tv_download)
    public void onViewClicked() {
        download();
    }

    /**
     * The checks run in a fixed order: storage permission, the isTrue guard, service readiness,
     * then network reachability. Each failing step ends the attempt with a toast, a dialog, a
     * permission request or nothing.
     */
    private void download() {
        if (isCanDownload()) {//已经打开权限
            if (isTrue) {
                return;
            }
            // A null binder means the connection requested in viewsDataInit has not arrived yet,
            // so a tap made right after the screen opens is refused with a toast.
            if (downLoadBinder == null) {
                Toast.makeText(MyApplication.getInstance(), "下载服务创建失败！", Toast.LENGTH_SHORT).show();
                return;
            }
     
            // Both the connection check and ping must pass. Mobile is tested before Wi‑Fi, so a
            // mobile link asks first and Wi‑Fi downloads directly, while a connection that is
            // neither starts nothing.
            if (isNetworkConnected(MyApplication.getInstance()) && ping()) {
                //已连接或网络可用
                if (isMobileConnected(this)) {
                    new MyAlertDialog(this).builder().setCanceledOnTouchOutside()
                            .setTitle("提示")
                            .setMsg("当前在2g/3g/4g下下载,确认要下载吗?!")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //启动下载
                                    downLoadFile();
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                } else if (isWifiConnected(this)) {
                    //wifi已连接下载
                    downLoadFile();
                }
            } else {
                new MyAlertDialog(this).builder().setCanceledOnTouchOutside()
                        .setTitle("警告")
                        .setMsg("网络连接不可用,请检查网络状态!")
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                return;
            }
        } else {
            // Without the permission, this only raises the system request and does not start a
            // download.
            newPermissions();
        }
    }
    //下载视频
    private void downLoadFile() {
        DownloadUtil.downMp4(this, videoUrl);
    }

    private void viewsDataInit() {
        Intent intent = new Intent(this, DownLoadService.class);
        // Starting the service before binding keeps it running after this activity unbinds, rather
        // than ending with the last binding.
        startService(intent);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
    }

    private void newPermissions() {
        //申请写内存卡内容的权限
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // Request code 100 identifies this request in the permission result, and the message
            // is shown as the rationale.
            EasyPermissions.requestPermissions(this, "请打开相关权限,以保证您可以正常使用app!", 100, perms);
        }
    }

    /*** 判断是否有下载权限 */
    private boolean isCanDownload() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
