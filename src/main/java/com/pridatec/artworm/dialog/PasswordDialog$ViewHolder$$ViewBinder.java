/*
 * Butterknife binder for PasswordDialog.ViewHolder. bind finds each required view by id in the
 * source, casts it to the field's type and assigns it to the holder. It then returns an Unbinder
 * that can later clear those same fields. ButterKnife.bind in the ViewHolder constructor resolves
 * to this class by its name.
 */
package com.pridatec.artworm.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.artworm.views.PayPsdInputView;

public class PasswordDialog$ViewHolder$$ViewBinder<T extends PasswordDialog.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first but is returned only after all fourteen fields are assigned; if
    // any required id is missing from the layout, findRequiredView throws and nothing is returned.
    Unbinder unbinder = createUnbinder(target);
    // The string argument names the field in the exception text when the view is missing or has
    // the wrong type.
    target.ivClose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_close, "field 'ivClose'"), R.id.iv_close, "field 'ivClose'");
    target.etPassword = (PayPsdInputView) finder.castView((View) finder.findRequiredView(source, R.id.et_password, "field 'etPassword'"), R.id.et_password, "field 'etPassword'");
    target.tvNum1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num_1, "field 'tvNum1'"), R.id.tv_num_1, "field 'tvNum1'");
    target.tvNum2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num_2, "field 'tvNum2'"), R.id.tv_num_2, "field 'tvNum2'");
    target.tvNum3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num_3, "field 'tvNum3'"), R.id.tv_num_3, "field 'tvNum3'");
    target.tvNum4 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num_4, "field 'tvNum4'"), R.id.tv_num_4, "field 'tvNum4'");
    target.tvNum5 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num_5, "field 'tvNum5'"), R.id.tv_num_5, "field 'tvNum5'");
    target.tvNum6 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num_6, "field 'tvNum6'"), R.id.tv_num_6, "field 'tvNum6'");
    target.tvNum7 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num_7, "field 'tvNum7'"), R.id.tv_num_7, "field 'tvNum7'");
    target.tvNum8 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num_8, "field 'tvNum8'"), R.id.tv_num_8, "field 'tvNum8'");
    target.tvNum9 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num_9, "field 'tvNum9'"), R.id.tv_num_9, "field 'tvNum9'");
    target.tvNum0 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num_0, "field 'tvNum0'"), R.id.tv_num_0, "field 'tvNum0'");
    target.tvNumBack = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_num_back, "field 'tvNumBack'"), R.id.tv_num_back, "field 'tvNumBack'");
    target.tv_forget_pswd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_forget_pswd, "field 'tv_forget_pswd'"), R.id.tv_forget_pswd, "field 'tv_forget_pswd'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own unbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the holder until unbind, after which the reference is dropped.
   */
  protected static class InnerUnbinder<T extends PasswordDialog.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of doing nothing, because the first call set target to
      // null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference after the fields is what makes the check above fire on a repeat
      // call.
      target = null;
    }

    /**
     * Nulls the same fourteen fields that bind set, so the holder no longer references any views.
     */
    protected void unbind(T target) {
      target.ivClose = null;
      target.etPassword = null;
      target.tvNum1 = null;
      target.tvNum2 = null;
      target.tvNum3 = null;
      target.tvNum4 = null;
      target.tvNum5 = null;
      target.tvNum6 = null;
      target.tvNum7 = null;
      target.tvNum8 = null;
      target.tvNum9 = null;
      target.tvNum0 = null;
      target.tvNumBack = null;
      target.tv_forget_pswd = null;
    }
  }
}
