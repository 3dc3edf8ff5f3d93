/*
 * Binds and releases the three views of SelectCouponActivity. bind looks up each required view by
 * id in source, casts it into the activity's field and returns an unbinder that later nulls those
 * same fields.
 */
package com.pridatec.artworm.pay;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class SelectCouponActivity$$ViewBinder<T extends SelectCouponActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // ButterKnife's findRequiredView throws if the id is absent, so a layout without one of these
    // views fails at bind time; castView converts to the field's declared type.
    view = finder.findRequiredView(source, R.id.recy_card_coupon, "field 'recyCardCoupon'");
    target.recyCardCoupon = finder.castView(view, R.id.recy_card_coupon, "field 'recyCardCoupon'");
    view = finder.findRequiredView(source, R.id.recy_card_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.recy_card_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.btn_select_cancel, "field 'btnSelectCancel'");
    target.btnSelectCancel = finder.castView(view, R.id.btn_select_cancel, "field 'btnSelectCancel'");
    return unbinder;
  }

  /**
   * Protected factory so a subclass binder can supply its own InnerUnbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SelectCouponActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first call makes unbind single-use, so a second call throws
      // instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the three fields that bind assigned.
     */
    protected void unbind(T target) {
      target.recyCardCoupon = null;
      target.swipeRefresh = null;
      target.btnSelectCancel = null;
    }
  }
}
