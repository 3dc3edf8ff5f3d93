/*
 * Binds the ten view fields of PasswordForgetActivity to views looked up by id, and returns an
 * Unbinder that later nulls those same fields. bind creates the unbinder first, then finds and
 * casts each view through the Finder, so a missing id or a view of the wrong class fails at bind
 * time rather than at first use. The unbinder holds the activity until unbind is called once.
 */
package com.pridatec.artworm.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class PasswordForgetActivity$$ViewBinder<T extends PasswordForgetActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it is only returned if every lookup below
    // succeeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted field description when the id is absent, and castView
    // fails the same way when the view is not an ImageView.
    target.ivLoginBg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_login_bg, "field 'ivLoginBg'"), R.id.iv_login_bg, "field 'ivLoginBg'");
    target.forgetPwdMobile_edt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.forget_pwd_mobile_edt, "field 'forgetPwdMobile_edt'"), R.id.forget_pwd_mobile_edt, "field 'forgetPwdMobile_edt'");
    target.forgetPwdCode_edt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.forget_pwd_code_edt, "field 'forgetPwdCode_edt'"), R.id.forget_pwd_code_edt, "field 'forgetPwdCode_edt'");
    target.forgetPwdCode_btn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.forget_pwd_code_btn, "field 'forgetPwdCode_btn'"), R.id.forget_pwd_code_btn, "field 'forgetPwdCode_btn'");
    target.forgetPwd_edt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.forget_pwd_edt, "field 'forgetPwd_edt'"), R.id.forget_pwd_edt, "field 'forgetPwd_edt'");
    target.forgetPwdEye_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.forget_pwd_eye_img, "field 'forgetPwdEye_img'"), R.id.forget_pwd_eye_img, "field 'forgetPwdEye_img'");
    target.forgetPwdClose_img = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.forget_pwd_close_img, "field 'forgetPwdClose_img'"), R.id.forget_pwd_close_img, "field 'forgetPwdClose_img'");
    target.forgetPwdSubmit_btn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.forget_pwd_submit_btn, "field 'forgetPwdSubmit_btn'"), R.id.forget_pwd_submit_btn, "field 'forgetPwdSubmit_btn'");
    // The field forgetPwdCode_edtImg takes the view with id et_forget_pwd_code_edt, so this field
    // name and its id do not match the way the others do.
    target.forgetPwdCode_edtImg = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_forget_pwd_code_edt, "field 'forgetPwdCode_edtImg'"), R.id.et_forget_pwd_code_edt, "field 'forgetPwdCode_edtImg'");
    target.iv_forget_pwd_code_edt = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_forget_pwd_code_edt, "field 'iv_forget_pwd_code_edt'"), R.id.iv_forget_pwd_code_edt, "field 'iv_forget_pwd_code_edt'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own InnerUnbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PasswordForgetActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each unbinder can be used once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the ten fields set in bind, dropping the activity's references to its views.
     */
    protected void unbind(T target) {
      target.ivLoginBg = null;
      target.forgetPwdMobile_edt = null;
      target.forgetPwdCode_edt = null;
      target.forgetPwdCode_btn = null;
      target.forgetPwd_edt = null;
      target.forgetPwdEye_img = null;
      target.forgetPwdClose_img = null;
      target.forgetPwdSubmit_btn = null;
      target.forgetPwdCode_edtImg = null;
      target.iv_forget_pwd_code_edt = null;
    }
  }
}
