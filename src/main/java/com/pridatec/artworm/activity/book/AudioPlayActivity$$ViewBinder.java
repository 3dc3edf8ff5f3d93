/*
 * Butter Knife binding for AudioPlayActivity: bind finds seven required views in the source and
 * casts each to its field type on the target. They are the play button, the current-time and
 * duration labels, the seek bar, the cover image, the title and the bottom bar. The returned
 * unbinder clears the same seven fields.
 */
package com.pridatec.artworm.activity.book;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class AudioPlayActivity$$ViewBinder<T extends AudioPlayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.ivPlayer = finder.castView(finder.findRequiredView(source, R.id.iv_player, "field 'ivPlayer'"), R.id.iv_player, "field 'ivPlayer'");
    target.tvCurrom = finder.castView(finder.findRequiredView(source, R.id.tv_currom, "field 'tvCurrom'"), R.id.tv_currom, "field 'tvCurrom'");
    target.sbProgress = finder.castView(finder.findRequiredView(source, R.id.sb_progress, "field 'sbProgress'"), R.id.sb_progress, "field 'sbProgress'");
    target.tvDuration = finder.castView(finder.findRequiredView(source, R.id.tv_duration, "field 'tvDuration'"), R.id.tv_duration, "field 'tvDuration'");
    target.ivCover = finder.castView(finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'"), R.id.iv_cover, "field 'ivCover'");
    target.tvAudioTitle = finder.castView(finder.findRequiredView(source, R.id.tv_audio_title, "field 'tvAudioTitle'"), R.id.tv_audio_title, "field 'tvAudioTitle'");
    target.llBottom = finder.castView(finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'"), R.id.ll_bottom, "field 'llBottom'");
    return unbinder;
  }

  /**
   * Subclass binders can override this to return an unbinder that also clears their own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AudioPlayActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is dropped after the first unbind, so a second call finds null and throws
      // instead of writing to an activity that was already unbound.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Any field added to bind must also be nulled here, or the activity keeps holding that view
     * after unbinding.
     */
    protected void unbind(T target) {
      target.ivPlayer = null;
      target.tvCurrom = null;
      target.sbProgress = null;
      target.tvDuration = null;
      target.ivCover = null;
      target.tvAudioTitle = null;
      target.llBottom = null;
    }
  }
}
