/*
 * The base activity's hooks split the setup. initView loads the layout and reads the duet path;
 * setListener wires the single record button; setOthers configures the recorder and starts the
 * camera preview. setOthers uses the views and the duetPath from initView, so it depends on
 * running after it. The recording flag makes the one button start or stop recording.
 * onRecordComplete resets the flag, stops duet playback and, on success, opens the upload screen.
 * onDestroy detaches the listener and stops the preview and playback.
 */
package com.pridatec.artworm.videorecord;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.artVideo.ArtVideoUploadActivity;
import com.pridatec.artworm.base.BaseActivity;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCRecord;

import java.io.File;

/**
 * 短视频录制: records through the UGC recorder, then goes on to the publish screen with the video and
 * its cover. Type 5 is a duet ("合拍"): the downloaded video (key_video_editer_path) plays beside the
 * camera and the recording is as long as it at most.
 */
public class TCVideoRecordActivity extends BaseActivity implements TXRecordCommon.ITXVideoRecordListener {
    private TXCloudVideoView videoView;
    private TXCloudVideoView duetView;
    private Button btnRecord;
    private TXUGCRecord mTXUGCRecord;
    private TXVodPlayer duetPlayer;
    /**
     * Stays null unless the intent's type is 5; it decides whether a duet player is created at
     * all.
     */
    private String duetPath;
    /**
     * True from a successful startRecord until the recorder reports completion.
     */
    private boolean recording;

    @Override
    public void initView() {
        setContentView(R.layout.activity_video_record);
        videoView = findView(R.id.video_view);
        duetView = findView(R.id.video_duet);
        btnRecord = findView(R.id.btn_record);
        if (getIntent().getIntExtra("type", 0) == 5) {
            duetPath = getIntent().getStringExtra("key_video_editer_path");
        }
    }

    @Override
    public void setListener() {
        btnRecord.setOnClickListener(this);
    }

    @Override
    public void setOthers() {
        TXRecordCommon.TXUGCCustomConfig config = new TXRecordCommon.TXUGCCustomConfig();
        // Intent extras override the recorder's defaults; a missing extra keeps the config's own
        // value.
        config.videoFps = getIntent().getIntExtra("record_config_fps", config.videoFps);
        config.audioSampleRate = getIntent().getIntExtra("audio_sample_rate", config.audioSampleRate);
        // duration: the duet video's length in seconds, 0 when the player doesn't know it
        float duration = getIntent().getFloatExtra("duration", 0);
        if (duration > 0) {
            // Seconds are converted to milliseconds, for example 12.5 gives 12500. When duration
            // is 0 the recorder keeps its default limit.
            config.maxDuration = (int) (duration * 1000);
        }
        mTXUGCRecord = TXUGCRecord.getInstance(getApplicationContext());
        mTXUGCRecord.setVideoRecordListener(this);
        mTXUGCRecord.startCameraCustomPreview(config, videoView);
        // The player exists only for a duet, so each later duetPlayer null check means "not a
        // duet".
        if (duetPath != null) {
            duetView.setVisibility(View.VISIBLE);
            duetPlayer = new TXVodPlayer(this);
            duetPlayer.setPlayerView(duetView);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_record) {
            // A second tap only asks the recorder to stop. The flag and button text are reset in
            // onRecordComplete, so the button reads "停止录制" until the recorder reports back.
            if (recording) {
                mTXUGCRecord.stopRecord();
                return;
            }
            // The video and cover share one timestamped base name in the app's external files
            // directory.
            String name = "TXUGC_" + System.currentTimeMillis();
            File dir = getExternalFilesDir(null);
            // Only a return value of 0 counts as started. Any other value leaves recording false
            // and the button unchanged.
            if (mTXUGCRecord.startRecord(new File(dir, name + ".mp4").getPath(), new File(dir, name + ".png").getPath()) == 0) {
                recording = true;
                btnRecord.setText("停止录制");
                if (duetPlayer != null) {
                    // Duet playback starts together with the recording, so the two line up in
                    // time.
                    duetPlayer.startPlay(duetPath);
                }
            }
        }
    }

    @Override
    public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
        recording = false;
        btnRecord.setText("开始录制");
        if (duetPlayer != null) {
            duetPlayer.stopPlay(true);
        }
        // A negative code is a failure. The activity stays open so the user can record again.
        if (result.retCode < 0) {
            toastMsg("录制失败：" + result.descMsg);
            return;
        }
        startActivity(new Intent(this, ArtVideoUploadActivity.class)
                .putExtra("path", result.videoPath)
                .putExtra("coverpath", result.coverPath));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the listener stops completion callbacks from reaching this activity after it is
        // destroyed.
        mTXUGCRecord.setVideoRecordListener(null);
        mTXUGCRecord.stopCameraPreview();
        if (duetPlayer != null) {
            duetPlayer.stopPlay(true);
        }
    }
}
