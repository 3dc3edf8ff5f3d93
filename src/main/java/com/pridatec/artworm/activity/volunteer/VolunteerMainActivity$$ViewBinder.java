/*
 * Binds the three LinearLayout fields of VolunteerMainActivity to the views with matching ids in
 * the given source and returns an Unbinder that can clear them again. bind looks up each id as a
 * required view, casts it into its field, and then hands back an InnerUnbinder that holds the
 * target. That unbinder works only once: after its first unbind it drops the target, and any later
 * call throws IllegalStateException.
 */
package com.pridatec.artworm.activity.volunteer;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class VolunteerMainActivity$$ViewBinder<T extends VolunteerMainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The quoted description names the field in the error Butter Knife raises when the id is not
    // found in source.
    view = finder.findRequiredView(source, R.id.volunteer_zhechuan_lin, "field 'volunteer_zhechuan_lin'");
    target.volunteer_zhechuan_lin = finder.castView(view, R.id.volunteer_zhechuan_lin, "field 'volunteer_zhechuan_lin'");
    view = finder.findRequiredView(source, R.id.volunteer_zhongchuna_lin, "field 'volunteer_zhongchuna_lin'");
    target.volunteer_zhongchuna_lin = finder.castView(view, R.id.volunteer_zhongchuna_lin, "field 'volunteer_zhongchuna_lin'");
    view = finder.findRequiredView(source, R.id.volunteer_zhiyuantaibao_lin, "field 'volunteer_zhiyuantaibao_lin'");
    target.volunteer_zhiyuantaibao_lin = finder.castView(view, R.id.volunteer_zhiyuantaibao_lin, "field 'volunteer_zhiyuantaibao_lin'");
    return unbinder;
  }

  /**
   * Because this is protected, a subclass can override it to return an unbinder that also clears
   * fields of its own.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends VolunteerMainActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call fails here instead of
      // clearing fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulling the fields stops the activity from holding on to views once the bindings are
     * released.
     */
    protected void unbind(T target) {
      target.volunteer_zhechuan_lin = null;
      target.volunteer_zhongchuna_lin = null;
      target.volunteer_zhiyuantaibao_lin = null;
    }
  }
}
