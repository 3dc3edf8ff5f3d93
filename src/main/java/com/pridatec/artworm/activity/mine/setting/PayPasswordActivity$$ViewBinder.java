/*
 * Binds the four views of PayPasswordActivity to its fields and clears them again. bind looks up
 * each required view by resource ID in source, casts it to the field's type and stores it on
 * target, then returns an unbinder holding that target. Unbinding nulls the same four fields and
 * works only once per bind.
 */
package com.pridatec.artworm.activity.mine.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class PayPasswordActivity$$ViewBinder<T extends PayPasswordActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.btnConfim = finder.castView((android.view.View) finder.findRequiredView(source, R.id.btn_confim, "field 'btnConfim'"), R.id.btn_confim, "field 'btnConfim'");
    target.tvMsg = finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'"), R.id.tv_msg, "field 'tvMsg'");
    target.tv_forget_pswd = finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_forget_pswd, "field 'tv_forget_pswd'"), R.id.tv_forget_pswd, "field 'tv_forget_pswd'");
    target.etPassword = finder.castView((android.view.View) finder.findRequiredView(source, R.id.et_password, "field 'etPassword'"), R.id.et_password, "field 'etPassword'");
    return unbinder;
  }

  /**
   * Protected, so a subclass of this binder can return its own InnerUnbinder that clears more
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PayPasswordActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled right after the fields are cleared, so a second unbind call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.btnConfim = null;
      target.tvMsg = null;
      target.tv_forget_pswd = null;
      target.etPassword = null;
    }
  }
}
