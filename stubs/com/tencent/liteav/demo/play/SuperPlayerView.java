// Stand-in for Tencent's SuperPlayer demo module (not served by Maven Central): the player view.
// No LiteAV engine: a FrameLayout with the platform VideoView, a title bar whose tap asks the
// callback to quit, and a tap on the picture to pause/play. Play state 1 = playing, 2 = paused by
// the user, 4 = ended/reset; play mode 1 = window (the only mode shown), 3 = floating. Progress
// (seconds) is reported once a second after the platform player is prepared.
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.VideoView;

public class SuperPlayerView extends FrameLayout {
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSED = 2;
    private static final int STATE_END = 4;
    private static final int MODE_WINDOW = 1;

    public interface PlayerViewCallback {
        void hideViews();

        void showViews();

        void onQuit(int playMode);

        void playProgress(long current, long duration);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final VideoView videoView;
    private final TextView titleView;
    private PlayerViewCallback callback;
    private int playState = STATE_END;
    private int playMode = MODE_WINDOW;
    private boolean prepared;
    private boolean lifecyclePaused;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (prepared && playState == STATE_PLAYING && !lifecyclePaused) {
                if (callback != null && videoView.getDuration() > 0) {
                    callback.playProgress(videoView.getCurrentPosition() / 1000, videoView.getDuration() / 1000);
                }
                handler.postDelayed(this, 1000);
            }
        }
    };

    public SuperPlayerView(Context context) {
        this(context, null);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setPadding(24, 16, 24, 16);
        titleView.setText("\u2039");
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onQuit(playMode);
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playState == STATE_PLAYING) {
                    playState = STATE_PAUSED;
                    videoView.pause();
                } else if (playState == STATE_PAUSED) {
                    start();
                }
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                handler.removeCallbacks(ticker);
                handler.post(ticker);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playState = STATE_END;
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                playState = STATE_END;
                return true;
            }
        });
    }

    public void setPlayerViewCallback(PlayerViewCallback callback) {
        this.callback = callback;
    }

    public void playWithMode(SuperPlayerModel model) {
        resetPlayer();
        titleView.setText("\u2039  " + (model.title == null ? "" : model.title));
        // appid and placeholderImage are never read, so no cover shows before playback; an empty
        // URL leaves the view reset, titled and idle, with play state 4.
        if (TextUtils.isEmpty(model.videoURL)) {
            return;
        }
        videoView.setVideoPath(model.videoURL);
        start();
    }

    public int getPlayState() {
        return playState;
    }

    public int getPlayMode() {
        return playMode;
    }

    /**
     * This only stores the mode for getPlayMode and onQuit, and the layout stays as it is, unlike
     * the SDK's view, which switches to fullscreen or a floating window for the requested mode.
     */
    public void requestPlayMode(int mode) {
        playMode = mode;
    }

    public void onPause() {
        lifecyclePaused = true;
        handler.removeCallbacks(ticker);
        videoView.pause();
    }

    public void onResume() {
        lifecyclePaused = false;
        if (playState == STATE_PLAYING) {
            start();
        }
    }

    /**
     * This only stops the progress ticker, and the VideoView keeps its media until resetPlayer,
     * whereas the SDK's release also frees the player.
     */
    public void release() {
        handler.removeCallbacks(ticker);
    }

    public void resetPlayer() {
        handler.removeCallbacks(ticker);
        videoView.stopPlayback();
        prepared = false;
        playState = STATE_END;
    }

    private void start() {
        playState = STATE_PLAYING;
        videoView.start();
        handler.removeCallbacks(ticker);
        handler.post(ticker);
    }
}
