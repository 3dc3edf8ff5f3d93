/*
 * Finds the refresh layout and the list of a WorkAllActivity through a ButterKnife Finder and
 * assigns them to its fields. It returns an Unbinder that sets both fields back to null. bind must
 * run before the activity touches these views, and the unbinder may be used once.
 */
package com.pridatec.artworm.activity.onlineSchool;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class WorkAllActivity$$ViewBinder<T extends WorkAllActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // A required view that is missing makes the lookup fail with the quoted field name in its
    // message.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.refresh_work_all, "field 'refreshWorkAll'");
    target.refreshWorkAll = finder.castView(view, R.id.refresh_work_all, "field 'refreshWorkAll'");
    view = finder.findRequiredView(source, R.id.recycler_work_all, "field 'recyclerWorkAll'");
    target.recyclerWorkAll = finder.castView(view, R.id.recycler_work_all, "field 'recyclerWorkAll'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WorkAllActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call throws rather than passing on
      // without effect.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.refreshWorkAll = null;
      target.recyclerWorkAll = null;
    }
  }
}
