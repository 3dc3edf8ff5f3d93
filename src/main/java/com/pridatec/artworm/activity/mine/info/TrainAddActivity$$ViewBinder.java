/*
 * Binds the training form's two time labels and two input boxes onto its fields through
 * ButterKnife, and returns an unbinder that clears all four. Each lookup is required, so bind
 * fails if the layout lacks any of the ids.
 */
package com.pridatec.artworm.activity.mine.info;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class TrainAddActivity$$ViewBinder<T extends TrainAddActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before the lookups and holds the target until unbind is called.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvTimeStart = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time_start, "field 'tvTimeStart'"), R.id.tv_time_start, "field 'tvTimeStart'");
    target.tvTimeEnd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time_end, "field 'tvTimeEnd'"), R.id.tv_time_end, "field 'tvTimeEnd'");
    target.etOrange = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_orange, "field 'etOrange'"), R.id.et_orange, "field 'etOrange'");
    target.etDesc = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_desc, "field 'etDesc'"), R.id.et_desc, "field 'etDesc'");
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass may supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TrainAddActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind a second time throws, since the first call set target to null after
      // clearing the views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTimeStart = null;
      target.tvTimeEnd = null;
      target.etOrange = null;
      target.etDesc = null;
    }
  }
}
