/*
 * Binds the two pager views of StudyCentreActivity. bind finds each required view in source by its
 * id, casts it and stores it in the matching activity field, then returns an InnerUnbinder that
 * holds the activity. Calling unbind on that unbinder sets both fields back to null and drops its
 * reference, so a second unbind throws IllegalStateException.
 */
package com.pridatec.artworm.activity.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class StudyCentreActivity$$ViewBinder<T extends StudyCentreActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tb_study_centre, "field 'tb_study_centre'");
    target.tb_study_centre = finder.castView(view, R.id.tb_study_centre, "field 'tb_study_centre'");
    view = finder.findRequiredView(source, R.id.vp_study_centre, "field 'vp_study_centre'");
    target.vp_study_centre = finder.castView(view, R.id.vp_study_centre, "field 'vp_study_centre'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends StudyCentreActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the cleared flag: it is nulled after the first unbind, so any later call
      // fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tb_study_centre = null;
      target.vp_study_centre = null;
    }
  }
}
