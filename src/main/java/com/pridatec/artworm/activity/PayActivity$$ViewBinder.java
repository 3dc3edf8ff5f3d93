/*
 * Binds the eight view fields of PayActivity to views looked up by id in a source, and returns an
 * unbinder that later sets those same fields back to null. bind finds each view with
 * findRequiredView and then casts it into the matching target field. The unbinder holds the target
 * until unbind is called once, and then drops its reference.
 */
package com.pridatec.artworm.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.artworm.views.StateButton;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any field is assigned. createUnbinder is protected, so a
    // subclass can supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every id here is required. The quoted field description only labels the failure if the view
    // is absent, and a failure leaves the target partly bound.
    view = finder.findRequiredView(source, R.id.tv_order_tilte, "field 'tvOrderTilte'");
    target.tvOrderTilte = finder.castView(view, R.id.tv_order_tilte, "field 'tvOrderTilte'");
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'tvOrderPrice'");
    target.tvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'tvOrderPrice'");
    view = finder.findRequiredView(source, R.id.tv_mine_balance, "field 'tvMineBalance'");
    target.tvMineBalance = finder.castView(view, R.id.tv_mine_balance, "field 'tvMineBalance'");
    view = finder.findRequiredView(source, R.id.tv_mine_coupon, "field 'tvMineCoupon'");
    target.tvMineCoupon = finder.castView(view, R.id.tv_mine_coupon, "field 'tvMineCoupon'");
    view = finder.findRequiredView(source, R.id.tv_price_pay, "field 'tvPricePay'");
    target.tvPricePay = finder.castView(view, R.id.tv_price_pay, "field 'tvPricePay'");
    view = finder.findRequiredView(source, R.id.tv_wechat_pay, "field 'tvWechatPay'");
    target.tvWechatPay = finder.castView(view, R.id.tv_wechat_pay, "field 'tvWechatPay'");
    view = finder.findRequiredView(source, R.id.tv_ali_pay, "field 'tvAliPay'");
    target.tvAliPay = finder.castView(view, R.id.tv_ali_pay, "field 'tvAliPay'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PayActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls the target, so a second call fails here and bindings can be cleared
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned, so the activity keeps no view references after
     * unbinding.
     */
    protected void unbind(T target) {
      target.tvOrderTilte = null;
      target.tvOrderPrice = null;
      target.tvMineBalance = null;
      target.tvMineCoupon = null;
      target.tvPricePay = null;
      target.tvWechatPay = null;
      target.tvAliPay = null;
      target.btnPay = null;
    }
  }
}
