/*
 * Records microphone audio into a new file under a folder on external storage, using one
 * MediaRecorder whose non-null value means a recording is running. startRecord configures and
 * starts the recorder, then calls updateMicStatus. updateMicStatus reports the peak level and
 * elapsed time, then reposts itself on the main-looper handler every SPACE ms. stopRecord and
 * cancelRecord both free the recorder through releaseRecorder, which first removes any pending
 * update. Only a successful stopRecord passes the file path to onStop; cancelRecord, or a stop
 * that throws, deletes the file.
 */
package com.pridatec.artworm.utils;

import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Records from the microphone into an AAC file with a MediaRecorder. While recording it reports
 * the level (dB) and elapsed time (ms) every 100 ms; stopRecord hands the file path to onStop,
 * cancelRecord deletes the file.
 */
public class AudioRecordUtils {
    /**
     * Delay in ms between two level updates, given to postDelayed.
     */
    private static final int SPACE = 100;
    private final String folderPath;
    private String filePath;
    private MediaRecorder mMediaRecorder;
    private long startTime;
    private OnAudioStatusUpdateListener audioStatusUpdateListener;
    /**
     * Bound to the main looper, so every update after the first runs on the UI thread; the first
     * runs on the thread that called startRecord.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Kept as one instance so removeCallbacks in releaseRecorder can find and drop the pending
     * post.
     */
    private final Runnable mUpdateMicStatusTimer = new Runnable() {
        public void run() {
            updateMicStatus();
        }
    };

    public interface OnAudioStatusUpdateListener {
        void onUpdate(double db, long time);

        void onStop(String filePath);
    }

    public AudioRecordUtils() {
        folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/record/";
        new File(folderPath).mkdirs();
    }

    public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener listener) {
        this.audioStatusUpdateListener = listener;
    }

    public void startRecord() {
        // A start while already recording is ignored, so the running file is kept.
        if (mMediaRecorder != null) {
            return;
        }
        // The current epoch milliseconds name the file, so each recording gets its own file in the
        // folder.
        filePath = folderPath + System.currentTimeMillis() + ".m4a";
        mMediaRecorder = new MediaRecorder();
        try {
            // MediaRecorder needs this order: source, output format, encoder, output file, then
            // prepare and start; calls out of order throw IllegalStateException.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setOutputFile(filePath);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            startTime = System.currentTimeMillis();
            updateMicStatus();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure during setup frees the recorder and clears filePath, so a later
            // cancelRecord finds no file to delete.
            releaseRecorder();
            filePath = "";
        }
    }

    public void stopRecord() {
        if (mMediaRecorder == null) {
            return;
        }
        try {
            // stop throws a RuntimeException when no valid audio was captured, for example when
            // stopped right after starting; that file is discarded instead of being reported.
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
            // releaseRecorder sets mMediaRecorder to null first, so cancelRecord skips its own
            // stop and only deletes the file.
            releaseRecorder();
            cancelRecord();
            return;
        }
        releaseRecorder();
        if (audioStatusUpdateListener != null) {
            audioStatusUpdateListener.onStop(filePath);
        }
    }

    public void cancelRecord() {
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            releaseRecorder();
        }
        if (filePath != null && !filePath.isEmpty()) {
            new File(filePath).delete();
        }
        filePath = "";
    }

    private void releaseRecorder() {
        mHandler.removeCallbacks(mUpdateMicStatusTimer);
        if (mMediaRecorder != null) {
            // reset returns the recorder to its idle state before release frees its native
            // resources.
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    private void updateMicStatus() {
        if (mMediaRecorder == null) {
            return;
        }
        double ratio = mMediaRecorder.getMaxAmplitude();
        // getMaxAmplitude gives the peak since the previous call; 20·log10 turns it into dB, e.g.
        // 1000 gives 60. Values of 0 or 1 give 0, which avoids log10(0) being negative infinity.
        double db = ratio > 1 ? 20 * Math.log10(ratio) : 0;
        if (audioStatusUpdateListener != null) {
            audioStatusUpdateListener.onUpdate(db, System.currentTimeMillis() - startTime);
        }
        // onUpdate may have stopped the recording, so the recorder is checked again before the
        // next tick is posted.
        if (mMediaRecorder != null) {
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
        }
    }
}
