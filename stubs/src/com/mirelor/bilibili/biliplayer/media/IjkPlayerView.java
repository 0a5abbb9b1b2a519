/*
 * Stand-in for the player library's IjkPlayerView, the course player that the videoview screens
 * drive. Written from those callers; it plays through android.widget.VideoView and shows a cover,
 * a title, a play/pause button, a seek bar with chapter ticks, a fullscreen button and the
 * "resume from" tip.
 */
package com.mirelor.bilibili.biliplayer.media;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.mirelor.bilibili.biliplayer.widgets.TickSeekBar;

import java.util.Locale;

public class IjkPlayerView extends FrameLayout {

    /** false for an audio lesson: the cover then stays in view while it plays. */
    private static boolean sIsVideo = true;

    public final ImageView mPlayerThumb;
    public final ImageView mIvFullscreen;
    public final TickSeekBar mDanmakuPlayerSeek;
    public boolean mIsFullscreen;

    private final VideoView mVideoView;
    private final TextView mTvTitle;
    private final TextView mTvSkip;
    private final ImageView mIvPlay;
    private int mNormalHeight;

    private final Runnable mProgressUpdater = new Runnable() {
        @Override
        public void run() {
            int duration = mVideoView.getDuration();
            if (duration > 0) {
                mDanmakuPlayerSeek.setProgress((int) ((long) getCurPosition() * mDanmakuPlayerSeek.getMax() / duration));
            }
            if (isPlaying()) {
                postDelayed(this, 1000);
            }
        }
    };

    public IjkPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);

        mVideoView = new VideoView(context);
        addView(mVideoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        mPlayerThumb = new ImageView(context);
        mPlayerThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mPlayerThumb, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mTvTitle = new TextView(context);
        mTvTitle.setTextColor(Color.WHITE);
        mTvTitle.setPadding(24, 16, 24, 16);
        addView(mTvTitle, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        mTvSkip = new TextView(context);
        mTvSkip.setTextColor(Color.WHITE);
        mTvSkip.setBackgroundColor(0xAA000000);
        mTvSkip.setPadding(24, 12, 24, 12);
        mTvSkip.setVisibility(GONE);
        LayoutParams skipParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
        skipParams.bottomMargin = 140;
        addView(mTvSkip, skipParams);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x88000000);
        mIvPlay = new ImageView(context);
        mIvPlay.setImageResource(android.R.drawable.ic_media_play);
        bar.addView(mIvPlay, new LinearLayout.LayoutParams(120, 120));
        mDanmakuPlayerSeek = new TickSeekBar(context);
        mDanmakuPlayerSeek.setMax(1000);
        bar.addView(mDanmakuPlayerSeek, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mIvFullscreen = new ImageView(context);
        mIvFullscreen.setImageResource(android.R.drawable.ic_menu_zoom);
        bar.addView(mIvFullscreen, new LinearLayout.LayoutParams(120, 120));
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mIvPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying()) {
                    pause();
                } else {
                    start();
                }
            }
        });
        mIvFullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                _toggleFullScreen();
            }
        });
        mDanmakuPlayerSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int duration = mVideoView.getDuration();
                if (duration > 0 && seekBar.getMax() > 0) {
                    seekTo((int) ((long) seekBar.getProgress() * duration / seekBar.getMax()));
                }
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mIvPlay.setImageResource(android.R.drawable.ic_media_play);
                removeCallbacks(mProgressUpdater);
            }
        });
    }

    public static void setIsVideo(boolean isVideo) {
        sIsVideo = isVideo;
    }

    /** Stops what was playing and shows the cover again, ready for a new source (from its start). */
    public IjkPlayerView init() {
        removeCallbacks(mProgressUpdater);
        mVideoView.stopPlayback();
        mVideoView.seekTo(0);
        mPlayerThumb.setVisibility(VISIBLE);
        mIvPlay.setImageResource(android.R.drawable.ic_media_play);
        mTvSkip.setVisibility(GONE);
        mDanmakuPlayerSeek.setProgress(0);
        return this;
    }

    public IjkPlayerView setTitle(String title) {
        mTvTitle.setText(title);
        return this;
    }

    /** There is no danmaku layer in this player. */
    public IjkPlayerView enableDanmaku() {
        return this;
    }

    public IjkPlayerView setVideoPath(String url) {
        mVideoView.setVideoPath(url);
        return this;
    }

    /** One stream is played as given; there are no other qualities to choose from. */
    public IjkPlayerView setMediaQuality(int quality) {
        return this;
    }

    public IjkPlayerView switchVideoPath(String url) {
        init();
        return setVideoPath(url);
    }

    /** Offers to jump to where the user stopped last time (milliseconds). */
    public IjkPlayerView setSkipTip(final int position) {
        int seconds = position / 1000;
        // The control bar stays in view for as long as the player is shown, whereas the library's
        // player hides its controls after a few seconds without input and brings them back on a
        // tap.
        mTvSkip.setText(String.format(Locale.CHINA, "上次看到 %02d:%02d，点击跳转", seconds / 60, seconds % 60));
        mTvSkip.setVisibility(VISIBLE);
        mTvSkip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                seekTo(position);
                mTvSkip.setVisibility(GONE);
            }
        });
        return this;
    }

    public void start() {
        if (sIsVideo) {
            mPlayerThumb.setVisibility(GONE);
        }
        mVideoView.start();
        mIvPlay.setImageResource(android.R.drawable.ic_media_pause);
        removeCallbacks(mProgressUpdater);
        post(mProgressUpdater);
    }

    public void pause() {
        mVideoView.pause();
        mIvPlay.setImageResource(android.R.drawable.ic_media_play);
        removeCallbacks(mProgressUpdater);
    }

    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    public void seekTo(int position) {
        mVideoView.seekTo(position);
    }

    /** Playback position in milliseconds. */
    public int getCurPosition() {
        return mVideoView.getCurrentPosition();
    }

    /** Releases the player and returns the position (milliseconds) it had reached. */
    public int onDestroy() {
        int position = getCurPosition();
        removeCallbacks(mProgressUpdater);
        mVideoView.stopPlayback();
        return position;
    }

    /** Fullscreen turns the screen to landscape and lets the player fill its parent. */
    public void _toggleFullScreen() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setRequestedOrientation(mIsFullscreen
                    ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        setFullscreen(!mIsFullscreen);
    }

    /** Follows a rotation made by the user: landscape is fullscreen. */
    public void configurationChanged(Configuration newConfig) {
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (landscape != mIsFullscreen) {
            setFullscreen(landscape);
        }
    }

    public boolean handleVolumeKey(int keyCode) {
        if (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN) {
            return false;
        }
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                keyCode == KeyEvent.KEYCODE_VOLUME_UP ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER,
                AudioManager.FLAG_SHOW_UI);
        return true;
    }

    /** Back leaves fullscreen first; returns whether it was used. */
    public boolean onBackPressed() {
        if (mIsFullscreen) {
            _toggleFullScreen();
            return true;
        }
        return false;
    }

    /** This player has no danmaku input box, so there is no editing state to restore. */
    public void recoverFromEditVideo() {
    }

    private void setFullscreen(boolean fullscreen) {
        mIsFullscreen = fullscreen;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            if (fullscreen) {
                mNormalHeight = params.height;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                params.height = mNormalHeight;
            }
            setLayoutParams(params);
        }
        Activity activity = getActivity();
        if (activity != null) {
            if (fullscreen) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
