/*
 * Binds MineMatchListActivity's RecyclerView and SwipeRefreshLayout fields by resource id and
 * returns an unbinder that nulls them again. Each lookup fails through the Finder, naming the
 * quoted field, when the view is missing or has another type; createUnbinder lets a subclass
 * supply its own unbinder.
 */
package com.pridatec.artworm.activity.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class MineMatchListActivity$$ViewBinder<T extends MineMatchListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recy_works_list, "field 'recyWorksList'");
    target.recyWorksList = (RecyclerView) finder.castView(view, R.id.recy_works_list, "field 'recyWorksList'");
    view = finder.findRequiredView(source, R.id.works_list_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.works_list_refresh, "field 'swipeRefresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MineMatchListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since the first sets target to null after clearing the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyWorksList = null;
      target.swipeRefresh = null;
    }
  }
}
