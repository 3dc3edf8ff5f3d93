/*
 * Connects ExamMineActivity's list field and pull-to-refresh field to views in its layout through
 * Butter Knife, and returns an Unbinder that later sets them back to null. bind looks up each view
 * by id, requires it to exist, casts it to the field's type and stores it on the target. The
 * unbinder keeps the activity until unbind runs, and it accepts only one unbind call.
 */
package com.pridatec.artworm.activity.exam;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class ExamMineActivity$$ViewBinder<T extends ExamMineActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup, so the returned unbinder holds the same target whose fields are
    // filled below.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rlv_exam_mine, "field 'rlvExamMine'");
    target.rlvExamMine = finder.castView(view, R.id.rlv_exam_mine, "field 'rlvExamMine'");
    view = finder.findRequiredView(source, R.id.srl_exam_mine_refresh, "field 'srlExamMineRefresh'");
    target.srlExamMineRefresh = finder.castView(view, R.id.srl_exam_mine_refresh, "field 'srlExamMineRefresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ExamMineActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first call, so a second unbind call fails here instead of
      // touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rlvExamMine = null;
      target.srlExamMineRefresh = null;
    }
  }
}
