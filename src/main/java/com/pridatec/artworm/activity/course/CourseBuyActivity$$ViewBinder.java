/*
 * Binds six views from the inflated layout onto the activity's fields and returns an unbinder that
 * clears them again. bind looks up each view by id, casts it to the field's type and assigns it.
 * The returned InnerUnbinder keeps the target until unbind nulls those same six fields and drops
 * its own reference, so unbinding can happen only once.
 */
package com.pridatec.artworm.activity.course;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.artworm.views.StateButton;
import com.pridatec.mclibrary.views.RoundImageView;

public class CourseBuyActivity$$ViewBinder<T extends com.pridatec.artworm.activity.course.CourseBuyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup; createUnbinder is protected so a subclass can
    // supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, using the description string in its error, when the id is absent, so
    // a layout missing any of these ids stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_course_cover, "field 'ivCourseCover'");
    // castView converts the view to the field's declared type and reports the same description if
    // the view has another type.
    target.ivCourseCover = finder.castView(view, R.id.iv_course_cover, "field 'ivCourseCover'");
    view = finder.findRequiredView(source, R.id.tv_course_title, "field 'tvCourseTitle'");
    target.tvCourseTitle = finder.castView(view, R.id.tv_course_title, "field 'tvCourseTitle'");
    view = finder.findRequiredView(source, R.id.tv_course_price, "field 'tvCoursePrice'");
    target.tvCoursePrice = finder.castView(view, R.id.tv_course_price, "field 'tvCoursePrice'");
    view = finder.findRequiredView(source, R.id.tv_mine_balance, "field 'tvMineBalance'");
    target.tvMineBalance = finder.castView(view, R.id.tv_mine_balance, "field 'tvMineBalance'");
    view = finder.findRequiredView(source, R.id.tv_price_realpay, "field 'tvPriceRealpay'");
    target.tvPriceRealpay = finder.castView(view, R.id.tv_price_realpay, "field 'tvPriceRealpay'");
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy'");
    target.btnBuy = finder.castView(view, R.id.btn_buy, "field 'btnBuy'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.artworm.activity.course.CourseBuyActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first call, a second unbind lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass can clear extra fields.
     */
    protected void unbind(T target) {
      target.ivCourseCover = null;
      target.tvCourseTitle = null;
      target.tvCoursePrice = null;
      target.tvMineBalance = null;
      target.tvPriceRealpay = null;
      target.btnBuy = null;
    }
  }
}
