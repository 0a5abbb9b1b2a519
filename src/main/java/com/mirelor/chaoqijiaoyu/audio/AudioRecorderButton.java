/*
 * Works as a hold-to-record button. ACTION_DOWN starts a MediaRecorder writing AAC audio in an
 * MPEG-4 file in the cache directory. ACTION_UP stops it and hands the length and path to the
 * listener, while ACTION_CANCEL stops it and deletes the file. mRecorder is null whenever no
 * recording runs, and stopRecord relies on that to ignore a release after a failed start.
 */
package com.mirelor.chaoqijiaoyu.audio;

import android.content.Context;
import android.media.MediaRecorder;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.io.File;
import java.io.IOException;

/**
 * Hold to record: pressing starts a MediaRecorder, releasing stops it and reports the length in
 * seconds and the file path to the finish listener.
 */
public class AudioRecorderButton extends AppCompatButton {
    /**
     * Null while idle and after a failed prepare or start.
     */
    private MediaRecorder mRecorder;
    private String mFilePath;
    private long mStartTime;
    private AudioFinishRecorderListener mListener;

    public AudioRecorderButton(Context context) {
        this(context, null);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
    }

    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath) throws IOException;
    }

    public void setOnAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                break;
            case MotionEvent.ACTION_UP:
                // Calling performClick on release keeps click listeners and accessibility click
                // handling working, since onTouchEvent consumes every event.
                performClick();
                stopRecord(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                stopRecord(false);
                break;
        }
        // Returning true for ACTION_DOWN is what makes the view receive the UP or CANCEL of the
        // same gesture.
        return true;
    }

    private void startRecord() {
        // Each press gets a new file named by the current time in milliseconds.
        mFilePath = new File(getContext().getCacheDir(), System.currentTimeMillis() + ".m4a").getPath();
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mRecorder.setOutputFile(mFilePath);
        try {
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            // Released and nulled so the following ACTION_UP finds no recorder and returns early,
            // and mStartTime and the label stay unchanged.
            mRecorder.release();
            mRecorder = null;
            return;
        }
        mStartTime = System.currentTimeMillis();
        setText("松开 结束");
    }

    private void stopRecord(boolean finish) {
        if (mRecorder == null) {
            return;
        }
        setText("按住 说话");
        // Measured before stop; a press held for 2500 ms gives 2.5 seconds.
        float seconds = (System.currentTimeMillis() - mStartTime) / 1000f;
        boolean recorded = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop() fails when the press was too short to record anything.
            recorded = false;
        }
        mRecorder.release();
        mRecorder = null;
        // A cancelled gesture or a failed stop deletes the partial file and never reaches the
        // listener.
        if (!finish || !recorded) {
            new File(mFilePath).delete();
            return;
        }
        // With no listener set, the file is kept but nobody is told about it.
        if (mListener != null) {
            try {
                mListener.onFinish(seconds, mFilePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
