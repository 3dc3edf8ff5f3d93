/*
 * Binds ExamPayActivity's three price labels and its confirm label to required views in the layout
 * through Butter Knife, and returns an Unbinder that sets all four fields to null. bind does each
 * lookup and cast by id in turn, so a missing or wrongly typed view fails before any later field
 * is set. The unbinder holds the activity until unbind runs, clears the fields once and refuses
 * any further call.
 */
package com.pridatec.artworm.activity.exam;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class ExamPayActivity$$ViewBinder<T extends ExamPayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Built first so that it refers to the same target the lookups below fill in.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_exam_price, "field 'tvExamPrice'");
    target.tvExamPrice = finder.castView(view, R.id.tv_exam_price, "field 'tvExamPrice'");
    view = finder.findRequiredView(source, R.id.tv_exam_archive_price, "field 'tvExamArchivePrice'");
    target.tvExamArchivePrice = finder.castView(view, R.id.tv_exam_archive_price, "field 'tvExamArchivePrice'");
    view = finder.findRequiredView(source, R.id.tv_exam_nominal_fee, "field 'tvExamNominalFee'");
    target.tvExamNominalFee = finder.castView(view, R.id.tv_exam_nominal_fee, "field 'tvExamNominalFee'");
    // This is the view that ExamPayActivity uses to start order creation when it is tapped.
    view = finder.findRequiredView(source, R.id.tv_exam_information_confirm, "field 'tvExamInformationConfirm'");
    target.tvExamInformationConfirm = finder.castView(view, R.id.tv_exam_information_confirm, "field 'tvExamInformationConfirm'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ExamPayActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling target here is what makes the check above reject a second unbind.
      target = null;
    }

    /**
     * Lists the same four fields that bind sets; a field added to one of them must also be added
     * to the other.
     */
    protected void unbind(T target) {
      target.tvExamPrice = null;
      target.tvExamArchivePrice = null;
      target.tvExamNominalFee = null;
      target.tvExamInformationConfirm = null;
    }
  }
}
