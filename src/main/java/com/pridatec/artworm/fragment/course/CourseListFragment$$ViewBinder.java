/*
 * Looks up the swipe-refresh layout and the course RecyclerView of a CourseListFragment in its
 * layout and stores them in the fragment's two fields. It returns an unbinder that keeps the
 * fragment until unbind sets both fields to null. The fragment's httpResponse checks
 * refreshCourseList for null, so replies arriving after unbinding skip the spinner calls. Each
 * required lookup fails with the field description when its id is missing.
 */
package com.pridatec.artworm.fragment.course;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class CourseListFragment$$ViewBinder<T extends CourseListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    CourseListFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.refresh_course_list, "field 'refreshCourseList'");
    target.refreshCourseList = finder.castView(view, R.id.refresh_course_list, "field 'refreshCourseList'");
    view = finder.findRequiredView(source, R.id.recycler_course_list, "field 'recyclerCourseList'");
    target.recyclerCourseList = finder.castView(view, R.id.recycler_course_list, "field 'recyclerCourseList'");
    return unbinder;
  }

  protected CourseListFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new CourseListFragment$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CourseListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding is single-use; after the first call target is null and any later call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.refreshCourseList = null;
      target.recyclerCourseList = null;
    }
  }
}
