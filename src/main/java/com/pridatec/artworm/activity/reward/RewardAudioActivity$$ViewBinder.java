/*
 * Binds the five view fields of RewardAudioActivity to views found by id in the given source, and
 * returns an unbinder that later clears them. bind must run before the activity touches those
 * fields; unbind sets each field back to null and can be called only once.
 */
package com.pridatec.artworm.activity.reward;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class RewardAudioActivity$$ViewBinder<T extends RewardAudioActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the lookups so it already holds the target; if a required
    // view is missing, findRequiredView fails and bind never returns it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.rewardAddAudioNotes_tv = finder.castView((View) finder.findRequiredView(source, R.id.reward_add_audio_notes_tv, "field 'rewardAddAudioNotes_tv'"), R.id.reward_add_audio_notes_tv, "field 'rewardAddAudioNotes_tv'");
    target.rewardAddAudioCancel_tv = finder.castView((View) finder.findRequiredView(source, R.id.reward_add_audio_cancel_tv, "field 'rewardAddAudioCancel_tv'"), R.id.reward_add_audio_cancel_tv, "field 'rewardAddAudioCancel_tv'");
    target.pauseImgv = finder.castView((View) finder.findRequiredView(source, R.id.music_pause_imgv, "field 'pauseImgv'"), R.id.music_pause_imgv, "field 'pauseImgv'");
    target.rewardAddAudio_ibt = finder.castView((View) finder.findRequiredView(source, R.id.reward_add_audio_ibt, "field 'rewardAddAudio_ibt'"), R.id.reward_add_audio_ibt, "field 'rewardAddAudio_ibt'");
    target.rewardAddAudioBg_img = finder.castView((View) finder.findRequiredView(source, R.id.reward_add_audio_bg_img, "field 'rewardAddAudioBg_img'"), R.id.reward_add_audio_bg_img, "field 'rewardAddAudioBg_img'");
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can return its own InnerUnbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RewardAudioActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference is cleared after the first call, so a second unbind throws instead of
      // nulling the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rewardAddAudioNotes_tv = null;
      target.rewardAddAudioCancel_tv = null;
      target.pauseImgv = null;
      target.rewardAddAudio_ibt = null;
      target.rewardAddAudioBg_img = null;
    }
  }
}
