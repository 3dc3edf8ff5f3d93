/*
 * Binds the signature screen's text box and counter label onto its fields through ButterKnife, and
 * returns an unbinder that sets both back to null. Both lookups are required, so a layout missing
 * either id makes bind fail.
 */
package com.pridatec.artworm.activity.mine.info;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class SignatureActivity$$ViewBinder<T extends SignatureActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder keeps the target only until unbind is called.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.edtInfoSignature = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_info_signature, "field 'edtInfoSignature'"), R.id.edt_info_signature, "field 'edtInfoSignature'");
    target.tvInfoSignatureNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_info_signature_num, "field 'tvInfoSignatureNum'"), R.id.tv_info_signature_num, "field 'tvInfoSignatureNum'");
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SignatureActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one cleared target after nulling the fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.edtInfoSignature = null;
      target.tvInfoSignatureNum = null;
    }
  }
}
