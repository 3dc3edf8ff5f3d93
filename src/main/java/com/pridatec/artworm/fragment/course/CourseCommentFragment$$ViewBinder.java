/*
 * Looks up the comment RecyclerView of a CourseCommentFragment in its layout and assigns it to the
 * fragment's recyComment field. It returns an unbinder that later sets that field back to null.
 * The unbinder keeps a reference to the fragment until unbind runs.
 */
package com.pridatec.artworm.fragment.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class CourseCommentFragment$$ViewBinder<T extends CourseCommentFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    CourseCommentFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recy_comment, "field 'recyComment'");
    target.recyComment = finder.castView(view, R.id.recy_comment, "field 'recyComment'");
    return unbinder;
  }

  protected CourseCommentFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new CourseCommentFragment$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CourseCommentFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one drops the target reference after clearing
      // the field.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyComment = null;
    }
  }
}
