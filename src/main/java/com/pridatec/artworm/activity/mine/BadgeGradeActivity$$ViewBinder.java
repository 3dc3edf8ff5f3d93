/*
 * Binds the badge grade screen's thirteen views to the matching fields of a BadgeGradeActivity and
 * later clears them again. bind looks up each view id in the source through the Finder, casts it
 * to the field's type and stores it on the target. It then returns an InnerUnbinder that holds the
 * target. Calling unbind on that object nulls the same thirteen fields, and it may be called only
 * once.
 */
package com.pridatec.artworm.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.artworm.views.PerfectProgressView;
import com.pridatec.mclibrary.views.CustomProgressBar;

/**
 * Generic over T so that a subclass of BadgeGradeActivity can be bound by the same code, since
 * every field it writes is declared on BadgeGradeActivity.
 */
public class BadgeGradeActivity$$ViewBinder<T extends BadgeGradeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it is handed back only if all thirteen
    // required lookups succeed; a failing lookup ends bind early.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each binding follows one pattern: findRequiredView demands the id exists in the source,
    // castView converts it to the field's type, and the quoted field description names the field
    // in any error raised.
    target.iv_badge_grade_details_end = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_badge_grade_details_end, "field 'iv_badge_grade_details_end'"), R.id.iv_badge_grade_details_end, "field 'iv_badge_grade_details_end'");
    target.tv_badge_grade_details_title_end = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_badge_grade_details_title_end, "field 'tv_badge_grade_details_title_end'"), R.id.tv_badge_grade_details_title_end, "field 'tv_badge_grade_details_title_end'");
    target.progress_badge_grade_details = (PerfectProgressView) finder.castView((View) finder.findRequiredView(source, R.id.progress_badge_grade_details, "field 'progress_badge_grade_details'"), R.id.progress_badge_grade_details, "field 'progress_badge_grade_details'");
    target.iv_badge_grade_details_start = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_badge_grade_details_start, "field 'iv_badge_grade_details_start'"), R.id.iv_badge_grade_details_start, "field 'iv_badge_grade_details_start'");
    target.tv_badge_grade_details_title_start = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_badge_grade_details_title_start, "field 'tv_badge_grade_details_title_start'"), R.id.tv_badge_grade_details_title_start, "field 'tv_badge_grade_details_title_start'");
    target.tv_1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_1, "field 'tv_1'"), R.id.tv_1, "field 'tv_1'");
    target.tv_2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_2, "field 'tv_2'"), R.id.tv_2, "field 'tv_2'");
    target.tv_badge_grade_details_now = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_badge_grade_details_now, "field 'tv_badge_grade_details_now'"), R.id.tv_badge_grade_details_now, "field 'tv_badge_grade_details_now'");
    target.iv_badge_grade_details_now = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_badge_grade_details_now, "field 'iv_badge_grade_details_now'"), R.id.iv_badge_grade_details_now, "field 'iv_badge_grade_details_now'");
    target.tv_badge_grade_details_course = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_badge_grade_details_course, "field 'tv_badge_grade_details_course'"), R.id.tv_badge_grade_details_course, "field 'tv_badge_grade_details_course'");
    target.cpb_badge_grade_details_course = (CustomProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.cpb_badge_grade_details_course, "field 'cpb_badge_grade_details_course'"), R.id.cpb_badge_grade_details_course, "field 'cpb_badge_grade_details_course'");
    target.tv_badge_grade_details_homework = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_badge_grade_details_homework, "field 'tv_badge_grade_details_homework'"), R.id.tv_badge_grade_details_homework, "field 'tv_badge_grade_details_homework'");
    target.cpb_badge_grade_details_homework = (CustomProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.cpb_badge_grade_details_homework, "field 'cpb_badge_grade_details_homework'"), R.id.cpb_badge_grade_details_homework, "field 'cpb_badge_grade_details_homework'");
    // The caller must keep this object, because it is the only way to clear the bound fields
    // afterwards.
    return unbinder;
  }

  /**
   * Protected factory hook, so a subclass binder can return its own InnerUnbinder subclass that
   * clears extra fields as well.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BadgeGradeActivity> implements Unbinder {
    /**
     * Non-null means the bindings are live; unbind sets it to null to record that they have been
     * cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws, so each binding can be released
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The reference is dropped only after the fields are cleared, so the activity is no longer
      // held by this unbinder.
      target = null;
    }

    /**
     * Overridable per-field clearing, in the same order as bind; a subclass that binds more views
     * would extend this.
     */
    protected void unbind(T target) {
      target.iv_badge_grade_details_end = null;
      target.tv_badge_grade_details_title_end = null;
      target.progress_badge_grade_details = null;
      target.iv_badge_grade_details_start = null;
      target.tv_badge_grade_details_title_start = null;
      target.tv_1 = null;
      target.tv_2 = null;
      target.tv_badge_grade_details_now = null;
      target.iv_badge_grade_details_now = null;
      target.tv_badge_grade_details_course = null;
      target.cpb_badge_grade_details_course = null;
      target.tv_badge_grade_details_homework = null;
      target.cpb_badge_grade_details_homework = null;
    }
  }
}
