/*
 * Binds the six view fields of ChooseCountryActivity. Each view is looked up by resource id
 * through the Finder and cast to its field's type, and bind returns an InnerUnbinder that holds
 * the target. Calling unbind on that object nulls the same six fields and drops the target, and a
 * second call throws IllegalStateException.
 */
package com.pridatec.artworm.activity.login;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.artworm.views.QuickLocationBar;

public class ChooseCountryActivity$$ViewBinder<T extends com.pridatec.artworm.activity.login.ChooseCountryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup and returned unchanged after all fields are set;
    // createUnbinder is protected, so a subclass can return its own InnerUnbinder subclass.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView throws with this description in its message when source has no such id;
    // castView does the same when the type does not fit. If a later lookup throws, the fields set
    // before it stay assigned.
    view = finder.findRequiredView(source, R.id.city_list, "field 'mCityLit'");
    target.mCityLit = finder.castView(view, R.id.city_list, "field 'mCityLit'");
    view = finder.findRequiredView(source, R.id.city_list_search, "field 'city_list_search'");
    target.city_list_search = finder.castView(view, R.id.city_list_search, "field 'city_list_search'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
    view = finder.findRequiredView(source, R.id.ll_city_search_list, "field 'll_city_search_list'");
    target.ll_city_search_list = finder.castView(view, R.id.ll_city_search_list, "field 'll_city_search_list'");
    view = finder.findRequiredView(source, R.id.city_dialog, "field 'overlay'");
    target.overlay = finder.castView(view, R.id.city_dialog, "field 'overlay'");
    view = finder.findRequiredView(source, R.id.city_loactionbar, "field 'mQuicLocationBar'");
    target.mQuicLocationBar = finder.castView(view, R.id.city_loactionbar, "field 'mQuicLocationBar'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.artworm.activity.login.ChooseCountryActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null check makes unbinding one-shot: the first call clears the fields and the
      // reference, and any later call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The reference is cleared only after the fields are nulled, so a repeat call fails the
      // check above instead of touching the activity again.
      target = null;
    }

    /**
     * This must null exactly the fields that bind assigns; a field added to bind needs a matching
     * line here.
     */
    protected void unbind(T target) {
      target.mCityLit = null;
      target.city_list_search = null;
      target.et_search = null;
      target.ll_city_search_list = null;
      target.overlay = null;
      target.mQuicLocationBar = null;
    }
  }
}
