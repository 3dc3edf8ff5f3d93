/*
 * Binds the keyword EditText and the list RecyclerView of SchoolListActivity by resource id onto
 * the activity's fields. It returns an Unbinder that sets both fields back to null.
 */
package com.pridatec.artworm.activity.mine.trip;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class SchoolListActivity$$ViewBinder<T extends SchoolListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from an overridable factory, so a subclass can return an InnerUnbinder
    // that clears more fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The field description goes with each lookup and cast, so a missing view or a view of the
    // wrong type is reported by field name.
    target.etKeyword = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_keyword, "field 'etKeyword'"), R.id.et_keyword, "field 'etKeyword'");
    target.recyPrivince = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recy_privince, "field 'recyPrivince'"), R.id.recy_privince, "field 'recyPrivince'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.artworm.activity.mine.trip.SchoolListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeat call fails here, because the first call clears the fields and then drops the
      // target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.etKeyword = null;
      target.recyPrivince = null;
    }
  }
}
