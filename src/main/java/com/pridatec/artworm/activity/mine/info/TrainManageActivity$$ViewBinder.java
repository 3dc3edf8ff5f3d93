/*
 * Binds the train-management screen's swipe-refresh container and train list into the activity's
 * fields, and returns an unbinder that sets both back to null. Each lookup is required, so bind
 * fails if the layout lacks either id. The unbinder may run only once, and after it runs the
 * activity's view fields are null.
 */
package com.pridatec.artworm.activity.mine.info;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class TrainManageActivity$$ViewBinder<T extends TrainManageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.swipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'"), R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    target.recyTrain = finder.castView(finder.findRequiredView(source, R.id.recy_train, "field 'recyTrain'"), R.id.recy_train, "field 'recyTrain'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TrainManageActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first call cleared the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.swipeRefreshLayout = null;
      target.recyTrain = null;
    }
  }
}
