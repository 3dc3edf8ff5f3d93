/*
 * Looks up each of the five views RechargeActivity binds by its id in source, casts it to the
 * field's type and stores it on the target. It then returns an unbinder that later nulls those
 * same fields. bind must run before the activity reads the fields, and each unbinder may be used
 * only once.
 */
package com.pridatec.artworm.activity.mine.wallet;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.artworm.views.StateButton;

public class RechargeActivity$$ViewBinder<T extends com.pridatec.artworm.activity.mine.wallet.RechargeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup fails with an error naming the quoted field when the id is absent from
    // source, so a layout missing any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.recy_setmeal, "field 'recySetmeal'");
    target.recySetmeal = finder.castView(view, R.id.recy_setmeal, "field 'recySetmeal'");
    view = finder.findRequiredView(source, R.id.et_recharge, "field 'etRecharge'");
    target.etRecharge = finder.castView(view, R.id.et_recharge, "field 'etRecharge'");
    view = finder.findRequiredView(source, R.id.tv_wechat_pay, "field 'tvWechatPay'");
    target.tvWechatPay = finder.castView(view, R.id.tv_wechat_pay, "field 'tvWechatPay'");
    view = finder.findRequiredView(source, R.id.tv_ali_pay, "field 'tvAliPay'");
    target.tvAliPay = finder.castView(view, R.id.tv_ali_pay, "field 'tvAliPay'");
    view = finder.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge'");
    target.btnRecharge = finder.castView(view, R.id.btn_recharge, "field 'btnRecharge'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.artworm.activity.mine.wallet.RechargeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind filled, so the activity no longer holds the views.
     */
    protected void unbind(T target) {
      target.recySetmeal = null;
      target.etRecharge = null;
      target.tvWechatPay = null;
      target.tvAliPay = null;
      target.btnRecharge = null;

    }
  }
}
