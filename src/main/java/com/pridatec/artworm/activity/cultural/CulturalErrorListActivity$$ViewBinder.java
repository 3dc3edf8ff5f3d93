/*
 * Looks up the five views of the error list screen in the given source by resource id, casts each
 * one to its field's type and stores it on the activity. It then returns an unbinder that nulls
 * those same fields. The quoted field name passed with each id lets ButterKnife report a missing
 * view or a wrong type against that field.
 */
package com.pridatec.artworm.activity.cultural;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class CulturalErrorListActivity$$ViewBinder<T extends CulturalErrorListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and keeps the same target that the lookups below write into.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.answer_error_list_refresh, "field 'answerErrorListRefresh'");
    target.answerErrorListRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.answer_error_list_refresh, "field 'answerErrorListRefresh'");
    view = finder.findRequiredView(source, R.id.answer_error_list_recycler, "field 'answerErrorListRecycler'");
    target.answerErrorListRecycler = (RecyclerView) finder.castView(view, R.id.answer_error_list_recycler, "field 'answerErrorListRecycler'");
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.rlBottom = (RelativeLayout) finder.castView(view, R.id.rl_bottom, "field 'rlBottom'");
    view = finder.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll'");
    target.cbSelectAll = (CheckBox) finder.castView(view, R.id.cb_select_all, "field 'cbSelectAll'");
    view = finder.findRequiredView(source, R.id.btn_error_delete, "field 'btnDelete'");
    target.btnDelete = (Button) finder.castView(view, R.id.btn_error_delete, "field 'btnDelete'");
    return unbinder;
  }

  /**
   * This is protected so that a subclass binder can return its own InnerUnbinder subtype, with a
   * larger unbind(T), from bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the activity only until the first unbind call, so it can clear the view fields exactly
   * once.
   */
  protected static class InnerUnbinder<T extends CulturalErrorListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works only once: the target is dropped after the first call, so a second call
      // throws and does not touch a cleared activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null the same fields that bind sets, so that the activity holds no view references
     * after unbinding.
     */
    protected void unbind(T target) {
      target.answerErrorListRefresh = null;
      target.answerErrorListRecycler = null;
      target.rlBottom = null;
      target.cbSelectAll = null;
      target.btnDelete = null;
    }
  }
}
