/*
 * Three children are stacked in one FrameLayout: the VideoView, a container for the caller's thumb
 * image above it, and a centred start button on top. Two flags drive the player. playing is set
 * only by player() and cleared only by showCover(). paused changes only while playing. Completion,
 * error, a new URL, prepare and onDestroy all return to the cover through showCover. onStartPlay
 * fires each time player() actually starts a video.
 */
package com.pridatec.mcbnvideolibrary;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

/**
 * Inline video player: shows the thumb and a start button until played, then plays the URL with
 * the platform VideoView. A tap on the picture pauses or resumes. It has no full-screen mode, so
 * canGoBack() is always true (the page may handle back itself).
 */
public class CustomVideoPlayer extends FrameLayout {

    public interface onStartPlay {
        void videoPlay();
    }

    private final VideoView videoView;
    private final FrameLayout thumbContainer;
    private final ImageView startButton;
    private onStartPlay onStartPlay;
    private String url;
    /**
     * playing stays true while paused; paused only has meaning while playing is true.
     */
    private boolean playing;
    private boolean paused;

    public CustomVideoPlayer(Context context) {
        this(context, null);
    }

    public CustomVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        thumbContainer = new FrameLayout(context);
        addView(thumbContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // onPause shows the start button again, so while paused a tap on it resumes;
                // otherwise it loads and starts the URL.
                if (playing) {
                    onResume();
                } else {
                    player();
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before playback, taps on the picture do nothing; the start button is the only
                // way to begin.
                if (!playing) {
                    return;
                }
                if (paused) {
                    onResume();
                } else {
                    onPause();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                showCover();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                showCover();
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own.
                return true;
            }
        });
        // No URL is set yet at construction, so this hides the start button.
        showCover();
    }

    public void setThumbImageView(ImageView thumb) {
        thumbContainer.removeAllViews();
        // A view can have only one parent; detaching the thumb first stops addView from throwing
        // when it was already shown elsewhere.
        if (thumb.getParent() instanceof ViewGroup) {
            ((ViewGroup) thumb.getParent()).removeView(thumb);
        }
        thumbContainer.addView(thumb, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setViedoUrl(String url) {
        this.url = url;
        // Setting a new URL stops any current playback and shows the cover for the new video.
        showCover();
    }

    public void setOnStartPlay(onStartPlay listener) {
        onStartPlay = listener;
    }

    /** Back to the start state for the current URL: thumb shown, start button only with a URL. */
    public void prepare() {
        showCover();
    }

    public void player() {
        // With a null or empty URL nothing happens and onStartPlay is not called.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        thumbContainer.setVisibility(GONE);
        startButton.setVisibility(GONE);
        // The path is set again on every start, so after completion or a stop, playback starts
        // from the beginning.
        videoView.setVideoPath(url);
        videoView.start();
        playing = true;
        paused = false;
        if (onStartPlay != null) {
            onStartPlay.videoPlay();
        }
    }

    public void onPause() {
        // Only a playing video is paused; the start button then acts as the resume control.
        if (playing) {
            videoView.pause();
            paused = true;
            startButton.setVisibility(VISIBLE);
        }
    }

    public void onResume() {
        if (playing && paused) {
            videoView.start();
            paused = false;
            startButton.setVisibility(GONE);
        }
    }

    public void onDestroy() {
        showCover();
    }

    public boolean canGoBack() {
        return true;
    }

    private void showCover() {
        // Stopping releases the media player, which is why player() sets the path again each time.
        videoView.stopPlayback();
        playing = false;
        paused = false;
        thumbContainer.setVisibility(VISIBLE);
        startButton.setVisibility(TextUtils.isEmpty(url) ? GONE : VISIBLE);
    }
}
