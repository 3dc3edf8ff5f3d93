/*
 * Binds the catalogue fragment's list, progress bar and progress label by id into its fields, and
 * returns an unbinder that nulls those three fields. A missing or mistyped view fails in bind, not
 * later in the fragment.
 */
package com.pridatec.artworm.fragment.onlineSchool;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.artworm.views.GoodProgressView;

public class OnlineCatalogueFragment$$ViewBinder<T extends com.pridatec.artworm.fragment.onlineSchool.OnlineCatalogueFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and returned last, so an exception from any lookup leaves no
    // unbinder and possibly a partly bound target.
    InnerUnbinder<T> innerUnbinder = createUnbinder(target);
    // findRequiredView throws when the id is absent from source, and castView throws on a type
    // mismatch; the quoted field name is used in those errors.
    target.recyclerOnlineCatalogue = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_online_catalogue, "field 'recyclerOnlineCatalogue'"), R.id.recycler_online_catalogue, "field 'recyclerOnlineCatalogue'");
    target.gpvOnlineCourseDetailsProgress = (GoodProgressView) finder.castView((View) finder.findRequiredView(source, R.id.gpv_online_course_details_progress, "field 'gpvOnlineCourseDetailsProgress'"), R.id.gpv_online_course_details_progress, "field 'gpvOnlineCourseDetailsProgress'");
    target.tvOnlineCourseDetailsProgress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_online_course_details_progress, "field 'tvOnlineCourseDetailsProgress'"), R.id.tv_online_course_details_progress, "field 'tvOnlineCourseDetailsProgress'");
    return innerUnbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.artworm.fragment.onlineSchool.OnlineCatalogueFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first call nulls target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same three fields that bind sets; keep the two lists in step.
     */
    protected void unbind(T target) {
      target.recyclerOnlineCatalogue = null;
      target.gpvOnlineCourseDetailsProgress = null;
      target.tvOnlineCourseDetailsProgress = null;
    }
  }
}
