/*
 * Assigns MatchListActivity's RecyclerView and SwipeRefreshLayout fields from views found by id in
 * the given source. It returns an unbinder that nulls both fields, once.
 */
package com.pridatec.artworm.activity.match;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class MatchListActivity$$ViewBinder<T extends com.pridatec.artworm.activity.match.MatchListActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.recyWorksList = finder.castView(finder.findRequiredView(source, R.id.recy_works_list, "field 'recyWorksList'"), R.id.recy_works_list, "field 'recyWorksList'");
    // The field swipeRefresh is bound to id works_list_refresh, so the field name and the id
    // differ here.
    target.swipeRefresh = finder.castView(finder.findRequiredView(source, R.id.works_list_refresh, "field 'swipeRefresh'"), R.id.works_list_refresh, "field 'swipeRefresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.artworm.activity.match.MatchListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a repeat call throws instead of touching the
      // activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // After this, MatchListActivity.httpResponse finds swipeRefresh null and skips its refresh
      // and load-more updates.
      target.recyWorksList = null;
      target.swipeRefresh = null;
    }
  }
}
