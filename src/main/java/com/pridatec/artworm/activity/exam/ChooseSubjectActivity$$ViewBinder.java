/*
 * Binds ChooseSubjectActivity's RecyclerView field by id and returns an unbinder that sets it back
 * to null. findRequiredView and castView fail when the view is missing or is not a RecyclerView.
 */
package com.pridatec.artworm.activity.exam;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class ChooseSubjectActivity$$ViewBinder<T extends ChooseSubjectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.rlvExamSubject = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rlv_exam_subject, "field 'rlvExamSubject'"), R.id.rlv_exam_subject, "field 'rlvExamSubject'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChooseSubjectActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clears the field once and then forgets the target, so a second call throws
     * IllegalStateException instead of touching the activity.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rlvExamSubject = null;
    }
  }
}
