/*
 * Plays one audio file from the URL in the launch intent and shows its title and cover, a
 * play/pause button and a seek bar. AudioPlayerUtils does the playback: it gets the URL at start
 * and reports progress through a callback that updates the labels and the bar. It is released in
 * onDestroy. The seek bar stays disabled until the first tap on the play button.
 */
package com.pridatec.artworm.activity.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.utils.AudioPlayerUtils;
import com.pridatec.mclibrary.app.AppManager;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.RoundImageView;

public class AudioPlayActivity extends BaseActivity {

    String url;
    @BindView(R.id.iv_player)
    ImageView ivPlayer;
    @BindView(R.id.tv_currom)
    TextView tvCurrom;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    AudioPlayerUtils utils;
    private String img;
    @BindView(R.id.iv_cover)
    RoundImageView ivCover;
    @BindView(R.id.tv_audio_title)
    TextView tvAudioTitle;
    String title;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_play_audio);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        img = getIntent().getStringExtra("img");
        utils = new AudioPlayerUtils(this);
        utils.setAudioUrl(url);
    }

    @Override
    public void setListener() {
        ivPlayer.setOnClickListener(this);
        utils.setListener(new AudioPlayerUtils.onProgressChangeListener() {
            @Override
            public void onChange(float progress, String currentTime, String allTimeMax) {
                tvCurrom.setText(currentTime);
                tvDuration.setText(allTimeMax);
                // Scaled by 100, so a reported 0.25 puts the bar at 25.
                sbProgress.setProgress((int) (progress * 100));
            }
        });
        sbProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. The setProgress calls from the progress callback also fire
                // this listener, with fromUser false, and must not seek.
                if (fromUser) {
                    utils.seekPlay(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void setOthers() {
        sbProgress.setEnabled(false);
        setTopBar(title);
        App.setImage(this, img, ivCover);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player after the base teardown.
        utils.destory();
    }

    @Override
    protected void addActivity() {
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_player:
                sbProgress.setEnabled(true);
                // Toggles playback: starting passes the URL again and switches the icon to bg_92,
                // and pausing switches it back to bg_91.
                if (utils.getPlaying()) {
                    utils.pausePlayer();
                    ivPlayer.setImageResource(R.drawable.bg_91);
                } else {
                    utils.startPlayer(url);
                    ivPlayer.setImageResource(R.drawable.bg_92);
                }
                break;
        }
    }

    /**
     * This screen makes no requests, so responses are ignored.
     */
    @Override
    public void httpResponse(Object result, boolean isSuccess, int type) {

    }
}
