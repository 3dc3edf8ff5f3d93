/*
 * Finds the balance text, the amount field and the submit button of WithdrawActivity by id, casts
 * each to its field's type and assigns it. The returned unbinder nulls the three fields and may be
 * used only once.
 */
package com.pridatec.artworm.activity.mine.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class WithdrawActivity$$ViewBinder<T extends com.pridatec.artworm.activity.mine.wallet.WithdrawActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Fails with an error naming the quoted field when the id is missing from source.
    view = finder.findRequiredView(source, R.id.withdraw_money_tv, "field 'withdraw_money_tv'");
    target.withdraw_money_tv = finder.castView(view, R.id.withdraw_money_tv, "field 'withdraw_money_tv'");
    view = finder.findRequiredView(source, R.id.withdraw_money_edt, "field 'withdraw_money_edt'");
    target.withdraw_money_edt = finder.castView(view, R.id.withdraw_money_edt, "field 'withdraw_money_edt'");
    view = finder.findRequiredView(source, R.id.withdraw_submit_btn, "field 'withdraw_submit_btn'");
    target.withdraw_submit_btn = finder.castView(view, R.id.withdraw_submit_btn, "field 'withdraw_submit_btn'");
    return unbinder;
  }

  /**
   * Subclasses can override this to clear further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.artworm.activity.mine.wallet.WithdrawActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a repeated call, since target is nulled after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Releases the three views assigned in bind.
     */
    protected void unbind(T target) {
      target.withdraw_money_tv = null;
      target.withdraw_money_edt = null;
      target.withdraw_submit_btn = null;

    }
  }
}
