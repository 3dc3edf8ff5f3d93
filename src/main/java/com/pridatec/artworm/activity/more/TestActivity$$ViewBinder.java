/*
 * Binds the eight views of the score-forecast form (score input, gender and track radio buttons,
 * province and result text, submit button) to TestActivity's fields by required id lookup and
 * cast. It returns an unbinder that nulls the same eight fields. The unbinder holds the activity
 * until the first unbind and refuses a second one.
 */
package com.pridatec.artworm.activity.more;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class TestActivity$$ViewBinder<T extends TestActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before the lookups so it already holds the target when the fields are set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // A missing id fails the lookup with an error that names the field given here.
    target.forecast = finder.castView(finder.findRequiredView(source, R.id.forecast_edt, "field 'forecast'"), R.id.forecast_edt, "field 'forecast'");
    target.forecast_man = finder.castView(finder.findRequiredView(source, R.id.forecast_man, "field 'forecast_man'"), R.id.forecast_man, "field 'forecast_man'");
    target.forecast_woman = finder.castView(finder.findRequiredView(source, R.id.forecast_woman, "field 'forecast_woman'"), R.id.forecast_woman, "field 'forecast_woman'");
    target.forecast_arts = finder.castView(finder.findRequiredView(source, R.id.forecast_arts, "field 'forecast_arts'"), R.id.forecast_arts, "field 'forecast_arts'");
    target.forecast_science = finder.castView(finder.findRequiredView(source, R.id.forecast_science, "field 'forecast_science'"), R.id.forecast_science, "field 'forecast_science'");
    target.forecast_province = finder.castView(finder.findRequiredView(source, R.id.forecast_province, "field 'forecast_province'"), R.id.forecast_province, "field 'forecast_province'");
    target.forecast_number = finder.castView(finder.findRequiredView(source, R.id.forecast_number, "field 'forecast_number'"), R.id.forecast_number, "field 'forecast_number'");
    target.forecast_submit = finder.castView(finder.findRequiredView(source, R.id.forecast_submit, "field 'forecast_submit'"), R.id.forecast_submit, "field 'forecast_submit'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TestActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must list the same fields that bind sets, so no view reference outlives unbind.
     */
    protected void unbind(T target) {
      target.forecast = null;
      target.forecast_man = null;
      target.forecast_woman = null;
      target.forecast_arts = null;
      target.forecast_science = null;
      target.forecast_province = null;
      target.forecast_number = null;
      target.forecast_submit = null;
    }
  }
}
