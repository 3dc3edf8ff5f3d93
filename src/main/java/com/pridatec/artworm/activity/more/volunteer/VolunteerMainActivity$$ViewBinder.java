/*
 * Generated ButterKnife binder for VolunteerMainActivity: bind looks up the three row layouts in
 * the source view and assigns them to the activity's fields. The returned InnerUnbinder later
 * nulls those same fields, and it can be used only once.
 */
package com.pridatec.artworm.activity.more.volunteer;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class VolunteerMainActivity$$ViewBinder<T extends VolunteerMainActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder keeps the target so that unbind can clear exactly the fields assigned below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // If a view is missing or has the wrong type, binding fails here, and the quoted description
    // names the field.
    target.volunteer_zhechuan_lin = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.volunteer_zhechuan_lin, "field 'volunteer_zhechuan_lin'"), R.id.volunteer_zhechuan_lin, "field 'volunteer_zhechuan_lin'");
    target.volunteer_zhongchuna_lin = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.volunteer_zhongchuna_lin, "field 'volunteer_zhongchuna_lin'"), R.id.volunteer_zhongchuna_lin, "field 'volunteer_zhongchuna_lin'");
    target.volunteer_zhiyuantaibao_lin = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.volunteer_zhiyuantaibao_lin, "field 'volunteer_zhiyuantaibao_lin'"), R.id.volunteer_zhiyuantaibao_lin, "field 'volunteer_zhiyuantaibao_lin'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends VolunteerMainActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field that bind assigned, so the activity no longer holds references to its
     * views.
     */
    protected void unbind(T target) {
      target.volunteer_zhechuan_lin = null;
      target.volunteer_zhongchuna_lin = null;
      target.volunteer_zhiyuantaibao_lin = null;
    }
  }
}
