/*
 * Wires the login screen's views into a LoginActivity and later releases them. bind looks up each
 * view by its resource id in the given source, casts it to the type of the matching field and
 * assigns it to the target. The unbinder it returns is created before any lookup and holds the
 * target. Calling unbind once nulls the same 28 fields; a second call fails.
 */
package com.pridatec.artworm.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

/**
 * Generic over T so the same binder serves LoginActivity and any subclass of it; the field names
 * assigned here must exist on LoginActivity with matching view types.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before the lookups and returned after them; if a lookup below throws,
    // nothing is returned and the fields already assigned keep their views.
    InnerUnbinder unbinder = createUnbinder(target);
    // findRequiredView throws when the id is absent from source, using the quoted field
    // description in its message; castView then converts the View to the field's declared type,
    // here ImageView, so a layout view of another type fails at this point.
    target.ivLoginBg = finder.castView(finder.findRequiredView(source, R.id.iv_login_bg, "field 'ivLoginBg'"), R.id.iv_login_bg, "field 'ivLoginBg'");
    target.loginMobile_edt = finder.castView(finder.findRequiredView(source, R.id.login_mobile_edt, "field 'loginMobile_edt'"), R.id.login_mobile_edt, "field 'loginMobile_edt'");
    target.linRegisterAgreement = finder.castView(finder.findRequiredView(source, R.id.lin_register_agreement, "field 'linRegisterAgreement'"), R.id.lin_register_agreement, "field 'linRegisterAgreement'");
    target.ivRegisterAgreementStatus = finder.castView(finder.findRequiredView(source, R.id.iv_register_agreement_status, "field 'ivRegisterAgreementStatus'"), R.id.iv_register_agreement_status, "field 'ivRegisterAgreementStatus'");
    target.tvRegisterAgreementService = finder.castView(finder.findRequiredView(source, R.id.tv_register_agreement_service, "field 'tvRegisterAgreementService'"), R.id.tv_register_agreement_service, "field 'tvRegisterAgreementService'");
    target.tvRegisterAgreementPrivacy = finder.castView(finder.findRequiredView(source, R.id.tv_register_agreement_privacy, "field 'tvRegisterAgreementPrivacy'"), R.id.tv_register_agreement_privacy, "field 'tvRegisterAgreementPrivacy'");
    target.lin_login_country = finder.castView(finder.findRequiredView(source, R.id.lin_login_country, "field 'lin_login_country'"), R.id.lin_login_country, "field 'lin_login_country'");
    // The resource id is login_pwd_edt_lin while the field is loginPsWd_edt_lin; the description
    // string names the field, not the id.
    target.loginPsWd_edt_lin = finder.castView(finder.findRequiredView(source, R.id.login_pwd_edt_lin, "field 'loginPsWd_edt_lin'"), R.id.login_pwd_edt_lin, "field 'loginPsWd_edt_lin'");
    target.linLoginPwdEnsure = finder.castView(finder.findRequiredView(source, R.id.lin_login_pwd_ensure, "field 'linLoginPwdEnsure'"), R.id.lin_login_pwd_ensure, "field 'linLoginPwdEnsure'");
    target.tvLoginRegister = finder.castView(finder.findRequiredView(source, R.id.tv_login_register, "field 'tvLoginRegister'"), R.id.tv_login_register, "field 'tvLoginRegister'");
    target.loginPwd_edt = finder.castView(finder.findRequiredView(source, R.id.login_pwd_edt, "field 'loginPwd_edt'"), R.id.login_pwd_edt, "field 'loginPwd_edt'");
    target.loginPwdClose_img = finder.castView(finder.findRequiredView(source, R.id.login_pwd_close_img, "field 'loginPwdClose_img'"), R.id.login_pwd_close_img, "field 'loginPwdClose_img'");
    target.loginPwdEye_img = finder.castView(finder.findRequiredView(source, R.id.login_pwd_eye_img, "field 'loginPwdEye_img'"), R.id.login_pwd_eye_img, "field 'loginPwdEye_img'");
    target.edtLoginPwdEnsure = finder.castView(finder.findRequiredView(source, R.id.edt_login_pwd_ensure, "field 'edtLoginPwdEnsure'"), R.id.edt_login_pwd_ensure, "field 'edtLoginPwdEnsure'");
    target.ivLoginPwdCloseEnsure = finder.castView(finder.findRequiredView(source, R.id.iv_login_pwd_close_ensure, "field 'ivLoginPwdCloseEnsure'"), R.id.iv_login_pwd_close_ensure, "field 'ivLoginPwdCloseEnsure'");
    target.ivLoginPwdEyeEnsure = finder.castView(finder.findRequiredView(source, R.id.iv_login_pwd_eye_ensure, "field 'ivLoginPwdEyeEnsure'"), R.id.iv_login_pwd_eye_ensure, "field 'ivLoginPwdEyeEnsure'");
    target.linLoginCode = finder.castView(finder.findRequiredView(source, R.id.login_code_edt_lin, "field 'linLoginCode'"), R.id.login_code_edt_lin, "field 'linLoginCode'");
    target.loginCode_edt = finder.castView(finder.findRequiredView(source, R.id.login_code_edt, "field 'loginCode_edt'"), R.id.login_code_edt, "field 'loginCode_edt'");
    target.loginCode_btn = finder.castView(finder.findRequiredView(source, R.id.login_code_btn, "field 'loginCode_btn'"), R.id.login_code_btn, "field 'loginCode_btn'");
    target.loginSubmit_btn = finder.castView(finder.findRequiredView(source, R.id.login_submit_btn, "field 'loginSubmit_btn'"), R.id.login_submit_btn, "field 'loginSubmit_btn'");
    target.loginType_tv = finder.castView(finder.findRequiredView(source, R.id.login_type_tv, "field 'loginType_tv'"), R.id.login_type_tv, "field 'loginType_tv'");
    target.loginForgetPsd_tv = finder.castView(finder.findRequiredView(source, R.id.login_forget_pwd_tv, "field 'loginForgetPsd_tv'"), R.id.login_forget_pwd_tv, "field 'loginForgetPsd_tv'");
    target.loginQQ_img = finder.castView(finder.findRequiredView(source, R.id.login_qq_img, "field 'loginQQ_img'"), R.id.login_qq_img, "field 'loginQQ_img'");
    target.loginWX_img = finder.castView(finder.findRequiredView(source, R.id.login_wx_img, "field 'loginWX_img'"), R.id.login_wx_img, "field 'loginWX_img'");
    target.tvLoginCountry = finder.castView(finder.findRequiredView(source, R.id.tv_login_country, "field 'tvLoginCountry'"), R.id.tv_login_country, "field 'tvLoginCountry'");
    target.ll_login_code_img = finder.castView(finder.findRequiredView(source, R.id.ll_login_code_img, "field 'll_login_code_img'"), R.id.ll_login_code_img, "field 'll_login_code_img'");
    target.et_login_code_img = finder.castView(finder.findRequiredView(source, R.id.et_login_code_img, "field 'et_login_code_img'"), R.id.et_login_code_img, "field 'et_login_code_img'");
    target.iv_login_code_img = finder.castView(finder.findRequiredView(source, R.id.iv_login_code_img, "field 'iv_login_code_img'"), R.id.iv_login_code_img, "field 'iv_login_code_img'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Static, so it holds no reference to the binder; its only reference is to the target.
   */
  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    /**
     * Becomes null after the first unbind, which is how a repeated unbind is detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first call target is null, so a second call throws IllegalStateException instead
      // of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference means this unbinder no longer keeps the activity reachable if it
      // outlives it.
      target = null;
    }

    /**
     * Overridable step that clears each bound field in the same order bind set them; an override
     * that adds fields needs to call this one so these fields are still cleared.
     */
    protected void unbind(T target) {
      target.ivLoginBg = null;
      target.loginMobile_edt = null;
      target.linRegisterAgreement = null;
      target.ivRegisterAgreementStatus = null;
      target.tvRegisterAgreementService = null;
      target.tvRegisterAgreementPrivacy = null;
      target.lin_login_country = null;
      target.loginPsWd_edt_lin = null;
      target.linLoginPwdEnsure = null;
      target.tvLoginRegister = null;
      target.loginPwd_edt = null;
      target.loginPwdClose_img = null;
      target.loginPwdEye_img = null;
      target.edtLoginPwdEnsure = null;
      target.ivLoginPwdCloseEnsure = null;
      target.ivLoginPwdEyeEnsure = null;
      target.linLoginCode = null;
      target.loginCode_edt = null;
      target.loginCode_btn = null;
      target.loginSubmit_btn = null;
      target.loginType_tv = null;
      target.loginForgetPsd_tv = null;
      target.loginQQ_img = null;
      target.loginWX_img = null;
      target.tvLoginCountry = null;
      target.ll_login_code_img = null;
      target.et_login_code_img = null;
      target.iv_login_code_img = null;
    }
  }
}
