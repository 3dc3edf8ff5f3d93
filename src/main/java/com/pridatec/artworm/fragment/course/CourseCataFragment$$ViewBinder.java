/*
 * Looks up the catalogue RecyclerView of a CourseCataFragment in its layout and stores it in the
 * fragment's recyCata field. It returns an unbinder that holds the fragment until unbind clears
 * that field. findRequiredView fails with the given field description when the id is missing from
 * the layout.
 */
package com.pridatec.artworm.fragment.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class CourseCataFragment$$ViewBinder<T extends CourseCataFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    CourseCataFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recy_cata, "field 'recyCata'");
    target.recyCata = finder.castView(view, R.id.recy_cata, "field 'recyCata'");
    return unbinder;
  }

  protected CourseCataFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new CourseCataFragment$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CourseCataFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works once only: the target is set to null afterwards, so a second call hits
      // this check and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyCata = null;
    }
  }
}
