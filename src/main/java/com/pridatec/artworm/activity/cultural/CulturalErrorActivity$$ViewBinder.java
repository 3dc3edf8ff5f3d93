/*
 * Connects CulturalErrorActivity to its layout: bind finds the required recycler view in the
 * source and stores it in the target's field, then returns an unbinder that clears that field
 * later.
 */
package com.pridatec.artworm.activity.cultural;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class CulturalErrorActivity$$ViewBinder<T extends CulturalErrorActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder holds the target so that unbind can null the same field that this method fills.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Butter Knife's findRequiredView reports a missing view using the quoted field description,
    // so the field is never left unset after bind returns.
    view = finder.findRequiredView(source, R.id.answer_error_sort_recycler, "field 'answerErrorSortRecycler'");
    target.answerErrorSortRecycler = finder.castView(view, R.id.answer_error_sort_recycler, "field 'answerErrorSortRecycler'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CulturalErrorActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws because the first one cleared target, so each unbinder clears the
      // field only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.answerErrorSortRecycler = null;
    }
  }
}
