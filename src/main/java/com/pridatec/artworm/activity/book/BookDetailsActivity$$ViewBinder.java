/*
 * Fills the three view fields of a BookDetailsActivity (the list, the refresh layout and the scan
 * button) from a layout source, and returns an unbinder that later sets them back to null. bind
 * looks up each view by resource id as a required view and casts it to the field's type. The
 * unbinder holds the target until its single unbind call.
 */
package com.pridatec.artworm.activity.book;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class BookDetailsActivity$$ViewBinder<T extends BookDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup. If a required view is missing, the lookup throws
    // and no unbinder is returned.
    InnerUnbinder unbinder = createUnbinder(target);
    target.recyBook = finder.castView(finder.<View>findRequiredView(source, R.id.recy_book, "field 'recyBook'"), R.id.recy_book, "field 'recyBook'");
    target.swipeRefresh = finder.castView(finder.<View>findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
    target.tvBookLook = finder.castView(finder.<View>findRequiredView(source, R.id.tv_book_look, "field 'tvBookLook'"), R.id.tv_book_look, "field 'tvBookLook'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends BookDetailsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag. It is nulled after the first unbind, so a second call
      // throws instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyBook = null;
      target.swipeRefresh = null;
      target.tvBookLook = null;
    }
  }
}
