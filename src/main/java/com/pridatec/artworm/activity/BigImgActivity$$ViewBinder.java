/*
 * Wires the two views of a BigImgActivity to its fields and clears them again: bind looks up each
 * required view by id and casts it into the matching field, and the returned unbinder nulls those
 * same fields. bind must run before the fields are used, and unbind may run only once per binding.
 */
package com.pridatec.artworm.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.pridatec.artworm.R;

public class BigImgActivity$$ViewBinder<T extends com.pridatec.artworm.activity.BigImgActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups, so bind can return the handle that later clears
    // these fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.image_magnify_tv, "field 'imageMagnify_tv'");
    target.imageMagnify_tv = finder.castView(view, R.id.image_magnify_tv, "field 'imageMagnify_tv'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.artworm.activity.BigImgActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.convenientBanner = null;
      target.imageMagnify_tv = null;
    }
  }
}
