/*
 * Plays a remote audio track with one button that toggles between start and pause, and shows the
 * track's length as text and as a bar width. initData creates the MediaPlayer in onCreate and
 * prepares it asynchronously; once prepared it reads the duration, sizes imgLong from it and wires
 * the button.
 * onDestroy stops playback.
 */
package com.mirelor.chaoqijiaoyu;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirelor.chaoqijiaoyu.util.RudenessScreenHelper;

import java.io.IOException;

public class TestActivity extends AppCompatActivity {
    @BindView(R.id.img_long)
    ImageView imgLong;
    @BindView(R.id.tvs)
    TextView tvs;

    private MediaPlayer mediaPlayer;
    private static final String AUDIO_URL = "http://www.170mv.com/kw/other.web.ri01.sycdn.kuwo.cn/resource/n1/13/74/2525382727.mp3";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {

        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(AUDIO_URL);
            // The stream is prepared off the main thread; the rest of the setup, including the
            // button listener, runs once it is ready. An IOException skips it.
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    int duration = mediaPlayer.getDuration();
                    // getDuration is in milliseconds, so 185000 shows as 185 followed by the mark; integer
                    // division drops the remainder.
                    tvs.setText(duration/1000+"″");
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgLong.getLayoutParams();
                    // Lengths from 1 to 29 seconds are passed to dp2px as the width, 30 or more use 60,
                    // and shorter ones leave the layout width as it was.
                    if (duration / 1000 > 0 && duration / 1000 < 30){
                        layoutParams.width = (int) RudenessScreenHelper.dp2px(TestActivity.this,duration / 1000);
                    }else if(duration / 1000 >= 30){
                        layoutParams.width = (int) RudenessScreenHelper.dp2px(TestActivity.this,60.0F);
                    }
                    imgLong.setLayoutParams(layoutParams);

                    findViewById(R.id.btns).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // One button handles both actions by checking isPlaying first.
                            if (!mediaPlayer.isPlaying()){
                                mediaPlayer.start();
                            }else {
                                mediaPlayer.pause();
                            }

                        }
                    });
                }
            });
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayer.stop();
    }
}
