/**
 * Stand-in for JCVideoPlayer: a video view played through android.widget.VideoView. It shows a
 * thumbnail (ivThumb) and a play button until played, a title, a seek bar and a full-screen
 * button (view id "fullscreen", which toggles the window's full-screen flag).
 * releaseAllVideos stops every player that has been started.
 */
package fm.jiecao.jcvideoplayer_lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

public class JCVideoPlayer extends FrameLayout {
    private static final List<JCVideoPlayer> PLAYERS = new ArrayList<>();

    public ImageView ivThumb;
    private final VideoView videoView;
    private final TextView title;
    private final TextView start;
    private final SeekBar seekBar;
    private String url;
    private boolean prepared;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            seekBar.setProgress(videoView.getCurrentPosition());
            postDelayed(this, 500);
        }
    };

    public JCVideoPlayer(Context context) {
        this(context, null);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        ivThumb = new ImageView(context);
        ivThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(ivThumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setPadding(24, 24, 24, 24);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        start = new TextView(context);
        start.setText("播放");
        start.setTextColor(Color.WHITE);
        start.setTextSize(18);
        start.setPadding(32, 16, 32, 16);
        start.setBackgroundColor(0x99000000);
        addView(start, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        seekBar = new SeekBar(context);
        bottom.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView fullscreen = new TextView(context);
        // The library takes this id from its own resources, but here it is looked up by name in
        // the app's. getIdentifier gives 0 when the app defines no id named fullscreen.
        fullscreen.setId(getResources().getIdentifier("fullscreen", "id", context.getPackageName()));
        fullscreen.setText("全屏");
        fullscreen.setTextColor(Color.WHITE);
        fullscreen.setPadding(24, 16, 24, 16);
        bottom.addView(fullscreen);
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        start.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlay();
            }
        });
        fullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    WindowManager.LayoutParams attrs = ((Activity) getContext()).getWindow().getAttributes();
                    if ((attrs.flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) {
                        ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    } else {
                        ((Activity) getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                if (fromUser && prepared) {
                    videoView.seekTo(value);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                seekBar.setMax(videoView.getDuration());
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                removeCallbacks(progress);
                start.setText("播放");
            }
        });
    }

    public void setUp(String url, String title) {
        this.url = url;
        this.title.setText(title);
    }

    public void setSeekbarOnTouchListener(OnTouchListener listener) {
        seekBar.setOnTouchListener(listener);
    }

    private void togglePlay() {
        if (videoView.isPlaying()) {
            videoView.pause();
            removeCallbacks(progress);
            start.setText("播放");
            return;
        }
        if (!prepared) {
            videoView.setVideoPath(url);
        }
        // Starting this player does not stop any other, so several players can play at once.
        // JCVideoPlayer plays through one shared media player, so starting one stops the one
        // before it.
        if (!PLAYERS.contains(this)) {
            PLAYERS.add(this);
        }
        ivThumb.setVisibility(GONE);
        videoView.start();
        post(progress);
        start.setText("暂停");
    }

    private void release() {
        PLAYERS.remove(this);
        removeCallbacks(progress);
        videoView.stopPlayback();
        prepared = false;
        seekBar.setProgress(0);
        ivThumb.setVisibility(VISIBLE);
        start.setText("播放");
    }

    public static void releaseAllVideos() {
        for (JCVideoPlayer player : new ArrayList<>(PLAYERS)) {
            player.release();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }
}
