/*
 * Binds the tab strip and pager of a CourseListActivity to its tbOrder and vpOrder fields and
 * returns an unbinder that clears them. bind looks each view up by id through the Finder and casts
 * it to the field's type, so a missing view or a view of the wrong type fails at bind time rather
 * than later. The returned InnerUnbinder holds the activity until unbind is called.
 */
package com.pridatec.artworm.activity.course;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class CourseListActivity$$ViewBinder<T extends CourseListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tb_course_list, "field 'tbOrder'");
    target.tbOrder = (TabLayout) finder.castView(view, R.id.tb_course_list, "field 'tbOrder'");
    view = finder.findRequiredView(source, R.id.vp_course_list, "field 'vpOrder'");
    target.vpOrder = (ViewPager) finder.castView(view, R.id.vp_course_list, "field 'vpOrder'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CourseListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws, because the first call drops the target reference right after clearing
     * the fields.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the two fields that bind set; a subclass can override this to clear more, and
     * it only runs while the target is still held.
     */
    protected void unbind(T target) {
      target.tbOrder = null;
      target.vpOrder = null;
    }
  }
}
