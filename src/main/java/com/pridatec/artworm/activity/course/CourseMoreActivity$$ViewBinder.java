/*
 * Binds the course RecyclerView and the SwipeRefreshLayout of a CourseMoreActivity to its
 * recyCourse and swipeRefresh fields, and returns an unbinder that clears them again. Each view is
 * looked up by id and cast to its field's type through the Finder, so a missing view or a view of
 * the wrong type fails during bind.
 */
package com.pridatec.artworm.activity.course;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class CourseMoreActivity$$ViewBinder<T extends CourseMoreActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recy_course, "field 'recyCourse'");
    target.recyCourse = (RecyclerView) finder.castView(view, R.id.recy_course, "field 'recyCourse'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CourseMoreActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Only one unbind is allowed: the target reference is dropped after the fields are cleared,
     * and a second call throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the two fields set by bind; a subclass may override this to clear more.
     */
    protected void unbind(T target) {
      target.recyCourse = null;
      target.swipeRefresh = null;
    }
  }
}
