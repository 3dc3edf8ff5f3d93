/*
 * Binds the RecyclerView and SwipeRefreshLayout of StudyCentreHomeworkMoreActivity by resource id
 * onto the activity's fields through the ButterKnife Finder. It returns an Unbinder that later
 * sets those same two fields to null.
 */
package com.pridatec.artworm.activity.mine.studyCenter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class StudyCentreHomeworkMoreActivity$$ViewBinder<T extends StudyCentreHomeworkMoreActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from an overridable factory, so a subclass can return its own
    // InnerUnbinder that also clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup passes the field description, so a missing view or a view of the wrong type is
    // reported against the field name.
    target.recyCourse = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_study_course_all, "field 'recyCourse'"), R.id.recycler_study_course_all, "field 'recyCourse'");
    target.swipeRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_study_course_all, "field 'swipeRefresh'"), R.id.refresh_study_course_all, "field 'swipeRefresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.artworm.activity.mine.studyCenter.StudyCentreHomeworkMoreActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails here, because the first call drops the target reference after clearing
      // the fields.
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
