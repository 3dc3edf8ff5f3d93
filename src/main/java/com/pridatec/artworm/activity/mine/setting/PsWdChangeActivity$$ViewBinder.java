/*
 * Binds the four views of the password-change screen onto the activity's fields and hands back an
 * unbinder that clears them again. bind looks up each id through the Finder as a required view,
 * casts it to the field's type and assigns it. createUnbinder is the hook a subclass can override
 * to supply its own unbinder. The unbinder keeps the target only until its first unbind call.
 */
package com.pridatec.artworm.activity.mine.setting;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.artworm.views.StateButton;

public class PsWdChangeActivity$$ViewBinder<T extends PsWdChangeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any field is assigned, so an overriding createUnbinder sees
    // the target with its views still unset.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.etPasswordBefore = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_password_before, "field 'etPasswordBefore'"), R.id.et_password_before, "field 'etPasswordBefore'");
    target.etPasswordNew = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_password_new, "field 'etPasswordNew'"), R.id.et_password_new, "field 'etPasswordNew'");
    target.etPasswordAgain = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_password_again, "field 'etPasswordAgain'"), R.id.et_password_again, "field 'etPasswordAgain'");
    target.btnConfim = (StateButton) finder.castView((View) finder.findRequiredView(source, R.id.btn_confim, "field 'btnConfim'"), R.id.btn_confim, "field 'btnConfim'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.artworm.activity.mine.setting.PsWdChangeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is dropped after the first unbind, so a second call throws instead of clearing
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable per-field step; nulls the same four fields that bind assigned.
     */
    protected void unbind(T target) {
      target.etPasswordBefore = null;
      target.etPasswordNew = null;
      target.etPasswordAgain = null;
      target.btnConfim = null;
    }
  }
}
