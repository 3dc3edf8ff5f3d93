/*
 * Binds four views of a CourseTeacherFragment's layout into its fields and returns an unbinder
 * that can later clear those fields. bind looks up each id through the Finder and casts the found
 * view to the field's declared type. The returned InnerUnbinder holds the target until unbind() is
 * called, and that call clears all four fields.
 */
package com.pridatec.artworm.fragment.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.mclibrary.views.RoundImageView;

public class CourseTeacherFragment$$ViewBinder<T extends CourseTeacherFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the source; the quoted field description
    // is what appears in that error.
    view = finder.findRequiredView(source, R.id.iv_teacher, "field 'ivTeacher'");
    // castView turns the plain View into the field's type, here the RoundImageView declared on the
    // fragment.
    target.ivTeacher = finder.castView(view, R.id.iv_teacher, "field 'ivTeacher'");
    view = finder.findRequiredView(source, R.id.tv_teacher_name, "field 'tvTeacherName'");
    target.tvTeacherName = finder.castView(view, R.id.tv_teacher_name, "field 'tvTeacherName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.recy_content, "field 'recyContent'");
    target.recyContent = finder.castView(view, R.id.recy_content, "field 'recyContent'");
    // The unbinder is created before the lookups but returned only after all four fields are set.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CourseTeacherFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclass unbinders can override this hook; this version nulls exactly the four fields that
     * bind set.
     */
    protected void unbind(T target) {
      target.ivTeacher = null;
      target.tvTeacherName = null;
      target.tvTime = null;
      target.recyContent = null;
    }
  }
}
