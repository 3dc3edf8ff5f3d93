/*
 * Binds the bill screen's refresh container and list to the activity's fields by required id
 * lookup and cast, and hands back an unbinder that later nulls both fields. The unbinder keeps the
 * activity only until its first unbind.
 */
package com.pridatec.artworm.activity.mine.wallet;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class MyBillActivity$$ViewBinder<T extends MyBillActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup and holds the target until unbind clears it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.swipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'"), R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    target.recyDetails = finder.castView(finder.findRequiredView(source, R.id.recy_details, "field 'recyDetails'"), R.id.recy_details, "field 'recyDetails'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyBillActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference is what makes a second unbind throw above.
      target = null;
    }

    protected void unbind(T target) {
      target.swipeRefreshLayout = null;
      target.recyDetails = null;
    }
  }
}
