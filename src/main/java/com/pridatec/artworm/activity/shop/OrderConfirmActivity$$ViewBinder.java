/*
 * Binds the ten view fields of the order-confirm screen by finding each layout id in `source` and
 * casting the view to the field's declared type. It then returns an unbinder that later clears the
 * same ten fields. Every lookup is a required one, so a missing id makes binding fail with the
 * quoted field description. The unbinder keeps the activity reference only until its first
 * `unbind` call.
 */
package com.pridatec.artworm.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.artworm.views.StateButton;

public class OrderConfirmActivity$$ViewBinder<T extends OrderConfirmActivity> implements ViewBinder<T> {
    @Override 
    public Unbinder bind(final Finder finder, final T target, Object source) {
      // The unbinder is created before any lookup. It only stores the target, so it is ready to
      // return once all fields have been assigned.
      InnerUnbinder<T> viewBinding = createUnbinder(target);
      View view;
      // Each field follows the same two steps: a required lookup, then a cast to the field's type.
      // The quoted text names the field in any failure message, so it has to match the field name.
      view = finder.findRequiredView(source, R.id.tv_address_name, "field 'tvAddressName'");
      target.tvAddressName = finder.castView(view, R.id.tv_address_name, "field 'tvAddressName'");
      view = finder.findRequiredView(source, R.id.tv_address_phone, "field 'tvAddressPhone'");
      target.tvAddressPhone = finder.castView(view, R.id.tv_address_phone, "field 'tvAddressPhone'");
      view = finder.findRequiredView(source, R.id.tv_address_desc, "field 'tvAddressDesc'");
      target.tvAddressDesc = finder.castView(view, R.id.tv_address_desc, "field 'tvAddressDesc'");
      view = finder.findRequiredView(source, R.id.ll_address_show, "field 'llAddressShow'");
      target.llAddressShow = finder.castView(view, R.id.ll_address_show, "field 'llAddressShow'");
      view = finder.findRequiredView(source, R.id.tv_address_no, "field 'tvAddressNo'");
      target.tvAddressNo = finder.castView(view, R.id.tv_address_no, "field 'tvAddressNo'");
      view = finder.findRequiredView(source, R.id.recy_good, "field 'recyGood'");
      target.recyGood = finder.castView(view, R.id.recy_good, "field 'recyGood'");
      view = finder.findRequiredView(source, R.id.tv_postage, "field 'tvPostage'");
      target.tvPostage = finder.castView(view, R.id.tv_postage, "field 'tvPostage'");
      view = finder.findRequiredView(source, R.id.tv_mine_balance, "field 'tvMineBalance'");
      target.tvMineBalance = finder.castView(view, R.id.tv_mine_balance, "field 'tvMineBalance'");
      view = finder.findRequiredView(source, R.id.tv_price_total, "field 'tvPriceTotal'");
      target.tvPriceTotal = finder.castView(view, R.id.tv_price_total, "field 'tvPriceTotal'");
      view = finder.findRequiredView(source, R.id.btn_settle, "field 'btnSettle'");
      target.btnSettle = finder.castView(view, R.id.btn_settle, "field 'btnSettle'");
      return viewBinding;
    }

    /**
     * Subclasses can override this hook to return a different `InnerUnbinder` that clears extra
     * fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
      return new InnerUnbinder(target);
    }

    /**
     * Holds the bound activity until `unbind()` runs. Its null check is what makes a second
     * `unbind()` throw.
     */
    protected static class InnerUnbinder<T extends OrderConfirmActivity> implements Unbinder {
      private T target;

      protected InnerUnbinder(T target) {
        this.target = target;
      }

      @Override
      public final void unbind() {
        // A null target means the fields were already cleared, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        unbind(target);
        // Dropping the reference after clearing stops the unbinder from keeping the activity
        // alive. It also marks this unbinder as used.
        target = null;
      }

      /**
       * Nulls exactly the fields that `bind` assigned, in the same order.
       */
      protected void unbind(T target) {
        target.tvAddressName = null;
        target.tvAddressPhone = null;
        target.tvAddressDesc = null;
        target.llAddressShow = null;
        target.tvAddressNo = null;
        target.recyGood = null;
        target.tvPostage = null;
        target.tvMineBalance = null;
        target.tvPriceTotal = null;
        target.btnSettle = null;
      }
    }
}
