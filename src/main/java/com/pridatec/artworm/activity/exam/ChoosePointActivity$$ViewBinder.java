/*
 * Binds ChoosePointActivity's two text views and its web view to the activity's fields by id. It
 * returns an unbinder that sets those same fields back to null. bind creates the unbinder first
 * and then looks up each view through the Finder, which fails when a view is missing or has the
 * wrong type.
 */
package com.pridatec.artworm.activity.exam;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.artworm.views.x5web.X5WebView;

public class ChoosePointActivity$$ViewBinder<T extends ChoosePointActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvPointCity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_point_city, "field 'tvPointCity'"), R.id.tv_point_city, "field 'tvPointCity'");
    target.tvPointExam = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_point_exam, "field 'tvPointExam'"), R.id.tv_point_exam, "field 'tvPointExam'");
    target.x5webPointTeacher = (X5WebView) finder.castView((View) finder.findRequiredView(source, R.id.x5web_point_teacher, "field 'x5webPointTeacher'"), R.id.x5web_point_teacher, "field 'x5webPointTeacher'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target only until the first unbind, which clears the three fields and then drops the
   * target, so a second unbind throws IllegalStateException instead of touching the activity
   * again.
   */
  protected static class InnerUnbinder<T extends ChoosePointActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so a subclass can clear more fields; the final unbind() calls it before it forgets
     * the target.
     */
    protected void unbind(T target) {
      target.tvPointCity = null;
      target.tvPointExam = null;
      target.x5webPointTeacher = null;
    }
  }
}
