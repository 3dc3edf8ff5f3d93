/*
 * Plays a full-screen guide video and then sends the user to MainActivity, saving isFirstLogin as
 * false so that GuideActivity goes straight to MainActivity afterwards. setOthers starts playback
 * and wires two buttons: guide_go leaves at once, while guide_btn appears once playProgress
 * reports 39 and leaves after a one-second delay. The player reports progress and quit requests
 * through the PlayerViewCallback methods. The activity's pause and resume hooks pass these on to
 * the player, depending on its state and mode.
 */
package com.pridatec.artworm.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;

import com.pridatec.artworm.R;
import com.pridatec.artworm.base.BaseActivity;
import com.pridatec.artworm.utils.LogUtil;
import com.pridatec.mclibrary.utils.currency.SPUtils;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;

import de.greenrobot.event.EventBus;

//导览视频
public class GuideVideoActivity extends BaseActivity implements SuperPlayerView.PlayerViewCallback {
    @BindView(R.id.guide_btn)
    Button guide_btn;
    @BindView(R.id.guide_go)
    Button guide_go;
    @BindView(R.id.player_guide)
    SuperPlayerView player_guidel;
    /**
     * Makes the reveal of guide_btn in playProgress happen only once.
     */
    boolean is_first = true;
    @Override
    public void initView() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide_video);
    }

    @Override
    public void setListener() {
        player_guidel.setPlayerViewCallback(this);
    }

    @Override
    public void setOthers() {
        SuperPlayerModel model = new SuperPlayerModel();

        model.title = "";
        model.videoURL = "https://media.example/guide/intro.mp4";
        model.placeholderImage = "";
        /**配置 AppId**/
        model.appid = 0;
        player_guidel.playWithMode(model);
        guide_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guide_btn.setVisibility(View.GONE);
                // Calls the activity's own onResume directly, so the player is resumed when its
                // play state is 1.
                onResume();
                SPUtils.saveBoolean(GuideVideoActivity.this, "isFirstLogin", false);
                // The flag is saved before the delayed switch to MainActivity, which runs 1000 ms
                // after the tap.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(GuideVideoActivity.this, MainActivity.class));
                        finish();
                    }
                },1000);
            }
        });
        guide_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtils.saveBoolean(GuideVideoActivity.this, "isFirstLogin", false);
                startActivity(new Intent(GuideVideoActivity.this, MainActivity.class));
                finish();
            }
        });
    }

    @Override
    public void onQuit(int type) {
        // type 3 resets the player and closes the screen. type 1 sends the app to the home screen
        // when the play state is 1, and otherwise resets and closes. Other types do nothing.
        if (type == 3) {
            player_guidel.resetPlayer();
            finish();
        } else if (type == 1) {
            if (player_guidel.getPlayState() == 1) {
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
            } else {
                player_guidel.resetPlayer();
                finish();
            }
        }
    }

    @Override
    public void playProgress(long parms1, long parms2) {
        LogUtil.LogE("now_progress",parms1+"/n  total_progress:"+parms2);
        // The first time parms1 equals exactly 39, this reveals guide_btn and pauses through
        // onPause. Later reports, and any run of reports that skips 39, leave the button hidden.
        if (parms1 == 39 && is_first){
            is_first = false;
            guide_btn.setVisibility(View.VISIBLE);
            onPause();
        }

    }

    @Override
    public void hideViews() {

    }

    @Override
    public void showViews() {

    }

    /**
     * Hides and releases the player, and also resets it unless its play mode is 3. Does nothing
     * when player_guidel is null.
     */
    public void destroyPlayer() {
        if (player_guidel != null) {
            player_guidel.setVisibility(View.INVISIBLE);
            player_guidel.release();
            if (player_guidel.getPlayMode() != 3) {
                player_guidel.resetPlayer();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyPlayer();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the player only when its play state is 1, and then switches play mode 3 back to
        // 1.
        if (player_guidel != null && player_guidel.getPlayState() == 1) {
            Log.i("BaseActivity", "onResume state :" + player_guidel.getPlayState());
            player_guidel.onResume();
            if (player_guidel.getPlayMode() == 3) {
                player_guidel.requestPlayMode(1);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the player unless its play mode is 3.
        if (player_guidel != null && player_guidel.getPlayMode() != 3) {
            player_guidel.onPause();
        }
    }

    @Override
    public void httpResponse(Object result, boolean success, int requestSerial) {

    }
}
