/*
 * Finds the two views OrderFragment needs in the inflated source by resource id, casts them to the
 * field types and stores them in its recySearch and swipeRefresh fields. The returned unbinder
 * later sets both fields back to null, and it can do so only once.
 */
package com.pridatec.artworm.fragment.order;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class OrderFragment$$ViewBinder<T extends OrderFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so it keeps the target even if a lookup below
    // fails.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recy_search, "field 'recySearch'");
    target.recySearch = finder.castView(view, R.id.recy_search, "field 'recySearch'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    return unbinder;
  }

  /**
   * A subclass can override this to return an unbinder that clears more fields than these two.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OrderFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of clearing again, because target is nulled after the first
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference means the unbinder no longer holds on to the fragment after
      // unbinding.
      target = null;
    }

    protected void unbind(T target) {
      target.recySearch = null;
      target.swipeRefresh = null;
    }
  }
}
