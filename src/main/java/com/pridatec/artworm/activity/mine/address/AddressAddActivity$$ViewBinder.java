/*
 * Connects an AddressAddActivity's seven view fields to the views with matching ids and later
 * releases them. bind looks up each required view in the source, casts it to the type of its field
 * and assigns it, then returns an unbinder holding the target. That unbinder's unbind nulls the
 * same seven fields and forgets the target, so it works only once; calling it again throws.
 */
package com.pridatec.artworm.activity.mine.address;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.artworm.views.StateButton;

public class AddressAddActivity$$ViewBinder<T extends AddressAddActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each lookup passes the id and a field description; the description names the field in the
    // error raised when the id is not in the source.
    Unbinder unbinder = createUnbinder(target);
    target.etName = finder.castView((View) finder.findRequiredView(source, R.id.et_name, "field 'etName'"), R.id.et_name, "field 'etName'");
    target.etPhone = finder.castView((View) finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
    target.tvCity = finder.castView((View) finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'"), R.id.tv_city, "field 'tvCity'");
    target.etDesc = finder.castView((View) finder.findRequiredView(source, R.id.et_desc, "field 'etDesc'"), R.id.et_desc, "field 'etDesc'");
    target.tvSubmit = finder.castView((View) finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'"), R.id.tv_submit, "field 'tvSubmit'");
    target.cbDefault = finder.castView((View) finder.findRequiredView(source, R.id.cb_default, "field 'cbDefault'"), R.id.cb_default, "field 'cbDefault'");
    target.tvDescNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_desc_num, "field 'tvDescNum'"), R.id.tv_desc_num, "field 'tvDescNum'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends AddressAddActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so this check makes a second call fail at
      // once instead of clearing fields again.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * Clears the same seven fields bind assigns; a field bound above but left out here would keep
     * its view reachable after unbind.
     */
    protected void unbind(T target) {
      target.etName = null;
      target.etPhone = null;
      target.tvCity = null;
      target.etDesc = null;
      target.tvSubmit = null;
      target.cbDefault = null;
      target.tvDescNum = null;
    }
  }
}
