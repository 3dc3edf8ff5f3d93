/*
 * Binds CentreCourseFragment's two header texts and two course grids from the inflated layout by
 * id, and later clears them. bind finds each required view through the Finder, casts it to the
 * field's type and assigns it to the fragment. It then returns an InnerUnbinder holding the
 * fragment, and that unbinder nulls those four fields once when released.
 */
package com.pridatec.artworm.fragment.studyCentre;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class CentreCourseFragment$$ViewBinder<T extends CentreCourseFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent; the quoted field name is used in that error
    // text.
    view = finder.findRequiredView(source, R.id.tv_course_mine_online, "field 'tv_course_mine_online'");
    target.tv_course_mine_online = finder.castView(view, R.id.tv_course_mine_online, "field 'tv_course_mine_online'");
    view = finder.findRequiredView(source, R.id.recycler_course_mine_online, "field 'recycler_course_mine_online'");
    target.recycler_course_mine_online = finder.castView(view, R.id.recycler_course_mine_online, "field 'recycler_course_mine_online'");
    view = finder.findRequiredView(source, R.id.tv_course_mine_general, "field 'tv_course_mine_general'");
    target.tv_course_mine_general = finder.castView(view, R.id.tv_course_mine_general, "field 'tv_course_mine_general'");
    view = finder.findRequiredView(source, R.id.recycler_course_mine_general, "field 'recycler_course_mine_general'");
    target.recycler_course_mine_general = finder.castView(view, R.id.recycler_course_mine_general, "field 'recycler_course_mine_general'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the fragment only until the first unbind.
   */
  protected static class InnerUnbinder<T extends CentreCourseFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first release, so a repeated unbind fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the four fields bind set; subclasses may override this step.
     */
    protected void unbind(T target) {
      target.tv_course_mine_online = null;
      target.recycler_course_mine_online = null;
      target.tv_course_mine_general = null;
      target.recycler_course_mine_general = null;
    }
  }
}
