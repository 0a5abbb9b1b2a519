/*
 * Static helper that keeps one MediaPlayer for the whole process and reuses it for every sound.
 * The first call creates it and later calls reset it, so starting a sound stops any sound already
 * playing. Playback starts only after asynchronous preparation finishes.
 */
package com.mirelor.chaoqijiaoyu.manager;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one sound at a time, from a URL or a local path, through a shared MediaPlayer.
 */
public class MediaManager {
    private static MediaPlayer mMediaPlayer;

    public static void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
        } else {
            // reset returns the player to the idle state, which setDataSource requires before it
            // can be called again.
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setOnCompletionListener(onCompletionListener);
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mMediaPlayer.setDataSource(filePath);
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            // A bad path or URL only logs the stack trace, and nothing plays.
            e.printStackTrace();
        }
    }
}
