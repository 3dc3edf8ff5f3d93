/*
 * Records a voice note while the user holds a button, then lets them play it back and return its
 * file path to the caller. A touch listener starts recording on press and tracks vertical drag. On
 * release it either cancels after a long upward swipe or stops the recording. The recorder's stop
 * callback stores the path, shows a save action and prepares the shared MediaPlayer. The play
 * button drives both the player and the background animation, and it is enabled only after a file
 * has been prepared.
 */
package com.pridatec.artworm.activity.reward;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.utils.AudioRecordUtils;
import com.pridatec.artworm.utils.LogUtil;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

// 添加语音
public class RewardAudioActivity extends BaseActivity {
    @BindView(R.id.reward_add_audio_notes_tv)
    TextView rewardAddAudioNotes_tv;
    @BindView(R.id.reward_add_audio_cancel_tv)
    TextView rewardAddAudioCancel_tv;
    @BindView(R.id.music_pause_imgv)
    ImageView pauseImgv;
    @BindView(R.id.reward_add_audio_ibt)
    ImageButton rewardAddAudio_ibt;
    @BindView(R.id.reward_add_audio_bg_img)
    ImageView rewardAddAudioBg_img;

    /**
     * Recorder helper; its status listener feeds both the time limit check and the stored file
     * path.
     */
    AudioRecordUtils mAudioRecoderUtils;
    /**
     * Path of the last saved recording; it stays empty until the recorder's onStop callback runs,
     * so saving before any recording returns an empty string.
     */
    String urls = "";
    private float mPosX;
    private float mPosY;
    private float mCurPosX;
    private float mCurPosY;
    private int totaltime;
    MediaPlayer mediaPlayer;
    /**
     * Taken from rewardAddAudioBg_img in onPressUp, so it is null until the first recording has
     * been prepared for playback.
     */
    private AnimationDrawable animationDrawable;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_reward_audio);
        // One player instance is reused across recordings; prevAndnextplaying resets it before
        // loading each new file.
        mediaPlayer = new MediaPlayer();
    }

    @Override
    public void setListener() {
        pauseImgv.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        setTopBar("录制音频");
        mAudioRecoderUtils = new AudioRecordUtils();
        // 点击事件
        setTopBarRightClick(new OnTopBarRightClickListener() {
            @Override
            public void OnClickTopBar(View view) {
                Intent intent = new Intent();
                intent.putExtra("urls", urls);
                // The caller reads the path from the "urls" extra under result code 5035.
                setResult(5035, intent);
                finish();
            }
        });

        mAudioRecoderUtils.setOnAudioStatusUpdateListener(new AudioRecordUtils.OnAudioStatusUpdateListener() {
            @Override
            public void onUpdate(double db, long time) {
                LogUtil.LogE("录制时间", time + "");
                // Once the reported time passes 300000, recording is stopped with a toast instead
                // of waiting for the finger to lift.
                if ((int) time > 300000) {
                    mAudioRecoderUtils.stopRecord();
                    toastMsg("超时自动保存！");
                }

            }

            //录音文件保持路径
            @Override
            public void onStop(String filePath) {
                toastMsg("录音保存在：" + filePath);
                urls = filePath;

                // The three-argument top bar adds a right-hand action, and its click is the
                // listener registered above that returns the path.
                setTopBar("", "录制音频", "保存");

                // 播放音频
                prevAndnextplaying(urls);
            }

        });


        rewardAddAudio_ibt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosX = e.getX();
                        mPosY = e.getY();
                        // Seeding mCurPosY with the press position means a press released without
                        // any move measures a drag of 0 and stops normally.
                        mCurPosY = mPosY;
                        rewardAddAudioCancel_tv.setText("上滑取消录音");
                        rewardAddAudioNotes_tv.setText("");
                        mAudioRecoderUtils.startRecord();
                        onPressDown();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosX = e.getX();
                        mCurPosY = e.getY();

                        // An upward drag of more than 240 pixels marks a cancel. For example,
                        // pressed at y=500 and moved to y=200 gives -300, so the hint turns red;
                        // moved only to y=350 gives -150, so it stays white.
                        if (((mCurPosY - mPosY) < 0) && (Math.abs(mCurPosY - mPosY) > 240)) {
                            rewardAddAudioCancel_tv.setTextColor(Color.parseColor("#ff0000"));
                            rewardAddAudio_ibt.setImageResource(R.drawable.honhse);
                        } else {
                            rewardAddAudioCancel_tv.setTextColor(Color.parseColor("#ffffff"));
                            rewardAddAudio_ibt.setImageResource(R.drawable.luse);
                        }


                        break;

                    case MotionEvent.ACTION_UP:
                        rewardAddAudioNotes_tv.setText("按住说话");
                        rewardAddAudioCancel_tv.setText("");
                        rewardAddAudio_ibt.setImageResource(R.drawable.huise);

                        // Same threshold as the move case, using the last move position, so the
                        // colour shown while dragging matches what release does.
                        if (((mCurPosY - mPosY) < 0) && (Math.abs(mCurPosY - mPosY) > 240)) {
                            mAudioRecoderUtils.cancelRecord();
                            toastMsg("请重新录制音频");
                        } else {
                            mAudioRecoderUtils.stopRecord();
                        }
                        LogUtil.LogE("滑动结果", Math.abs(mCurPosY - mPosY) + "");
                        mCurPosY = 0;
                        break;
                }
                // Returning true consumes the gesture, which keeps MOVE and UP events arriving
                // after DOWN.
                return true;
            }

        });
    }

    /**
     * Called as recording starts: resets the hint colour and icon, pauses playback of an earlier
     * file, and hides and disables the play button so it can't be pressed while recording.
     */
    public void onPressDown() {
        rewardAddAudioCancel_tv.setTextColor(Color.parseColor("#ffffff"));
        rewardAddAudio_ibt.setImageResource(R.drawable.luse);

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            animationDrawable.stop();
            pauseImgv.setImageResource(R.drawable.ic_play_btn_play);
        }
        pauseImgv.setVisibility(View.GONE);
        pauseImgv.setEnabled(false);
    }


    public void onPressUp() {
        // The background drawable is cast to AnimationDrawable, so the layout's image at this id
        // must be an animation drawable.
        animationDrawable = (AnimationDrawable) rewardAddAudioBg_img.getDrawable();
        pauseImgv.setVisibility(View.VISIBLE);
        pauseImgv.setEnabled(true);
    }

    private void prevAndnextplaying(String url) {
        onPressUp();
        // reset returns the player to idle so a new data source can be set even after an earlier
        // file was loaded.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(url);
            // Prepared synchronously but not started; playback begins only when the user taps
            // pauseImgv.
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                public void onCompletion(MediaPlayer mp) {
                    // On completion the player is no longer playing, so this branch resets the
                    // icon to play and stops the animation.
                    if (!mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        pauseImgv.setImageResource(R.drawable.ic_play_btn_play);
                        animationDrawable.stop();

                        toastMsg("播放结束");
                    }
                }
            });
        } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
            e.printStackTrace();
            // If the file can't be loaded, the play button is hidden again so an unprepared player
            // can't be started.
            pauseImgv.setVisibility(View.GONE);
            pauseImgv.setEnabled(false);
        }
    }

    /**
     * 将毫秒转化成时间显示00:00
     */
    private String formatTime(int time) {
        // Treats the milliseconds as a time since the epoch and keeps only minutes and seconds. In
        // a time zone whose offset is whole hours, 65000 gives 01:05, and durations of an hour or
        // more wrap around.
        Date time1 = new Date(time);
        return new SimpleDateFormat("mm:ss").format(time1);
    }

    @Override
    public void httpResponse(Object response, boolean isSuccess, int rquestCode) {

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            // Releasing the player frees its native resources once the activity goes away.
            mediaPlayer.release();
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.music_pause_imgv:
                // Toggles playback and the background animation together, swapping the icon to
                // show the next action.
                if (mediaPlayer.isPlaying()) {
                    //暂停控制
                    animationDrawable.stop();
                    mediaPlayer.pause();
                    pauseImgv.setImageResource(R.drawable.ic_play_btn_play);
                } else {
                    //继续播放控制
                    animationDrawable.start();
                    mediaPlayer.start();
                    pauseImgv.setImageResource(R.drawable.ic_play_btn_pause);
                }
                break;
        }

    }
}
