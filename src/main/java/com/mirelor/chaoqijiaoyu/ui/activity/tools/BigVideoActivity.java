/*
 * Plays one video whose URL comes in through the Intent. cometoVideos stores the URL under the
 * VIDEO key. initData reads it back, hands it to the JCVideoPlayer in the layout and loads a
 * thumbnail into the player. initView wires the back control to close with a fade. onPause
 * releases all players so playback does not go on in the background.
 */
package com.mirelor.chaoqijiaoyu.ui.activity.tools;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mirelor.chaoqijiaoyu.R;
import com.mirelor.chaoqijiaoyu.base.BaseActivity;
import com.mirelor.chaoqijiaoyu.util.ImgDonwload;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

public class BigVideoActivity extends BaseActivity {

    private String videoUrl;
    private String videoTitle;
    private String videoName;

    /**
     * Key shared by cometoVideos and initData.
     */
    private static String VIDEO = "video";
    private JCVideoPlayer jCVideoPlayer;

    public static void cometoVideos(Context crt, String urls) {
        Intent intent = new Intent(crt, BigVideoActivity.class);
        intent.putExtra(VIDEO, urls);
        crt.startActivity(intent);
    }


    @Override
    protected void initData() {

        videoUrl = getIntent().getStringExtra(VIDEO);

        Log.e("VIDEO", videoUrl);
        // The player is given an empty title, so no name shows above the video.
        videoName = "";
        jCVideoPlayer = findViewById(R.id.jiecaovideo);
        jCVideoPlayer.setUp(videoUrl, videoName);
        // A thumbnail is derived from the same URL through ImgDonwload.getUrlVideoOnePic. The
        // placeholder image shows until that loads.
        Glide.with(this).applyDefaultRequestOptions(new RequestOptions().placeholder(R.mipmap.video_player)).load(ImgDonwload.getUrlVideoOnePic(videoUrl, 1)).into(jCVideoPlayer.ivThumb);

    }

    @Override
    protected void initView() {
        findViewById(R.id.t_comeback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // This replaces the default exit animation with a fade. It must follow finish to
                // take effect for this close.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.black_layout_video;

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops and releases every JCVideoPlayer when the screen leaves the foreground.
        JCVideoPlayer.releaseAllVideos();
    }
}
