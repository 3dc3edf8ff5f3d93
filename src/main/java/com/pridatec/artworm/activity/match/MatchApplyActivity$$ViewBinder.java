/*
 * Connects each view field of MatchApplyActivity to its layout view and clears those fields again,
 * through Butter Knife's Finder and Unbinder interfaces. bind looks up 23 required views on the
 * source, casts each one to the field's declared type, assigns it to the target, and then returns
 * an InnerUnbinder that holds that target. Calling unbind on the returned object sets the same 23
 * fields back to null, and it works only once. The list of fields in bind and the list in unbind
 * must match, so adding or removing a bound view means editing both.
 */
package com.pridatec.artworm.activity.match;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.artworm.views.StateButton;
import com.pridatec.mclibrary.views.RoundImageView;

/**
 * The type parameter lets the same binder fill any MatchApplyActivity subtype, because every
 * assignment goes through target.
 */
public class MatchApplyActivity$$ViewBinder<T extends com.pridatec.artworm.activity.match.MatchApplyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, but it reaches the caller only after all 23
    // fields are set. If a lookup throws, no unbinder is returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each line finds a required view by id and has castView check it against the field's type.
    // The quoted field name is the label used in the error if the view is missing or has the wrong
    // type.
    target.ivMatchApplyBanner = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_match_apply_banner, "field 'ivMatchApplyBanner'"), R.id.iv_match_apply_banner, "field 'ivMatchApplyBanner'");
    target.iv_apple_photo = (RoundImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_apple_photo, "field 'iv_apple_photo'"), R.id.iv_apple_photo, "field 'iv_apple_photo'");
    target.tvMatchChooseGroup = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_match_choose_group, "field 'tvMatchChooseGroup'"), R.id.tv_match_choose_group, "field 'tvMatchChooseGroup'");
    target.tvMatchChooseArea = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_match_choose_area, "field 'tvMatchChooseArea'"), R.id.tv_match_choose_area, "field 'tvMatchChooseArea'");
    target.et_apple_name = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_apple_name, "field 'et_apple_name'"), R.id.et_apple_name, "field 'et_apple_name'");
    target.rgMatchApply = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg_match_apply, "field 'rgMatchApply'"), R.id.rg_match_apply, "field 'rgMatchApply'");
    target.rb_man = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_man, "field 'rb_man'"), R.id.rb_man, "field 'rb_man'");
    target.rb_woman = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_woman, "field 'rb_woman'"), R.id.rb_woman, "field 'rb_woman'");
    target.et_apple_ages = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_apple_ages, "field 'et_apple_ages'"), R.id.et_apple_ages, "field 'et_apple_ages'");
    target.etAppleGuardianName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_apple_guardian_name, "field 'etAppleGuardianName'"), R.id.et_apple_guardian_name, "field 'etAppleGuardianName'");
    // Here the id uses the et_match_ prefix while the field is etAppleGuardianPhone. This matches
    // the @BindView on that field.
    target.etAppleGuardianPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_match_guardian_phone, "field 'etAppleGuardianPhone'"), R.id.et_match_guardian_phone, "field 'etAppleGuardianPhone'");
    target.et_apple_school = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_apple_school, "field 'et_apple_school'"), R.id.et_apple_school, "field 'et_apple_school'");
    target.et_apple_mobile = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_apple_mobile, "field 'et_apple_mobile'"), R.id.et_apple_mobile, "field 'et_apple_mobile'");
    target.et_apple_idcard = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_apple_idcard, "field 'et_apple_idcard'"), R.id.et_apple_idcard, "field 'et_apple_idcard'");
    target.apply_guardian_rb = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.apply_guardian_rb, "field 'apply_guardian_rb'"), R.id.apply_guardian_rb, "field 'apply_guardian_rb'");
    target.apply_mi_rb = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.apply_mi_rb, "field 'apply_mi_rb'"), R.id.apply_mi_rb, "field 'apply_mi_rb'");
    target.tv_match_my_phone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_match_my_phone, "field 'tv_match_my_phone'"), R.id.tv_match_my_phone, "field 'tv_match_my_phone'");
    target.et_apple_address = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_apple_address, "field 'et_apple_address'"), R.id.et_apple_address, "field 'et_apple_address'");
    target.but_apple_subment = (StateButton) finder.castView((View) finder.findRequiredView(source, R.id.but_apple_subment, "field 'but_apple_subment'"), R.id.but_apple_subment, "field 'but_apple_subment'");
    target.tv_apple_address_click = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_apple_address_click, "field 'tv_apple_address_click'"), R.id.tv_apple_address_click, "field 'tv_apple_address_click'");
    target.tv_apple_address_show = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_apple_address_show, "field 'tv_apple_address_show'"), R.id.tv_apple_address_show, "field 'tv_apple_address_show'");
    // This is cast to EditText, following the field's declared type rather than its tv prefix. The
    // same holds for tvMatchTeacherPhone below.
    target.tvMatchTeacherName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_match_teacher_name, "field 'tvMatchTeacherName'"), R.id.tv_match_teacher_name, "field 'tvMatchTeacherName'");
    target.tvMatchTeacherPhone = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.tv_match_teacher_phone, "field 'tvMatchTeacherPhone'"), R.id.tv_match_teacher_phone, "field 'tvMatchTeacherPhone'");
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass can return its own InnerUnbinder that clears more
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the bound target until unbind runs. The target reference is its only state, and it also
   * records whether unbind has already run.
   */
  protected static class InnerUnbinder<T extends com.pridatec.artworm.activity.match.MatchApplyActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing means this object no longer keeps the activity
      // reachable, even if the Unbinder itself is kept.
      target = null;
    }

    /**
     * Nulls every field that bind assigned, in the same order. It is protected so a subclass can
     * clear more fields and still call this one.
     */
    protected void unbind(T target) {
      target.ivMatchApplyBanner = null;
      target.iv_apple_photo = null;
      target.tvMatchChooseGroup = null;
      target.tvMatchChooseArea = null;
      target.et_apple_name = null;
      target.rgMatchApply = null;
      target.rb_man = null;
      target.rb_woman = null;
      target.et_apple_ages = null;
      target.etAppleGuardianName = null;
      target.etAppleGuardianPhone = null;
      target.et_apple_school = null;
      target.et_apple_mobile = null;
      target.et_apple_idcard = null;
      target.apply_guardian_rb = null;
      target.apply_mi_rb = null;
      target.tv_match_my_phone = null;
      target.et_apple_address = null;
      target.but_apple_subment = null;
      target.tv_apple_address_click = null;
      target.tv_apple_address_show = null;
      target.tvMatchTeacherName = null;
      target.tvMatchTeacherPhone = null;
    }
  }
}
