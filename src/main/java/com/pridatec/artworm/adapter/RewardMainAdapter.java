/*
 * Binds reward rows of three kinds, chosen by item.type: 1 shows a cover image, 2 an audio clip
 * with a play button and frame animation, and 3 a video player with a Glide-loaded thumbnail. Each
 * of these rows also shows avatar, user name, content and a ￥-prefixed bounty, and tapping the
 * row's visible container opens the detail screen. One MediaPlayer serves every audio row. The
 * fields customVideoPlayer, startImg and animationDrawable hold whatever the latest type-2 or
 * type-3 bind stored. The host forwards its lifecycle to onPause and onDestroy so playback stops
 * and the player is released.
 */
package com.pridatec.artworm.adapter;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.activity.reward.RewardDetailActivity;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.RewardMainInfo;
import com.pridatec.mcbnvideolibrary.CustomVideoPlayer;
import com.pridatec.mclibrary.views.RoundImageView;

import java.io.IOException;
import java.util.List;

/**
 * 悬赏的Main的adapter
 */

public class RewardMainAdapter extends BaseQuickAdapter<RewardMainInfo, BaseViewHolder> {
    /**
     * Player of the most recently bound video row; only this one is reached by onPause and
     * onDestroy.
     */
    CustomVideoPlayer customVideoPlayer;
    /**
     * Play/pause button of the most recently bound audio row; onPause resets its icon.
     */
    ImageView startImg;
    /**
     * Created once with the adapter and reused by every audio row: each audio bind resets it and
     * loads that row's URL, so only one clip is loaded at a time. It is not recreated after
     * onDestroy releases it.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Set on each audio bind just before playAudio, and read by the play-button handler and by
     * onPause.
     */
    AnimationDrawable animationDrawable;

