/*
 * Attaches the two views that BookListFragment uses, a RecyclerView and a SwipeRefreshLayout, to
 * its fields, and hands back an Unbinder that sets those same fields to null. The Unbinder may be
 * used once.
 */
package com.pridatec.artworm.fragment.book;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class BookListFragment$$ViewBinder<T extends BookListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before the lookups, so subclasses can override createUnbinder to supply a wider
    // unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error Butter Knife raises when the id is
    // missing from the inflated layout.
    view = finder.findRequiredView(source, R.id.recy_search, "field 'recySearch'");
    target.recySearch = finder.castView(view, R.id.recy_search, "field 'recySearch'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BookListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here rather than touching a cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks the bindings as cleared for the check above.
      target = null;
    }

    protected void unbind(T target) {
      target.recySearch = null;
      target.swipeRefresh = null;
    }
  }
}
