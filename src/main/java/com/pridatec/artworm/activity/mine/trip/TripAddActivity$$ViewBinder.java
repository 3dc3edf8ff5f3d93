/*
 * Looks up the five form views of TripAddActivity by id, assigns them to its fields and returns an
 * unbinder that later sets the same fields back to null. Each lookup is required, so a missing
 * view stops binding. The unbinder may be run only once.
 */
package com.pridatec.artworm.activity.mine.trip;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class TripAddActivity$$ViewBinder<T extends TripAddActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup through createUnbinder, which is the hook for
    // supplying another unbinder type; it holds the target until unbind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each view is found by id and cast to the field's type; the quoted field name appears in the
    // error when the view is absent or of another type.
    target.etContent = finder.castView(finder.<View>findRequiredView(source, R.id.et_content, "field 'etContent'"), R.id.et_content, "field 'etContent'");
    target.tvClass = finder.castView(finder.<View>findRequiredView(source, R.id.tv_class, "field 'tvClass'"), R.id.tv_class, "field 'tvClass'");
    target.tvDate = finder.castView(finder.<View>findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'");
    target.tvTime = finder.castView(finder.<View>findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvNotification = finder.castView(finder.<View>findRequiredView(source, R.id.tv_notification, "field 'tvNotification'"), R.id.tv_notification, "field 'tvNotification'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TripAddActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Clearing target after the first call makes a second unbind throw rather than repeat.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind set, so the activity keeps no view references afterwards.
     */
    protected void unbind(T target) {
      target.etContent = null;
      target.tvClass = null;
      target.tvDate = null;
      target.tvTime = null;
      target.tvNotification = null;
    }
  }
}
