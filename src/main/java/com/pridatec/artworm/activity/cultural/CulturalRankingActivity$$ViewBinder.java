/*
 * Binds the ranking screen's SwipeRefreshLayout and RecyclerView to fields of
 * CulturalRankingActivity and nulls both when unbound. The unbinder tracks its target and refuses
 * a second unbind.
 */
package com.pridatec.artworm.activity.cultural;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class CulturalRankingActivity$$ViewBinder<T extends com.pridatec.artworm.activity.cultural.CulturalRankingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and returned after both required lookups succeed.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.answer_ranking_swipe_refresh, "field 'answer_ranking_swipe_refresh'");
    target.answer_ranking_swipe_refresh = finder.castView(view, R.id.answer_ranking_swipe_refresh, "field 'answer_ranking_swipe_refresh'");
    view = finder.findRequiredView(source, R.id.answer_ranking_recycler, "field 'answer_ranking_recycler'");
    target.answer_ranking_recycler = finder.castView(view, R.id.answer_ranking_recycler, "field 'answer_ranking_recycler'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.artworm.activity.cultural.CulturalRankingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind()  {
      // Throws on a repeat call, because target is nulled after the first clear.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same two fields that bind sets.
     */
    protected void unbind(T target) {
      target.answer_ranking_swipe_refresh = null;
      target.answer_ranking_recycler = null;
    }
  }
}
