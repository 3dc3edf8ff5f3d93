/*
 * Looks up the homework grid and refresh layout of StudyCentreHomeworkListActivity by id, casts
 * them into its fields, and returns an unbinder that sets both fields back to null once.
 */
package com.pridatec.artworm.activity.mine.studyCenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class StudyCentreHomeworkListActivity$$ViewBinder<T extends StudyCentreHomeworkListActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Made before the lookups so the returned unbinder clears the same target these fields belong
    // to.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycler_study_homework_list, "field 'recyCourse'");
    target.recyCourse = finder.castView(view, R.id.recycler_study_homework_list, "field 'recyCourse'");
    view = finder.findRequiredView(source, R.id.refresh_study_homework_list, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.refresh_study_homework_list, "field 'swipeRefresh'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own unbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends StudyCentreHomeworkListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call, since target is set to null after the first clear and the
      // activity is released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyCourse = null;
      target.swipeRefresh = null;
    }
  }
}
