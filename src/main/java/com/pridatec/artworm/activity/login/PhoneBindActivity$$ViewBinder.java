/*
 * Wires the phone-binding screen's seven views into the activity's fields by resource id, and
 * returns an unbinder that later clears them. bind looks up each id in source as a required view,
 * casts it to the field's type and stores it on target. The returned InnerUnbinder holds the
 * activity until unbind nulls every field.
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

public class PhoneBindActivity$$ViewBinder<T extends PhoneBindActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each pair finds the view by id in source, failing with the quoted field name if it is
    // absent. It then casts the view to the field's declared type, so et_phone becomes etPhone's
    // EditText.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.et_invite_code, "field 'etInviteCode'");
    target.etInviteCode = finder.castView(view, R.id.et_invite_code, "field 'etInviteCode'");
    view = finder.findRequiredView(source, R.id.bt_code_get, "field 'btCodeGet'");
    target.btCodeGet = finder.castView(view, R.id.bt_code_get, "field 'btCodeGet'");
    view = finder.findRequiredView(source, R.id.iv_img_code, "field 'ivImgCode'");
    target.ivImgCode = finder.castView(view, R.id.iv_img_code, "field 'ivImgCode'");
    view = finder.findRequiredView(source, R.id.et_code_img, "field 'etCodeImg'");
    target.etCodeImg = finder.castView(view, R.id.et_code_img, "field 'etCodeImg'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PhoneBindActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the still-bound flag. It is nulled after clearing, so a repeated unbind
      // throws instead of running twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same seven fields that bind set, releasing the views. A subclass can override this
     * to clear more.
     */
    protected void unbind(T target) {
      target.etPhone = null;
      target.etCode = null;
      target.etInviteCode = null;
      target.btCodeGet = null;
      target.ivImgCode = null;
      target.etCodeImg = null;
      target.btnLogin = null;
    }
  }
}
