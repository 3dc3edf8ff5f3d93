/*
 * Fills the view fields of a RewardAddActivity from a layout and returns an object that clears
 * them again. bind first builds the unbinder through createUnbinder, then asks the Finder, for
 * each field, for the view with a given id in the source and casts it to the field's type, and
 * finally returns the unbinder. InnerUnbinder keeps the target until unbind is called once; unbind
 * then nulls exactly the fields bind assigned and drops the target, so a second call fails.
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
import com.pridatec.artworm.views.BannerViewPager;
import com.pridatec.mcbnvideolibrary.CustomVideoPlayer;

/**
 * Bound to RewardAddActivity or a subclass, so the same binder fills the inherited fields of any
 * subclass instance.
 */
public class RewardAddActivity$$ViewBinder<T extends RewardAddActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Built before any lookup and through an overridable method, so a subclass binder can return
    // an unbinder that also clears its own fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each assignment follows one pattern: findRequiredView fails when the id is missing from the
    // source, and castView fails when the view is not of the field's type; the quoted text names
    // the field in those errors.
    target.rewardAddContent_edt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.reward_add_content_edt, "field 'rewardAddContent_edt'"), R.id.reward_add_content_edt, "field 'rewardAddContent_edt'");
    target.reward_add_submit_btn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.reward_add_submit_btn, "field 'reward_add_submit_btn'"), R.id.reward_add_submit_btn, "field 'reward_add_submit_btn'");
    target.rewardAddVideoClose_rel = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.reward_add_video_close_rel, "field 'rewardAddVideoClose_rel'"), R.id.reward_add_video_close_rel, "field 'rewardAddVideoClose_rel'");
    target.rewardAddVideoClose_ibt = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.reward_add_video_close_ibt, "field 'rewardAddVideoClose_ibt'"), R.id.reward_add_video_close_ibt, "field 'rewardAddVideoClose_ibt'");
    target.rewardAddVideo_custom = (CustomVideoPlayer) finder.castView((View) finder.findRequiredView(source, R.id.reward_add_video_custom, "field 'rewardAddVideo_custom'"), R.id.reward_add_video_custom, "field 'rewardAddVideo_custom'");
    target.rewardAddAudio_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.reward_add_audio_img, "field 'rewardAddAudio_img'"), R.id.reward_add_audio_img, "field 'rewardAddAudio_img'");
    // This close control is cast to ImageView because the field is declared as ImageView; if the
    // field's type changes, this cast must change with it.
    target.rewardAddAudioClose_ibt = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.reward_add_audio_close_ibt, "field 'rewardAddAudioClose_ibt'"), R.id.reward_add_audio_close_ibt, "field 'rewardAddAudioClose_ibt'");
    target.rewardAddAudioPlay_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.reward_add_audio_play_img, "field 'rewardAddAudioPlay_img'"), R.id.reward_add_audio_play_img, "field 'rewardAddAudioPlay_img'");
    target.rewardAddAudio_rel = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.reward_add_audio_rel, "field 'rewardAddAudio_rel'"), R.id.reward_add_audio_rel, "field 'rewardAddAudio_rel'");
    target.reward_add_image_ibt = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.reward_add_image_ibt, "field 'reward_add_image_ibt'"), R.id.reward_add_image_ibt, "field 'reward_add_image_ibt'");
    target.rewardAddVideo_ibt = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.reward_add_video_ibt, "field 'rewardAddVideo_ibt'"), R.id.reward_add_video_ibt, "field 'rewardAddVideo_ibt'");
    target.rewardAddAudio_ibt = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.reward_add_audio_ibt, "field 'rewardAddAudio_ibt'"), R.id.reward_add_audio_ibt, "field 'rewardAddAudio_ibt'");
    target.reward_add_arrow_right_ibt = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.reward_add_arrow_right_ibt, "field 'reward_add_arrow_right_ibt'"), R.id.reward_add_arrow_right_ibt, "field 'reward_add_arrow_right_ibt'");
    target.reward_add_arrow_left_ibt = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.reward_add_arrow_left_ibt, "field 'reward_add_arrow_left_ibt'"), R.id.reward_add_arrow_left_ibt, "field 'reward_add_arrow_left_ibt'");
    // The field name and the id differ here: vpBanner is filled from reward_add_bg_view, so
    // renaming either side needs care.
    target.vpBanner = (BannerViewPager) finder.castView((View) finder.findRequiredView(source, R.id.reward_add_bg_view, "field 'vpBanner'"), R.id.reward_add_bg_view, "field 'vpBanner'");
    target.rewardAddImage_recycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.reward_add_image_recycler, "field 'rewardAddImage_recycler'"), R.id.reward_add_image_recycler, "field 'rewardAddImage_recycler'");
    target.reward_main_major_rbt = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.reward_main_major_rbt, "field 'reward_main_major_rbt'"), R.id.reward_main_major_rbt, "field 'reward_main_major_rbt'");
    target.reward_main_all_rbt = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.reward_main_all_rbt, "field 'reward_main_all_rbt'"), R.id.reward_main_all_rbt, "field 'reward_main_all_rbt'");
    // The fields are already set at this point; callers keep the returned unbinder to clear them
    // later.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the activity from bind until unbind; being static, it keeps no hidden reference to an
   * outer binder instance.
   */
  protected static class InnerUnbinder<T extends RewardAddActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is null only after an earlier unbind, so a second call throws instead of touching
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the fields so the unbinder no longer keeps the activity reachable.
      target = null;
    }

    /**
     * Nulls the same eighteen fields bind assigned; a field added to bind should be cleared here
     * too, and subclasses can override this to clear more.
     */
    protected void unbind(T target) {
      target.rewardAddContent_edt = null;
      target.reward_add_submit_btn = null;
      target.rewardAddVideoClose_rel = null;
      target.rewardAddVideoClose_ibt = null;
      target.rewardAddVideo_custom = null;
      target.rewardAddAudio_img = null;
      target.rewardAddAudioClose_ibt = null;
      target.rewardAddAudioPlay_img = null;
      target.rewardAddAudio_rel = null;
      target.reward_add_image_ibt = null;
      target.rewardAddVideo_ibt = null;
      target.rewardAddAudio_ibt = null;
      target.reward_add_arrow_right_ibt = null;
      target.reward_add_arrow_left_ibt = null;
      target.vpBanner = null;
      target.rewardAddImage_recycler = null;
      target.reward_main_major_rbt = null;
      target.reward_main_all_rbt = null;
    }
  }
}
