/*
 * Looks up the RecyclerView and SwipeRefreshLayout of TripManageActivity by id, assigns them to
 * its fields and returns an unbinder that nulls them again, once only.
 */
package com.pridatec.artworm.activity.mine.trip;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class TripManageActivity$$ViewBinder<T extends TripManageActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is the hook for supplying another unbinder, made before the required lookups
    // below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.recyTrip = finder.castView(finder.<View>findRequiredView(source, R.id.recy_trip, "field 'recyTrip'"), R.id.recy_trip, "field 'recyTrip'");
    target.swipeRefresh = finder.castView(finder.<View>findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TripManageActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is cleared after the first unbind, so a second call throws instead of repeating.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same two fields bind set, which is why the activity checks swipeRefresh for null
     * in its response handler.
     */
    protected void unbind(T target) {
      target.recyTrip = null;
      target.swipeRefresh = null;
    }
  }
}
