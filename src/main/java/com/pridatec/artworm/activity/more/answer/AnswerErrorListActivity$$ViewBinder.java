/*
 * Binds the five views of the error-list screen (refresh layout, list, bottom bar, select-all box,
 * remove button) to the fields of AnswerErrorListActivity and later clears them. bind resolves
 * each id through the Finder, casts it to the field's type and assigns it, then returns an
 * InnerUnbinder holding the target. unbind on that object nulls the same fields and drops the
 * target, so it works only once.
 */
package com.pridatec.artworm.activity.more.answer;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.artworm.views.StateButton;

public class AnswerErrorListActivity$$ViewBinder<T extends AnswerErrorListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first through the overridable createUnbinder, so a subclass can return
    // its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // A missing id fails in findRequiredView with the quoted field name in the message, and
    // castView checks the type the field expects.
    target.answerErrorListRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.answer_error_list_refresh, "field 'answerErrorListRefresh'"), R.id.answer_error_list_refresh, "field 'answerErrorListRefresh'");
    target.answerErrorListRecycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.answer_error_list_recycler, "field 'answerErrorListRecycler'"), R.id.answer_error_list_recycler, "field 'answerErrorListRecycler'");
    target.rlBottom = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'"), R.id.rl_bottom, "field 'rlBottom'");
    target.cbSelectAll = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll'"), R.id.cb_select_all, "field 'cbSelectAll'");
    target.btnCollectionCancel = (StateButton) finder.castView((View) finder.findRequiredView(source, R.id.btn_collection_cancel, "field 'btnCollectionCancel'"), R.id.btn_collection_cancel, "field 'btnCollectionCancel'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AnswerErrorListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because the target was set to null by the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This protected hook lets a subclass clear more fields while keeping the once-only check.
     */
    protected void unbind(T target) {
      target.answerErrorListRefresh = null;
      target.answerErrorListRecycler = null;
      target.rlBottom = null;
      target.cbSelectAll = null;
      target.btnCollectionCancel = null;
    }
  }
}
