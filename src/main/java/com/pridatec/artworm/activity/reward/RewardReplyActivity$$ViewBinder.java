/*
 * Binds the fifteen view fields of RewardReplyActivity to views found by resource id, and later
 * clears them. bind looks up each id through the Finder, casts the view to the field's declared
 * type and stores it on the target. The quoted field name in each call is what appears in the
 * error if a view is missing or has the wrong type. bind returns an InnerUnbinder that holds the
 * target; calling its unbind nulls every field, and it may be called only once.
 */
package com.pridatec.artworm.activity.reward;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.mcbnvideolibrary.CustomVideoPlayer;

/**
 * The bound T extends RewardReplyActivity, so a subclass of the activity can reuse these same
 * field bindings.
 */
public class RewardReplyActivity$$ViewBinder<T extends RewardReplyActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is built first so that it already holds the target. It is returned only if
        // every lookup below succeeds.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails when the id is absent from source, and castView fails when the
        // view is not of the requested class. Both name the field in their error message. Each
        // line below repeats this pattern for one field.
        target.reward_reply_edt = (EditText) finder.castView((View) finder.findRequiredView(source,
                R.id.reward_reply_edt, "field 'reward_reply_edt'"), R.id.reward_reply_edt, "field 'reward_reply_edt'");
        target.reward_reply_image_recycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source,
                R.id.reward_reply_image_recycler, "field 'reward_reply_image_recycler'"), R.id.reward_reply_image_recycler,
                "field 'reward_reply_image_recycler'");
        target.reward_reply_image_ibt = (ImageButton) finder.castView((View) finder.findRequiredView(source,
                R.id.reward_reply_image_ibt, "field 'reward_reply_image_ibt'"), R.id.reward_reply_image_ibt,
                "field 'reward_reply_image_ibt'");
        target.reward_reply_video_ibt = (ImageButton) finder.castView((View) finder.findRequiredView(source,
                R.id.reward_reply_video_ibt, "field 'reward_reply_video_ibt'"), R.id.reward_reply_video_ibt,
                "field 'reward_reply_video_ibt'");
        target.reward_reply_audio_ibt = (ImageButton) finder.castView((View) finder.findRequiredView(source,
                R.id.reward_reply_audio_ibt, "field 'reward_reply_audio_ibt'"), R.id.reward_reply_audio_ibt,
                "field 'reward_reply_audio_ibt'");
        target.reward_reply_video_rel = (RelativeLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.reward_reply_video_rel, "field 'reward_reply_video_rel'"), R.id.reward_reply_video_rel,
                "field 'reward_reply_video_rel'");
        target.reward_reply_video_close_ibt = (ImageButton) finder.castView((View) finder.findRequiredView(source,
                R.id.reward_reply_video_close_ibt, "field 'reward_reply_video_close_ibt'"), R.id.reward_reply_video_close_ibt,
                "field 'reward_reply_video_close_ibt'");
        target.reward_reply_audio_rel = (RelativeLayout) finder.castView((View) finder.findRequiredView(source,
                R.id.reward_reply_audio_rel, "field 'reward_reply_audio_rel'"), R.id.reward_reply_audio_rel,
                "field 'reward_reply_audio_rel'");
        target.reward_reply_audio_close_ibt = (ImageButton) finder.castView((View) finder.findRequiredView(source,
                R.id.reward_reply_audio_close_ibt, "field 'reward_reply_audio_close_ibt'"), R.id.reward_reply_audio_close_ibt,
                "field 'reward_reply_audio_close_ibt'");
        target.reward_reply_audio_bg_img = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.reward_reply_audio_bg_img, "field 'reward_reply_audio_bg_img'"), R.id.reward_reply_audio_bg_img,
                "field 'reward_reply_audio_bg_img'");
        target.reward_reply_audio_play_img = (ImageView) finder.castView((View) finder.findRequiredView(source,
                R.id.reward_reply_audio_play_img, "field 'reward_reply_audio_play_img'"), R.id.reward_reply_audio_play_img,
                "field 'reward_reply_audio_play_img'");
        // The player view comes from the separate video library, but it is bound exactly like the
        // platform widgets.
        target.reward_reply_video = (CustomVideoPlayer) finder.castView((View) finder.findRequiredView(source,
                R.id.reward_reply_video, "field 'reward_reply_video'"), R.id.reward_reply_video, "field 'reward_reply_video'");
        target.reward_reply_public_rbt = (RadioButton) finder.castView((View) finder.findRequiredView(source,
                R.id.reward_reply_public_rbt, "field 'reward_reply_public_rbt'"), R.id.reward_reply_public_rbt,
                "field 'reward_reply_public_rbt'");
        target.reward_reply_private_rbt = (RadioButton) finder.castView((View) finder.findRequiredView(source,
                R.id.reward_reply_private_rbt, "field 'reward_reply_private_rbt'"), R.id.reward_reply_private_rbt,
                "field 'reward_reply_private_rbt'");
        target.reward_reply_submit_btn = (Button) finder.castView((View) finder.findRequiredView(source,
                R.id.reward_reply_submit_btn, "field 'reward_reply_submit_btn'"), R.id.reward_reply_submit_btn,
                "field 'reward_reply_submit_btn'");

        return unbinder;
    }

    /**
     * Hook for a subclass binder, which can return an unbinder that also clears its own extra
     * fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the target between bind and unbind and clears the same fields that bind assigned.
     */
    protected static class InnerUnbinder<T extends RewardReplyActivity> implements Unbinder {

        /**
         * A null value here means the bindings have already been cleared.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A second call fails loudly instead of doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Fields are cleared first, then the target reference is dropped so the unbinder no
            // longer keeps the activity reachable.
            unbind(target);
            target = null;
        }

        /**
         * Resets each bound field to null in the same order bind assigned them. After this, the
         * activity must not touch these views.
         */
        protected void unbind(T target) {

            target.reward_reply_edt = null;
            target.reward_reply_image_recycler = null;
            target.reward_reply_image_ibt = null;
            target.reward_reply_video_ibt = null;
            target.reward_reply_audio_ibt = null;
            target.reward_reply_video_rel = null;
            target.reward_reply_video_close_ibt = null;
            target.reward_reply_audio_rel = null;
            target.reward_reply_audio_close_ibt = null;
            target.reward_reply_audio_bg_img = null;
            target.reward_reply_audio_play_img = null;
            target.reward_reply_video = null;
            target.reward_reply_public_rbt = null;
            target.reward_reply_private_rbt = null;
            target.reward_reply_submit_btn = null;

        }
    }
}
