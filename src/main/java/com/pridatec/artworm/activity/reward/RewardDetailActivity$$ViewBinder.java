/*
 * Connects the fifteen views that RewardDetailActivity marks with @BindView to their layout ids,
 * and later clears them. bind looks up each id in the source through the Finder, casts the view to
 * the field's type and assigns it to the target. It then returns an InnerUnbinder made by
 * createUnbinder. Calling unbind on that object nulls the same fields and drops its hold on the
 * target, so bind must come first and unbind may run only once per binding.
 */
package com.pridatec.artworm.activity.reward;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.mcbnvideolibrary.CustomVideoPlayer;

/**
 * Generic over T so the same binder also serves subclasses of RewardDetailActivity. It writes the
 * activity's package-private fields directly, which the language allows only because this class
 * sits in the same package.
 */
public class RewardDetailActivity$$ViewBinder<T extends RewardDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup but is returned only after all fifteen views are
    // found. If a lookup throws, the fields assigned so far stay set and no unbinder reaches the
    // caller.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the given field description when the id is not in the source.
    // castView fails with it when the view is not of the expected class. Either way, a layout
    // change surfaces here naming the field.
    target.reward_detail_topbg_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.reward_detail_topbg_img, "field 'reward_detail_topbg_img'"), R.id.reward_detail_topbg_img, "field 'reward_detail_topbg_img'");
    // The id reward_detail_top_video feeds the field rewardDetailTop_video. Ids and field names
    // differ in several lines, so a rename must change the id, the description string and the
    // matching line in unbind together.
    target.rewardDetailTop_video = (CustomVideoPlayer) finder.castView((View) finder.findRequiredView(source, R.id.reward_detail_top_video, "field 'rewardDetailTop_video'"), R.id.reward_detail_top_video, "field 'rewardDetailTop_video'");
    target.rewardDetailTopAudio_rel = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.reward_detail_top_audio_rel, "field 'rewardDetailTopAudio_rel'"), R.id.reward_detail_top_audio_rel, "field 'rewardDetailTopAudio_rel'");
    target.rewardDetailTopAudioPlay_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.reward_detail_top_audio_play_img, "field 'rewardDetailTopAudioPlay_img'"), R.id.reward_detail_top_audio_play_img, "field 'rewardDetailTopAudioPlay_img'");
    // The id ends in bg_img while the field is rewardDetailTopAudioGg_img; the description string
    // follows the field name, not the id.
    target.rewardDetailTopAudioGg_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.reward_detail_top_audio_bg_img, "field 'rewardDetailTopAudioGg_img'"), R.id.reward_detail_top_audio_bg_img, "field 'rewardDetailTopAudioGg_img'");
    target.rewardDetailName_rel = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.reward_detail_name_rel, "field 'rewardDetailName_rel'"), R.id.reward_detail_name_rel, "field 'rewardDetailName_rel'");
    target.item_reward_detail_content_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_reward_detail_content_tv, "field 'item_reward_detail_content_tv'"), R.id.item_reward_detail_content_tv, "field 'item_reward_detail_content_tv'");
    target.item_reward_detail_notes_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.item_reward_detail_notes_tv, "field 'item_reward_detail_notes_tv'"), R.id.item_reward_detail_notes_tv, "field 'item_reward_detail_notes_tv'");
    target.reward_detail_name_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.reward_detail_name_tv, "field 'reward_detail_name_tv'"), R.id.reward_detail_name_tv, "field 'reward_detail_name_tv'");
    target.reward_detail_photo_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.reward_detail_photo_img, "field 'reward_detail_photo_img'"), R.id.reward_detail_photo_img, "field 'reward_detail_photo_img'");
    target.rewardDetailImageRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.reward_detail_image_recycler, "field 'rewardDetailImageRecycler'"), R.id.reward_detail_image_recycler, "field 'rewardDetailImageRecycler'");
    target.reward_detail_money_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.reward_detail_money_tv, "field 'reward_detail_money_tv'"), R.id.reward_detail_money_tv, "field 'reward_detail_money_tv'");
    target.reward_detail_swipe_refresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.reward_detail_swipe_refresh, "field 'reward_detail_swipe_refresh'"), R.id.reward_detail_swipe_refresh, "field 'reward_detail_swipe_refresh'");
    target.rewardDetailReplyRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.reward_detail_reply_recycler, "field 'rewardDetailReplyRecycler'"), R.id.reward_detail_reply_recycler, "field 'rewardDetailReplyRecycler'");
    target.reward_detail_reply_btn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.reward_detail_reply_btn, "field 'reward_detail_reply_btn'"), R.id.reward_detail_reply_btn, "field 'reward_detail_reply_btn'");
    return unbinder;
  }

  /**
   * Protected hook so that a subclass binder can return its own InnerUnbinder subclass that also
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity until unbind runs. It is static, so it keeps no reference to the
   * binder that made it.
   */
  protected static class InnerUnbinder<T extends com.pridatec.artworm.activity.reward.RewardDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws, so a double release is reported instead of
      // passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The reference is cleared only after the fields are nulled, so an override of unbind(T)
      // still receives the activity.
      target = null;
    }

    /**
     * Nulls each of the fifteen fields that bind assigned, in the same order. A field added to
     * bind without a line here would keep its view referenced after unbind.
     */
    protected void unbind(T target) {
      target.reward_detail_topbg_img = null;
      target.rewardDetailTop_video = null;
      target.rewardDetailTopAudio_rel = null;
      target.rewardDetailTopAudioPlay_img = null;
      target.rewardDetailTopAudioGg_img = null;
      target.rewardDetailName_rel = null;
      target.item_reward_detail_content_tv = null;
      target.item_reward_detail_notes_tv = null;
      target.reward_detail_name_tv = null;
      target.reward_detail_photo_img = null;
      target.rewardDetailImageRecycler = null;
      target.reward_detail_money_tv = null;
      target.reward_detail_swipe_refresh = null;
      target.rewardDetailReplyRecycler = null;
      target.reward_detail_reply_btn = null;
    }
  }
}
