/*
 * Butter Knife binding for the ranking screen: bind finds the pull-to-refresh layout and the
 * ranking list by id in the source and stores them in the activity's fields. findRequiredView
 * fails if either id is absent. The unbinder nulls both fields once. The activity's response
 * handler checks the refresh field for null, which covers responses that arrive after unbinding.
 */
package com.pridatec.artworm.activity.onlineSchool;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class OnlineRankingActivity$$ViewBinder<T extends OnlineRankingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.refreshOnlineRanking = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_online_ranking, "field 'refreshOnlineRanking'"), R.id.refresh_online_ranking, "field 'refreshOnlineRanking'");
    target.recyclerOnlineRanking = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_online_ranking, "field 'recyclerOnlineRanking'"), R.id.recycler_online_ranking, "field 'recyclerOnlineRanking'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OnlineRankingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds the target already null and throws instead of touching the activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.refreshOnlineRanking = null;
      target.recyclerOnlineRanking = null;
    }
  }
}
