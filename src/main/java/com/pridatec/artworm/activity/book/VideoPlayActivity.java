/*
 * Plays one video in a SuperPlayerView from the url extra of the launching intent. initView reads
 * the url, setListener registers this activity for the player's callbacks, and setOthers starts
 * playback under a fixed title. Pause and destroy handle the player differently depending on its
 * play mode. onQuit either resets the player and finishes, or sends the user to the home screen.
 */
package com.pridatec.artworm.activity.book;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.mclibrary.app.AppManager;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class VideoPlayActivity extends BaseActivity implements SuperPlayerView.PlayerViewCallback {
    @BindView(R.id.player_book)
    SuperPlayerView mSuperPlayerView;

    String url;

    @Override
    public void initView() {
        StatusbarUtil.setBgColorLight(this, R.color.white, true);
        setContentView(R.layout.activity_play);
        // A missing extra leaves url null, and that null is passed to the player as is.
        url = getIntent().getStringExtra("url");
    }

    @Override
    public void setListener() {
        mSuperPlayerView.setPlayerViewCallback(this);
    }

    @Override
    public void setOthers() {
        String fileUrl = url;//视频URL
        playOnlineCourse("配套视频",fileUrl);
    }

    @Override
    protected void addActivity() {
        // Does not call super, so this AppManager registration replaces whatever the base method
        // does.
        AppManager.getAppManager().addActivity(this);

    }

    @Override
    public void onBackPressed() {
            super.onBackPressed();
    }

    /**
     * 播放在线课程
     */
    public void playOnlineCourse(String title, String videoUrl) {
        SuperPlayerModel model = new SuperPlayerModel();
        model.title = title;//加载视频的标题
        model.videoURL = videoUrl;//加载视频的url
        model.placeholderImage = "";//视频占位图url
        /*请使用超级播放器提交到控制台上的appID*/
        model.appid = 0;
        //播放vod视频
        mSuperPlayerView.playWithMode(model);
    }


    @Override
    protected void onResume() {
        super.onResume();
        //重新开始
        if (mSuperPlayerView != null && mSuperPlayerView.getPlayState() == 1) {
            Log.i("BaseActivity", "onResume state :" + mSuperPlayerView.getPlayState());
            mSuperPlayerView.onResume();
            if (mSuperPlayerView.getPlayMode() == 3) {
                mSuperPlayerView.requestPlayMode(1);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // In mode 3 the player is not paused, so playback can continue while the activity is
        // paused.
        if (mSuperPlayerView != null && mSuperPlayerView.getPlayMode() != 3) {
            mSuperPlayerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release runs in every mode, but resetPlayer is skipped in mode 3, matching onPause.
        if (mSuperPlayerView != null) {
            mSuperPlayerView.setVisibility(View.INVISIBLE);
            mSuperPlayerView.release();
            if (mSuperPlayerView.getPlayMode() != 3) {
                mSuperPlayerView.resetPlayer();
            }
        }
    }

    @Override
    public void onQuit(int playMode) {
        // In mode 3, or in mode 1 with a state other than 1, the player is reset and the activity
        // finishes. In mode 1 with state 1, the home screen is opened and this activity stays
        // alive. Other modes are ignored.
        if (playMode == 3) {
            mSuperPlayerView.resetPlayer();
            VideoPlayActivity.this.finish();
        } else if (playMode == 1) {
            if (mSuperPlayerView.getPlayState() == 1) {
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
            } else {
                mSuperPlayerView.resetPlayer();
                VideoPlayActivity.this.finish();
            }
        }
    }

    @Override
    public void hideViews() {

    }

    @Override
    public void showViews() {

    }

    @Override
    public void playProgress(long progress, long duration) {

    }

    @Override
    public void httpResponse(Object result, boolean isSuccess, int requestCode) {

    }

}
