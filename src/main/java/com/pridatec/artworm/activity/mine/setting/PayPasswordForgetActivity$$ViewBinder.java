/*
 * Binds the seven views of PayPasswordForgetActivity, the phone, code and password fields, the
 * code and submit buttons and the two icons, to its fields by resource ID. bind finds each
 * required view in source, casts it to the field's type, assigns it to target and returns an
 * unbinder that keeps target. That unbinder nulls the same seven fields when unbind is called and
 * works only once for each bind.
 */
package com.pridatec.artworm.activity.mine.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class PayPasswordForgetActivity$$ViewBinder<T extends PayPasswordForgetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.forgetPwdMobile_edt = finder.castView((android.view.View) finder.findRequiredView(source, R.id.forget_pwd_mobile_edt, "field 'forgetPwdMobile_edt'"), R.id.forget_pwd_mobile_edt, "field 'forgetPwdMobile_edt'");
    target.forgetPwdCode_edt = finder.castView((android.view.View) finder.findRequiredView(source, R.id.forget_pwd_code_edt, "field 'forgetPwdCode_edt'"), R.id.forget_pwd_code_edt, "field 'forgetPwdCode_edt'");
    target.forgetPwdCode_btn = finder.castView((android.view.View) finder.findRequiredView(source, R.id.forget_pwd_code_btn, "field 'forgetPwdCode_btn'"), R.id.forget_pwd_code_btn, "field 'forgetPwdCode_btn'");
    target.forgetPwd_edt = finder.castView((android.view.View) finder.findRequiredView(source, R.id.forget_pwd_edt, "field 'forgetPwd_edt'"), R.id.forget_pwd_edt, "field 'forgetPwd_edt'");
    target.forgetPwdEye_img = finder.castView((android.view.View) finder.findRequiredView(source, R.id.forget_pwd_eye_img, "field 'forgetPwdEye_img'"), R.id.forget_pwd_eye_img, "field 'forgetPwdEye_img'");
    target.forgetPwdClose_img = finder.castView((android.view.View) finder.findRequiredView(source, R.id.forget_pwd_close_img, "field 'forgetPwdClose_img'"), R.id.forget_pwd_close_img, "field 'forgetPwdClose_img'");
    target.forgetPwdSubmit_btn = finder.castView((android.view.View) finder.findRequiredView(source, R.id.forget_pwd_submit_btn, "field 'forgetPwdSubmit_btn'"), R.id.forget_pwd_submit_btn, "field 'forgetPwdSubmit_btn'");
    return unbinder;
  }

  /**
   * Protected, so a subclass of this binder can hand back its own InnerUnbinder that clears
   * further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PayPasswordForgetActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null after clearing, a repeated unbind call ends here with an
      // IllegalStateException instead of touching fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields set in bind; a view field added to the activity needs a matching
     * line in both places.
     */
    protected void unbind(T target) {
      target.forgetPwdMobile_edt = null;
      target.forgetPwdCode_edt = null;
      target.forgetPwdCode_btn = null;
      target.forgetPwd_edt = null;
      target.forgetPwdEye_img = null;
      target.forgetPwdClose_img = null;
      target.forgetPwdSubmit_btn = null;
    }
  }
}