    public RewardMainAdapter(@Nullable List<RewardMainInfo> data) {
        super(R.layout.item_reward_main, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RewardMainInfo item) {

        // Types other than 1, 2 and 3 change no view, so a reused holder keeps the visibility and
        // text of the row it showed before.
        if (item.type == 1) {//图片
            RoundImageView bgImg = holder.getView(R.id.item_reward_main_bg_img);
            App.setImage(mContext, item.image, bgImg);

            RoundImageView photoImg = holder.getView(R.id.item_reward_main_photo_img);
            App.setImage(mContext, item.avatar, photoImg);

            holder.setText(R.id.item_reward_main_name_tv, item.username);
            holder.setText(R.id.item_reward_main_content_tv, item.content);
            holder.setText(R.id.item_reward_main_money_tv, "￥" + item.bounty);

            holder.setVisible(R.id.item_reward_main_audio_rel, false);
            holder.setVisible(R.id.item_reward_main_video_custom, false);
            holder.setVisible(R.id.item_reward_main_image_lin, true);
            holder.setVisible(R.id.item_reward_main_video_audio_lin, false);
        } else if (item.type == 2) {//音频
            ImageView audioBgImg = holder.getView(R.id.item_reward_main_audio_play_bg_img);
            startImg = holder.getView(R.id.item_reward_main_audio_play_img);

            // The audio background in the layout must hold an AnimationDrawable, or this cast
            // throws ClassCastException.
            animationDrawable = (AnimationDrawable) audioBgImg.getDrawable();

            // For types 2 and 3, content_url needs at least one entry, since get(0) throws on an
            // empty list. The source prepares in the background, so binding does not wait for it.
            playAudio(mediaPlayer, animationDrawable, startImg, item.content_url.get(0));

            RoundImageView audioPhotoImg = holder.getView(R.id.item_reward_main_video_audio_photo_img);
            App.setImage(mContext, item.avatar, audioPhotoImg);

            holder.setText(R.id.item_reward_main_video_audio_name_tv, item.username);
            holder.setText(R.id.item_reward_main_video_audio_content_tv, item.content);
            holder.setText(R.id.item_reward_main_video_audio_money_tv, "￥" + item.bounty);

            holder.setVisible(R.id.item_reward_main_audio_rel, true);
            holder.setVisible(R.id.item_reward_main_video_custom, false);
            holder.setVisible(R.id.item_reward_main_image_lin, false);
            holder.setVisible(R.id.item_reward_main_video_audio_lin, true);
        } else if (item.type == 3) {//视频
            customVideoPlayer = holder.getView(R.id.item_reward_main_video_custom);

            // A new thumbnail view is made on every bind; Glide loads the same first URL the
            // player gets, showing bg_default_img while loading and on failure.
            ImageView thumb = new ImageView(mContext);
            thumb.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            thumb.setBackgroundResource(R.drawable.bg_round_gray_only_bottom20);

            Glide.with(mContext)
                    .setDefaultRequestOptions(new RequestOptions()
                            .centerCrop()
                            .error(R.drawable.bg_default_img)
                            .placeholder(R.drawable.bg_default_img))
                    .load(item.content_url.get(0))
                    .into(thumb);

            customVideoPlayer.setThumbImageView(thumb);
            customVideoPlayer.setViedoUrl(item.content_url.get(0));
            customVideoPlayer.prepare();

            RoundImageView audioPhotoImg = holder.getView(R.id.item_reward_main_video_audio_photo_img);
            App.setImage(mContext, item.avatar, audioPhotoImg);

            holder.setText(R.id.item_reward_main_video_audio_name_tv, item.username);
            holder.setText(R.id.item_reward_main_video_audio_content_tv, item.content);
            holder.setText(R.id.item_reward_main_video_audio_money_tv, "￥" + item.bounty);

            holder.setVisible(R.id.item_reward_main_audio_rel, false);
            holder.setVisible(R.id.item_reward_main_video_custom, true);
            holder.setVisible(R.id.item_reward_main_image_lin, false);
            holder.setVisible(R.id.item_reward_main_video_audio_lin, true);
        }

        // Both containers get a listener, but only the one made visible for this row can be
        // tapped; the detail screen receives the item id and its type (1, 2 or 3) as rewardType.
        holder.setOnClickListener(R.id.item_reward_main_image_lin, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, RewardDetailActivity.class).putExtra("id", item.id).putExtra("rewardType", item.type));
            }
        });

        holder.setOnClickListener(R.id.item_reward_main_video_audio_lin, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, RewardDetailActivity.class).putExtra("id", item.id).putExtra("rewardType", item.type));

            }
        });
    }

    /**
     * 播放音频
     */
    private void playAudio(MediaPlayer playImg, AnimationDrawable animationDrawable, ImageView startImg, String url) {
        // reset() puts the shared player back to idle so a new data source can be set even if
        // another row's clip was loaded or playing.
        playImg.reset();
        try {
            playImg.setDataSource(url);
            playImg.prepareAsync();

            // When a clip ends the player is no longer playing, so the check passes: the player is
            // paused, this row's button returns to the play icon and its animation stops.
            playImg.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    if (!playImg.isPlaying()) {
                        playImg.pause();
                        startImg.setImageResource(R.drawable.ic_play_btn_play);
                        animationDrawable.stop();
                    }
                }
            });
        } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e) {
            e.printStackTrace();
        }
        // Toggles by the shared player's state: when playing, stop the animation, pause and show
        // the play icon; otherwise start both and show the pause icon.
        startImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer.isPlaying()) {
                    RewardMainAdapter.this.animationDrawable.stop();
                    mediaPlayer.pause();
                    startImg.setImageResource(R.drawable.ic_play_btn_play);
                } else {
                    RewardMainAdapter.this.animationDrawable.start();
                    mediaPlayer.start();
                    startImg.setImageResource(R.drawable.ic_play_btn_pause);
                }
            }
        });
    }

    /**
     * Destroys the last bound video player, and stops and releases the shared MediaPlayer.
     */
    public void onDestroy() {
        if (customVideoPlayer != null) {
            customVideoPlayer.onDestroy();
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    /**
     * Pauses the tracked video player and, if the shared audio is playing, pauses it, stops the
     * animation and shows the play icon, so playback resumes only on a tap.
     */
    public void onPause() {
        if (customVideoPlayer != null) {
            customVideoPlayer.onPause();
        }
        if (mediaPlayer != null) {
            // startImg and animationDrawable are set here, because the player can only be playing
            // after an audio row was bound and its button tapped.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                animationDrawable.stop();
                mediaPlayer.pause();
                startImg.setImageResource(R.drawable.ic_play_btn_play);
            }
        }
    }
}
