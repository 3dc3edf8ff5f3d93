/*
 * Butter Knife binding for ActivationActivity: bind finds three required views (the
 * activation-code input, the confirm button and the QR-activate button) and casts each into the
 * matching field of the target. The returned unbinder nulls those three fields on its first unbind
 * and then forgets the target, so unbind must run once per bind; a second call throws
 * IllegalStateException.
 */
package com.pridatec.artworm.activity.book;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class ActivationActivity$$ViewBinder<T extends ActivationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.etActivationCode = finder.castView(finder.findRequiredView(source, R.id.et_activation_code, "field 'etActivationCode'"), R.id.et_activation_code, "field 'etActivationCode'");
    target.tvConfirm = finder.castView(finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'"), R.id.tv_confirm, "field 'tvConfirm'");
    target.tvQRActivate = finder.castView(finder.findRequiredView(source, R.id.tv_qr_activate, "field 'tvQRActivate'"), R.id.tv_qr_activate, "field 'tvQRActivate'");
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ActivationActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.etActivationCode = null;
      target.tvConfirm = null;
      target.tvQRActivate = null;
    }
  }
}
