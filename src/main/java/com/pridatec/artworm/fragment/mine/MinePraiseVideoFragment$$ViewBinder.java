/*
 * Binds the fragment's liked-video grid and its swipe-to-refresh layout by resource id, and
 * returns an unbinder that clears both fields again. bind looks up each view in source, casts it
 * into the target's field, then returns the unbinder it made first. unbind may run once; after it
 * the unbinder drops its target.
 */
package com.pridatec.artworm.fragment.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class MinePraiseVideoFragment$$ViewBinder<T extends MinePraiseVideoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each view is required: the id must resolve in source, and the quoted label names the field
    // it fills.
    view = finder.findRequiredView(source, R.id.recy_course, "field 'recyCourse'");
    target.recyCourse = finder.castView(view, R.id.recy_course, "field 'recyCourse'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MinePraiseVideoFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of clearing the fields twice, because target is set to null
      // after the first call.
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
