/*
 * Binds the three required views of an ExamResultActivity into its fields and returns an unbinder
 * that clears them again. bind looks up each view by id through the Finder and casts it to the
 * field's type. The InnerUnbinder it returns holds the target only until unbind nulls those same
 * fields.
 */
package com.pridatec.artworm.activity.exam;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.mclibrary.views.RoundImageView;

public class ExamResultActivity$$ViewBinder<T extends ExamResultActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when an id is absent from the source, so each of these three ids must
    // exist in the inflated layout.
    target.tvResultNotes = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_result_notes, "field 'tvResultNotes'"), R.id.tv_result_notes, "field 'tvResultNotes'");
    target.tvResultConfirm = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_result_confirm, "field 'tvResultConfirm'"), R.id.tv_result_confirm, "field 'tvResultConfirm'");
    target.rivResultExamFail = (RoundImageView) finder.castView((View) finder.findRequiredView(source, R.id.riv_result_exam_fail, "field 'rivResultExamFail'"), R.id.riv_result_exam_fail, "field 'rivResultExamFail'");
    return unbinder;
  }

  /**
   * Factory for the unbinder that bind returns; a subclass can override it to return an
   * InnerUnbinder subclass whose unbind(T) clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ExamResultActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call throws, because the first call sets target to null after clearing the
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvResultNotes = null;
      target.tvResultConfirm = null;
      target.rivResultExamFail = null;
    }
  }
}
