/*
 * Wraps a single MediaPlayer that plays one audio address at a time. startPlayer either resumes
 * the loaded source or releases it, creates a new player and prepares it asynchronously. The
 * playing flag records the request, and onPrepared checks it to decide whether to start. While
 * playing, a main-thread Handler reposts progressTask every 500 ms, and each run reports the
 * played fraction and mm:ss times to the listener. Pause, completion and release remove that task;
 * destory also drops the listener.
 */
package com.pridatec.artworm.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

/**
 * Plays one audio URL with a MediaPlayer and reports progress every 500 ms while playing.
 */
public class AudioPlayerUtils implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    private Context mContext;
    private MediaPlayer mediaPlayer;
    /**
     * This is the default source, used when startPlayer is called with null.
     */
    private String audioUrl;
    /**
     * This names the source of the current player and is set before preparation finishes. A repeat
     * call with the same address during preparation therefore waits instead of reloading.
     */
    private String preparedUrl;
    private boolean prepared = false;
    /**
     * This holds the requested state rather than the player's state. It can be true while
     * preparation is still running.
     */
    private boolean playing = false;
    private onProgressChangeListener listener;
    /**
     * The handler is bound to the main looper, so progress callbacks always run on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            notifyProgress();
            if (playing) {
                // Rescheduling stops by itself once playing is false, even if no one removes the
                // task.
                handler.postDelayed(this, 500);
            }
        }
    };

    public interface onProgressChangeListener {
        /**
         * @param progress    played fraction, 0..1
         * @param currentTime position as mm:ss
         * @param allTimeMax  duration as mm:ss
         */
        void onChange(float progress, String currentTime, String allTimeMax);
    }

    public AudioPlayerUtils(Context context) {
        mContext = context;
    }

    public void setListener(onProgressChangeListener listener) {
        this.listener = listener;
    }

    public void setAudioUrl(String url) {
        audioUrl = url;
    }

    public boolean getPlaying() {
        return playing;
    }

    /**
     * Resumes when url is the one already loaded, otherwise loads url and starts when prepared.
     */
    public void startPlayer(String url) {
        if (url == null) {
            url = audioUrl;
        }
        if (url == null) {
            return;
        }
        playing = true;
        // Same address: if the player is ready it resumes. If it is still preparing, the call just
        // returns, and onPrepared starts playback because playing is already true.
        if (mediaPlayer != null && url.equals(preparedUrl)) {
            if (prepared) {
                mediaPlayer.start();
                handler.post(progressTask);
            }
            return;
        }
        // A different address drops the old player first, which also clears prepared and
        // preparedUrl.
        release();
        audioUrl = url;
        preparedUrl = url;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        try {
            mediaPlayer.setDataSource(url);
            // prepareAsync returns at once, and onPrepared runs when the source is ready.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // If setting the source fails, everything is reset, so the next call tries a fresh
            // player.
            playing = false;
            release();
        }
    }

    public void pausePlayer() {
        // Clearing playing before the player is ready makes onPrepared report progress only,
        // instead of starting playback.
        playing = false;
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Seeks to percent (0..100) of the duration.
     */
    public void seekPlay(int percent) {
        if (mediaPlayer != null && prepared) {
            // The long cast prevents overflow: a 30,000,000 ms duration times 100 would exceed
            // int. For example, 200,000 ms at 25 seeks to 50,000 ms.
            mediaPlayer.seekTo((int) ((long) mediaPlayer.getDuration() * percent / 100));
            // The report is sent right away, so the shown position updates even while paused.
            notifyProgress();
        }
    }

    public void destory() {
        playing = false;
        release();
        // Clearing the listener stops any later callback from reaching a screen that is gone.
        listener = null;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (playing) {
            mp.start();
            handler.post(progressTask);
        } else {
            // When paused before the player is ready, this reports the position once, for example
            // 0 and "00:00" with the length, so the screen can show the duration.
            notifyProgress();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playing = false;
        handler.removeCallbacks(progressTask);
        if (listener != null) {
            String all = formatTime(mp.getDuration());
            // At the end the progress is reported as 1, with both times equal to the duration, for
            // example "03:20" and "03:20".
            listener.onChange(1f, all, all);
        }
    }

    private void notifyProgress() {
        // No report is sent before preparation finishes, because position and duration are not yet
        // available.
        if (listener == null || mediaPlayer == null || !prepared) {
            return;
        }
        int duration = mediaPlayer.getDuration();
        int position = mediaPlayer.getCurrentPosition();
        // A duration of 0 or less, such as -1 when it is unknown, gives progress 0 instead of a
        // division by zero.
        float progress = duration > 0 ? (float) position / duration : 0f;
        listener.onChange(progress, formatTime(position), formatTime(duration));
    }

    private void release() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        // Clearing this makes the next startPlayer reload, even for the same address.
        preparedUrl = null;
    }

    private static String formatTime(int millis) {
        // Negative values are clamped to 0. For example, 125,400 ms is 125 s, shown as "02:05".
        int seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }
}
