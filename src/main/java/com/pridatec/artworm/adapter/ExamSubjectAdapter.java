/*
 * Binds exam subject rows whose title expands a question block that can hold text, an image, an
 * audio line and a video player. onExamSubjectClick marks one item as chosen, pauses all video
 * players and rebinds; convert then shows only the chosen row's block, and rotateAnim turns its
 * arrow. Each video player met in convert is kept in boundPlayers, so the host's onPause, onResume
 * and onDestroy calls reach all of them. getSelectSubjectId reads the choice back.
 */
package com.pridatec.artworm.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pridatec.artworm.R;
import com.pridatec.artworm.app.App;
import com.pridatec.artworm.bean.ExamSubjectInfo;
import com.pridatec.mcbnvideolibrary.CustomVideoPlayer;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ExamSubjectAdapter extends BaseQuickAdapter<ExamSubjectInfo, BaseViewHolder> {
    /**
     * These hold the views of the row bound most recently; convert overwrites them on every bind,
     * and rotateAnim relies on ivSubjectTitleStatus having just been set.
     */
    LinearLayout llSubjectTitle, llSubjectQuestion, llSubjectAudio, llSubjectVideo;
    ImageView ivSubjectChoose, ivSubjectTitleStatus, ivSubjectQuestionImg, ivSeekAudioPlay;
    TextView tvSubjectQuestion, tvSubjectQuestionAudio, tvSubjectQuestionVideo, tvSeekAudioTime;
    SeekBar sbTestRemarkAudio;
    CustomVideoPlayer playerSubject;
    /**
     * Every player that has been bound, so that pause, resume and destroy reach all rows.
     */
    private final Set<CustomVideoPlayer> boundPlayers = new HashSet<>();

    public ExamSubjectAdapter(@Nullable List<ExamSubjectInfo> data) {
        super(R.layout.exam_item_subject, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamSubjectInfo item) {
        llSubjectTitle = helper.getView(R.id.ll_subject_title);
        ivSubjectChoose = helper.getView(R.id.iv_subject_choose);
        helper.setText(R.id.tv_subject_title, item.getSubjectTitle());
        ivSubjectTitleStatus = helper.getView(R.id.iv_subject_title_status);
        llSubjectQuestion = helper.getView(R.id.ll_subject_question);
        tvSubjectQuestion = helper.getView(R.id.tv_subject_question);
        ivSubjectQuestionImg = helper.getView(R.id.iv_subject_question_img);
        llSubjectAudio = helper.getView(R.id.ll_subject_audio);
        tvSubjectQuestionAudio = helper.getView(R.id.tv_subject_question_audio);
        ivSeekAudioPlay = helper.getView(R.id.iv_seek_audio_play);
        sbTestRemarkAudio = helper.getView(R.id.sb_seek_remark);
        tvSeekAudioTime = helper.getView(R.id.tv_seek_audio_time);
        llSubjectVideo = helper.getView(R.id.ll_subject_video);
        tvSubjectQuestionVideo = helper.getView(R.id.tv_subject_question_video);
        playerSubject = helper.getView(R.id.player_subject);
        boundPlayers.add(playerSubject);
        // Only the chosen item shows its checkmark and question block; the others collapse.
        if (item.isChoose()) {
            ivSubjectChoose.setVisibility(View.VISIBLE);
            llSubjectQuestion.setVisibility(View.VISIBLE);
        } else {
            ivSubjectChoose.setVisibility(View.GONE);
            llSubjectQuestion.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getTextQuestion())) {
            tvSubjectQuestion.setText(item.getTextQuestion());
            tvSubjectQuestion.setVisibility(View.VISIBLE);
        } else {
            tvSubjectQuestion.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getTextImg())) {
            App.setImage(mContext, item.getTextImg(), ivSubjectQuestionImg);
            ivSubjectQuestionImg.setVisibility(View.VISIBLE);
        } else {
            ivSubjectQuestionImg.setVisibility(View.GONE);
        }
        // The audio block appears only with an audio URL, and its question text shows only when
        // that text is present too.
        if (!TextUtils.isEmpty(item.getAudioUrl())) {
            llSubjectAudio.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getAudioQuestion())) {
                tvSubjectQuestionAudio.setText(item.getAudioQuestion());
                tvSubjectQuestionAudio.setVisibility(View.VISIBLE);
            } else {
                tvSubjectQuestionAudio.setVisibility(View.GONE);
            }
        } else {
            llSubjectAudio.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(item.getVideoUrl())) {
            llSubjectVideo.setVisibility(View.VISIBLE);
            // The player is set up whenever there is a video URL. Its thumbnail uses the
            // text-question image.
            if (!TextUtils.isEmpty(item.getVideoQuestion())) {
                tvSubjectQuestionVideo.setText(item.getVideoQuestion());
                tvSubjectQuestionVideo.setVisibility(View.VISIBLE);
            } else {
                tvSubjectQuestionVideo.setVisibility(View.GONE);
            }
            // A new thumbnail view is built on each bind and loaded by Glide, with the default
            // image as both placeholder and error image.
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Glide.with(mContext).setDefaultRequestOptions(new RequestOptions().centerCrop()
                    .error(R.drawable.bg_default_img)
                    .placeholder(R.drawable.bg_default_img)).load(item.getTextImg()).into(imageView);
            playerSubject.setThumbImageView(imageView);
            playerSubject.setViedoUrl(item.getVideoUrl());
            playerSubject.prepare();
        } else {
            llSubjectVideo.setVisibility(View.GONE);
        }
        rotateAnim(item);
    }

    /**
     * Returns the id of the last chosen item in list order, or -1 when none is chosen.
     */
    public int getSelectSubjectId() {
        int select = -1;
        for (ExamSubjectInfo statusInfo : getData()) {
            if (statusInfo.isChoose())
                select = statusInfo.getId();
        }
        return select;
    }


    /**
     * A chosen row rotates the arrow from 0 to 180 degrees about its center and holds it there
     * through fill-after; any other row runs a 0 to 0 rotation that sets it upright again.
     */
    public void rotateAnim(ExamSubjectInfo item) {
        Animation rotateAnimation;
        if (item.isChoose()) {
            //顺时针旋转
            rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF
                    , 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            //复位
            rotateAnimation = new RotateAnimation(0, 0, Animation.RELATIVE_TO_SELF
                    , 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new AccelerateInterpolator());
        // Acts on the field, so it must run right after convert has set that field for the same
        // row.
        ivSubjectTitleStatus.startAnimation(rotateAnimation);
    }

    /**
     * Clears every choice before marking the tapped one, so exactly one item stays chosen;
     * position must be a valid index into getData.
     */
    public void onExamSubjectClick(int position) {
        for (ExamSubjectInfo chooseInfo : getData()) {
            chooseInfo.setChoose(false);
        }
        getData().get(position).setChoose(true);
        // Every player is paused so a video in a row that is about to collapse stops.
        for (CustomVideoPlayer player : boundPlayers) {
            player.onPause();
        }
        // A full rebind updates every row's visibility and arrow.
        notifyDataSetChanged();
    }

    /**
     * The lifecycle calls go to every bound player, so they do nothing before the first bind.
     */
    public void onPause() {
        for (CustomVideoPlayer player : boundPlayers) {
            player.onPause();
        }
    }

    public void onDestroy() {
        for (CustomVideoPlayer player : boundPlayers) {
            player.onDestroy();
        }
        // Cleared after destroy so later lifecycle calls no longer reach the destroyed players.
        boundPlayers.clear();
    }

    public void onResume() {
        for (CustomVideoPlayer player : boundPlayers) {
            player.onResume();
        }
    }
}
