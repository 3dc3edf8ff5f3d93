/*
 * Binds the address screen's list, swipe-refresh layout and add button from the layout into the
 * activity's fields. It returns an unbinder that clears those fields again.
 */
package com.pridatec.artworm.activity.mine.address;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.artworm.views.StateButton;

public class AddressManageActivity$$ViewBinder<T extends AddressManageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each view is looked up by id and cast to the field's type. The quoted text names the field
    // in the error raised when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.rview, "field 'rview'");
    target.rview = finder.castView(view, R.id.rview, "field 'rview'");
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeLayout'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'addNewAddress'");
    target.addNewAddress = finder.castView(view, R.id.tv_add, "field 'addNewAddress'");
    return unbinder;
  }

  /**
   * This factory can be overridden, so a subclass binder can supply an unbinder that also clears
   * its own extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AddressManageActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbind may run only once. Target is nulled after clearing, so a second call throws instead
      // of touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rview = null;
      target.swipeLayout = null;
      target.addNewAddress = null;
    }
  }
}
