/*
 * Binds the message list screen's swipe-refresh container and message list into the activity's
 * fields, and returns an unbinder that sets both back to null. Both views are required, so binding
 * fails if the layout lacks either id.
 */
package com.pridatec.artworm.activity.mine.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class SystemMessageActivity$$ViewBinder<T extends SystemMessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.swipeRefresh = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
    target.recyMessage = finder.castView(finder.findRequiredView(source, R.id.recy_message, "field 'recyMessage'"), R.id.recy_message, "field 'recyMessage'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    // This method is protected so a subclass binder can return its own unbinder.
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SystemMessageActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbind runs once; after the first call the target is null, and a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.swipeRefresh = null;
      target.recyMessage = null;
    }
  }
}
