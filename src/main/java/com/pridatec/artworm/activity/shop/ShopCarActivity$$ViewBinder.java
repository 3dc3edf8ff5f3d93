/*
 * Binds the cart screen's five view fields by required lookup and cast, then returns an unbinder
 * that nulls them again. The unbinder holds the activity only until its first `unbind` call; a
 * second call throws because the target is already gone.
 */
package com.pridatec.artworm.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.artworm.views.StateButton;

public class ShopCarActivity$$ViewBinder<T extends ShopCarActivity> implements ViewBinder<T> {
    @Override 
    public Unbinder bind(final Finder finder, final T target, Object source) {
      // Created first, so it can be returned once all five fields are assigned.
      InnerUnbinder<T> viewBinding = createUnbinder(target);
      View view;
      view = finder.findRequiredView(source, R.id.recy_shop_car, "field 'recyShopCar'");
      target.recyShopCar = finder.castView(view, R.id.recy_shop_car, "field 'recyShopCar'");
      view = finder.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll'");
      target.cbSelectAll = finder.castView(view, R.id.cb_select_all, "field 'cbSelectAll'");
      view = finder.findRequiredView(source, R.id.btn_settle, "field 'btnSettle'");
      target.btnSettle = finder.castView(view, R.id.btn_settle, "field 'btnSettle'");
      view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
      target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
      view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
      target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
      return viewBinding;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
      return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends ShopCarActivity> implements Unbinder {
      private T target;

      protected InnerUnbinder(T target) {
        this.target = target;
      }

      @Override
      public final void unbind() {
        // A cleared target means this unbinder was already used, so the second call throws rather
        // than nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        unbind(target);
        target = null;
      }

      /**
       * Nulls exactly the fields that `bind` assigned.
       */
      protected void unbind(T target) {
        target.recyShopCar = null;
        target.cbSelectAll = null;
        target.btnSettle = null;
        target.tvPrice = null;
        target.tvNum = null;
      }
    }
}
