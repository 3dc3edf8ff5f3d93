/*
 * Binds nine widgets of the bounty-amount screen to their fields on a RewardAddEndActivity and
 * later clears them. bind looks each view up by its resource id through the Finder, casts it to
 * the field's widget type and assigns it. It returns an Unbinder, which must be called at most
 * once and nulls the same nine fields.
 */
package com.pridatec.artworm.activity.reward;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

/**
 * Each lookup is required, so a layout missing any of these ids makes bind fail rather than leave
 * a field null.
 */
public class RewardAddEndActivity$$ViewBinder<T extends RewardAddEndActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookups and holds the same target that the fields are
    // written to.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.reward_add_money_rgp = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.reward_add_money_rgp, "field 'reward_add_money_rgp'"), R.id.reward_add_money_rgp, "field 'reward_add_money_rgp'");
    target.reward_add_money5 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.reward_add_money5, "field 'reward_add_money5'"), R.id.reward_add_money5, "field 'reward_add_money5'");
    target.reward_add_money10 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.reward_add_money10, "field 'reward_add_money10'"), R.id.reward_add_money10, "field 'reward_add_money10'");
    target.reward_add_money20 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.reward_add_money20, "field 'reward_add_money20'"), R.id.reward_add_money20, "field 'reward_add_money20'");
    target.reward_add_money50 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.reward_add_money50, "field 'reward_add_money50'"), R.id.reward_add_money50, "field 'reward_add_money50'");
    target.reward_add_money100 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.reward_add_money100, "field 'reward_add_money100'"), R.id.reward_add_money100, "field 'reward_add_money100'");
    target.reward_add_money200 = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.reward_add_money200, "field 'reward_add_money200'"), R.id.reward_add_money200, "field 'reward_add_money200'");
    target.reward_add_money_other_edt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.reward_add_money_other_edt, "field 'reward_add_money_other_edt'"), R.id.reward_add_money_other_edt, "field 'reward_add_money_other_edt'");
    target.reward_add_end_submit_btn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.reward_add_end_submit_btn, "field 'reward_add_end_submit_btn'"), R.id.reward_add_end_submit_btn, "field 'reward_add_end_submit_btn'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that also clears fields of their own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target only until unbind, so a finished activity is no longer reachable through it.
   */
  protected static class InnerUnbinder<T extends RewardAddEndActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same nine fields that bind sets, so the target drops its references to the views.
     */
    protected void unbind(T target) {
      target.reward_add_money_rgp = null;
      target.reward_add_money5 = null;
      target.reward_add_money10 = null;
      target.reward_add_money20 = null;
      target.reward_add_money50 = null;
      target.reward_add_money100 = null;
      target.reward_add_money200 = null;
      target.reward_add_money_other_edt = null;
      target.reward_add_end_submit_btn = null;
    }
  }
}
