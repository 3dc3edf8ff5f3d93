/*
 * Binds the major RecyclerView, the point RecyclerView and the details TextView of
 * MajorAndPointSelectActivity by resource id onto the activity's fields. It returns an Unbinder
 * that later sets all three fields to null.
 */
package com.pridatec.artworm.activity.mine.trip;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class MajorAndPointSelectActivity$$ViewBinder<T extends MajorAndPointSelectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from an overridable factory, so a subclass can return its own
    // InnerUnbinder that clears more fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The field description goes with each lookup and cast, so a missing view or a view of the
    // wrong type is reported against the field name.
    target.recyMajor = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recy_major, "field 'recyMajor'"), R.id.recy_major, "field 'recyMajor'");
    target.recyPoint = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recy_point, "field 'recyPoint'"), R.id.recy_point, "field 'recyPoint'");
    target.tvDetails = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_details, "field 'tvDetails'"), R.id.tv_details, "field 'tvDetails'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.artworm.activity.mine.trip.MajorAndPointSelectActivity> implements Unbinder {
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
      target.recyMajor = null;
      target.recyPoint = null;
      target.tvDetails = null;
    }
  }
}
