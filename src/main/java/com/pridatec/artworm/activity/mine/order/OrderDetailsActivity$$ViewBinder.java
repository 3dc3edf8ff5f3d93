/*
 * Binds the order details screen's views into the fields of an OrderDetailsActivity and later
 * clears them, following ButterKnife's ViewBinder and Unbinder contracts. bind looks up each
 * required view id in the source through the Finder, casts it to the field's type and assigns it.
 * It then returns an InnerUnbinder that holds the target, and calling unbind on that object sets
 * the same fields back to null. Both methods touch the same set of fields, so a field added to one
 * must be added to the other.
 */
package com.pridatec.artworm.activity.mine.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

/**
 * Generic over T, so subclasses of OrderDetailsActivity can be bound with the same lookups.
 */
public class OrderDetailsActivity$$ViewBinder<T extends OrderDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, but if a lookup throws it is never returned to
    // the caller.
    OrderDetailsActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field
    // description names the missing binding in that error.
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    // castView converts the found View to the declared field type: TextView for most fields,
    // RecyclerView for recyGood.
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.tv_msg2, "field 'tvMsg2'");
    target.tvMsg2 = finder.castView(view, R.id.tv_msg2, "field 'tvMsg2'");
    view = finder.findRequiredView(source, R.id.tv_address_name, "field 'tvAddressName'");
    target.tvAddressName = finder.castView(view, R.id.tv_address_name, "field 'tvAddressName'");
    view = finder.findRequiredView(source, R.id.tv_address_phone, "field 'tvAddressPhone'");
    target.tvAddressPhone = finder.castView(view, R.id.tv_address_phone, "field 'tvAddressPhone'");
    view = finder.findRequiredView(source, R.id.tv_address_desc, "field 'tvAddressDesc'");
    target.tvAddressDesc = finder.castView(view, R.id.tv_address_desc, "field 'tvAddressDesc'");
    view = finder.findRequiredView(source, R.id.recy_good, "field 'recyGood'");
    target.recyGood = finder.castView(view, R.id.recy_good, "field 'recyGood'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'tvId'");
    target.tvId = finder.castView(view, R.id.tv_id, "field 'tvId'");
    view = finder.findRequiredView(source, R.id.tv_time_order, "field 'tvTimeOrder'");
    target.tvTimeOrder = finder.castView(view, R.id.tv_time_order, "field 'tvTimeOrder'");
    view = finder.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime'");
    target.tvPayTime = finder.castView(view, R.id.tv_pay_time, "field 'tvPayTime'");
    view = finder.findRequiredView(source, R.id.tv_exptess_name, "field 'tvExptessName'");
    target.tvExptessName = finder.castView(view, R.id.tv_exptess_name, "field 'tvExptessName'");
    view = finder.findRequiredView(source, R.id.tv_price_total, "field 'tvPriceTotal'");
    target.tvPriceTotal = finder.castView(view, R.id.tv_price_total, "field 'tvPriceTotal'");
    view = finder.findRequiredView(source, R.id.tv_price_pay, "field 'tvPricePay'");
    target.tvPricePay = finder.castView(view, R.id.tv_price_pay, "field 'tvPricePay'");
    view = finder.findRequiredView(source, R.id.tv_notification, "field 'tvNotification'");
    target.tvNotification = finder.castView(view, R.id.tv_notification, "field 'tvNotification'");
    view = finder.findRequiredView(source, R.id.tv_express, "field 'tvExpress'");
    target.tvExpress = finder.castView(view, R.id.tv_express, "field 'tvExpress'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = finder.castView(view, R.id.tv_delete, "field 'tvDelete'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.tv_receipt, "field 'tvReceipt'");
    target.tvReceipt = finder.castView(view, R.id.tv_receipt, "field 'tvReceipt'");
    view = finder.findRequiredView(source, R.id.tv_pay_msg, "field 'tvPayMsg'");
    target.tvPayMsg = finder.castView(view, R.id.tv_pay_msg, "field 'tvPayMsg'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    // The caller keeps this object and calls unbind when the views should be released.
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass binder can supply its own InnerUnbinder that clears extra
   * fields.
   */
  protected OrderDetailsActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new OrderDetailsActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OrderDetailsActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, which is how a second call is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so unbind may run only once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields must be cleared before target is dropped, since clearing them needs the
      // reference.
      unbind(target);
      target = null;
    }

    /**
     * Clears every field that bind assigned, so the activity no longer holds the views; subclasses
     * can override this to clear more.
     */
    protected void unbind(T target) {
      target.tvMsg = null;
      target.tvMsg2 = null;
      target.tvAddressName = null;
      target.tvAddressPhone = null;
      target.tvAddressDesc = null;
      target.recyGood = null;
      target.tvId = null;
      target.tvTimeOrder = null;
      target.tvPayTime = null;
      target.tvExptessName = null;
      target.tvPriceTotal = null;
      target.tvPricePay = null;
      target.tvNotification = null;
      target.tvExpress = null;
      target.tvDelete = null;
      target.tvCancel = null;
      target.tvReceipt = null;
      target.tvPayMsg = null;
      target.tvPay = null;
    }
  }
}
