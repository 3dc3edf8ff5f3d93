/*
 * Assigns the registration screen's eight view fields from source by resource id and returns an
 * unbinder that releases them. bind fetches each id as a required view, casts it to its field's
 * type and stores it on target. InnerUnbinder keeps that target until unbind nulls the same eight
 * fields and forgets it. Any later call to unbind throws.
 */
package com.pridatec.artworm.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.artworm.views.StateButton;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Every lookup passes its field name in the message, so a missing id reports which field
    // failed. castView then matches the field type, for example et_password to EditText.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.iv_img_code, "field 'ivImgCode'");
    target.ivImgCode = finder.castView(view, R.id.iv_img_code, "field 'ivImgCode'");
    view = finder.findRequiredView(source, R.id.et_code_img, "field 'etCodeImg'");
    target.etCodeImg = finder.castView(view, R.id.et_code_img, "field 'etCodeImg'");
    view = finder.findRequiredView(source, R.id.bt_code_get, "field 'btCodeGet'");
    target.btCodeGet = finder.castView(view, R.id.bt_code_get, "field 'btCodeGet'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_invite_code, "field 'etInviteCode'");
    target.etInviteCode = finder.castView(view, R.id.et_invite_code, "field 'etInviteCode'");
    view = finder.findRequiredView(source, R.id.btn_complete, "field 'btnComplete'");
    target.btnComplete = finder.castView(view, R.id.btn_complete, "field 'btnComplete'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can supply an InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an already-cleared binding, so unbind works once and throws on any
      // later call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the eight fields that bind assigned, so the activity no longer holds the
     * views.
     */
    protected void unbind(T target) {
      target.etPhone = null;
      target.etCode = null;
      target.ivImgCode = null;
      target.etCodeImg = null;
      target.btCodeGet = null;
      target.etPassword = null;
      target.etInviteCode = null;
      target.btnComplete = null;
    }
  }
}
