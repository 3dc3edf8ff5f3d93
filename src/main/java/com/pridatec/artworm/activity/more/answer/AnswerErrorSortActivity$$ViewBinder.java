/*
 * Binds the one recycler view of AnswerErrorSortActivity. bind looks up the required id in the
 * source and casts it onto the activity's field. It returns an unbinder that later sets that field
 * back to null, so the activity must not use the field before bind or after unbind.
 */
package com.pridatec.artworm.activity.more.answer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class AnswerErrorSortActivity$$ViewBinder<T extends AnswerErrorSortActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.answerErrorSortRecycler = finder.castView(finder.findRequiredView(source, R.id.answer_error_sort_recycler, "field 'answerErrorSortRecycler'"), R.id.answer_error_sort_recycler, "field 'answerErrorSortRecycler'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AnswerErrorSortActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Because unbind sets target to null, a second call ends here with an exception instead of
      // clearing the field again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.answerErrorSortRecycler = null;
    }
  }
}
