// Stand-in for the Tencent UGC SDK's recorder (not served by Maven Central). Camera and microphone are a
// device and there is no encoder here: a recording captures nothing; when it ends (stopRecord, or the
// config's longest duration) it writes the video file it was asked for (a placeholder naming the recorder's
// settings and the time recorded) and a plain cover image, then reports them to the listener.
package com.tencent.ugc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class TXUGCRecord {
    private static TXUGCRecord instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeUp = new Runnable() {
        @Override
        public void run() {
            stopRecord();
        }
    };
    private TXRecordCommon.ITXVideoRecordListener listener;
    private TXRecordCommon.TXUGCCustomConfig config;
    private String videoPath;
    private String coverPath;
    private long startedAt;

    public static synchronized TXUGCRecord getInstance(Context context) {
        if (instance == null) {
            instance = new TXUGCRecord();
        }
        return instance;
    }

    public void setVideoRecordListener(TXRecordCommon.ITXVideoRecordListener listener) {
        this.listener = listener;
    }

    public int startCameraCustomPreview(TXRecordCommon.TXUGCCustomConfig config, TXCloudVideoView view) {
        this.config = config;
        return 0;
    }

    /** Starts a recording into these files; -1 without a preview or while one is running. */
    public int startRecord(String videoPath, String coverPath) {
        if (config == null || this.videoPath != null) {
            return -1;
        }
        this.videoPath = videoPath;
        this.coverPath = coverPath;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(timeUp, config.maxDuration);
        return 0;
    }

    /** Ends the recording: writes its files and reports them; -1 when none is running. */
    public int stopRecord() {
        if (videoPath == null) {
            return -1;
        }
        handler.removeCallbacks(timeUp);
        TXRecordCommon.TXRecordResult result = new TXRecordCommon.TXRecordResult();
        result.videoPath = videoPath;
        result.coverPath = coverPath;
        long recorded = SystemClock.uptimeMillis() - startedAt;
        try (OutputStream video = new FileOutputStream(videoPath); OutputStream cover = new FileOutputStream(coverPath)) {
            video.write(String.format(Locale.ROOT, "recording %d ms, %d fps, %d Hz", recorded, config.videoFps,
                    config.audioSampleRate).getBytes(StandardCharsets.UTF_8));
            Bitmap frame = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.DKGRAY);
            frame.compress(Bitmap.CompressFormat.PNG, 100, cover);
        } catch (IOException e) {
            result.retCode = -1;
            result.descMsg = e.getMessage();
        }
        videoPath = null;
        if (listener != null) {
            listener.onRecordComplete(result);
        }
        return 0;
    }

    public void stopCameraPreview() {
        handler.removeCallbacks(timeUp);
        videoPath = null;
        config = null;
    }
}
