/*
 * Binds a MatchListActivity's RecyclerView and SwipeRefreshLayout by id, and its unbinder nulls
 * both fields again. bind assigns the two views and returns an InnerUnbinder holding the target,
 * which may be unbound only once.
 */
package com.pridatec.artworm.activity.more.match;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class MatchListActivity$$ViewBinder<T extends com.pridatec.artworm.activity.more.match.MatchListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.recyWorksList = finder.castView(finder.<View>findRequiredView(source, R.id.recy_works_list, "field 'recyWorksList'"), R.id.recy_works_list, "field 'recyWorksList'");
    // The field swipeRefresh is bound to the id works_list_refresh, not to an id named after the
    // field.
    target.swipeRefresh = finder.castView(finder.<View>findRequiredView(source, R.id.works_list_refresh, "field 'swipeRefresh'"), R.id.works_list_refresh, "field 'swipeRefresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.artworm.activity.more.match.MatchListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a repeated call throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same two fields bind assigned, and MatchListActivity.httpResponse checks
     * swipeRefresh for null.
     */
    protected void unbind(T target) {
      target.recyWorksList = null;
      target.swipeRefresh = null;
    }
  }
}
