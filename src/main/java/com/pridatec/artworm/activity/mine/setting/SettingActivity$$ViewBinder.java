/*
 * Binds the nine text rows of the settings screen onto the activity's fields and hands back an
 * unbinder that clears them. bind finds each id through the Finder as a required view, casts it to
 * TextView and assigns it. The field names do not all follow their ids: exitView takes tv_exit,
 * and tv_address keeps its id's spelling. createUnbinder lets a subclass supply its own unbinder,
 * which holds the target until its first unbind.
 */
package com.pridatec.artworm.activity.mine.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder exists before any field is set, so an overriding createUnbinder sees the views
    // still unset.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'"), R.id.tv_phone, "field 'tvPhone'");
    target.tvFeedback = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback'"), R.id.tv_feedback, "field 'tvFeedback'");
    target.tvAgreement = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement'"), R.id.tv_agreement, "field 'tvAgreement'");
    target.tvPrivacyAgreement = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_privacy_agreement, "field 'tvPrivacyAgreement'"), R.id.tv_privacy_agreement, "field 'tvPrivacyAgreement'");
    target.tvAbout = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_about, "field 'tvAbout'"), R.id.tv_about, "field 'tvAbout'");
    target.tvPayPassword = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pay_password, "field 'tvPayPassword'"), R.id.tv_pay_password, "field 'tvPayPassword'");
    target.tvChangePassword = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_change_password, "field 'tvChangePassword'"), R.id.tv_change_password, "field 'tvChangePassword'");
    // The field name differs from the id here, so renaming either side means changing both the
    // lookup and the unbind step.
    target.exitView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_exit, "field 'exitView'"), R.id.tv_exit, "field 'exitView'");
    target.tv_address = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'"), R.id.tv_address, "field 'tv_address'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.artworm.activity.mine.setting.SettingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After one unbind the target is gone, so a repeated call throws instead of clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the nine fields that bind assigned; a new bound view needs a line in both
     * places.
     */
    protected void unbind(T target) {
      target.tvPhone = null;
      target.tvFeedback = null;
      target.tvAgreement = null;
      target.tvPrivacyAgreement = null;
      target.tvAbout = null;
      target.tvPayPassword = null;
      target.tvChangePassword = null;
      target.exitView = null;
      target.tv_address = null;
    }
  }
}
