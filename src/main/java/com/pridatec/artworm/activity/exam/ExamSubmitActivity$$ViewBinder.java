/*
 * Binds the four required views of an ExamSubmitActivity, namely the empty-state text, the video
 * player and the two action texts, into its fields. bind looks up each view by id through the
 * Finder and casts it to the field's type. The returned InnerUnbinder keeps the target until
 * unbind nulls those four fields.
 */
package com.pridatec.artworm.activity.exam;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.mcbnvideolibrary.CustomVideoPlayer;

public class ExamSubmitActivity$$ViewBinder<T extends ExamSubmitActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when an id is missing from the source, so all four ids must be
    // present in the layout that the activity sets.
    target.tvExamCommitBg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_exam_commit_bg, "field 'tvExamCommitBg'"), R.id.tv_exam_commit_bg, "field 'tvExamCommitBg'");
    target.playerExamCommit = (CustomVideoPlayer) finder.castView((View) finder.findRequiredView(source, R.id.player_exam_commit, "field 'playerExamCommit'"), R.id.player_exam_commit, "field 'playerExamCommit'");
    target.tvExamCommitAgain = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_exam_commit_again, "field 'tvExamCommitAgain'"), R.id.tv_exam_commit_again, "field 'tvExamCommitAgain'");
    target.tvConfirmCommit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_confirm_commit, "field 'tvConfirmCommit'"), R.id.tv_confirm_commit, "field 'tvConfirmCommit'");
    return unbinder;
  }

  /**
   * Overridable factory: a subclass can return its own InnerUnbinder subclass so that unbind
   * clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ExamSubmitActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Unbinding works only once: the fields are cleared through the overridable unbind(T), then
      // target is dropped, so a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvExamCommitBg = null;
      target.playerExamCommit = null;
      target.tvExamCommitAgain = null;
      target.tvConfirmCommit = null;
    }
  }
}
