/*
 * Binds RewardMainActivity's five view fields (two filter tabs, the add button, the swipe refresh
 * layout and the list) to views looked up by id, and returns an unbinder that nulls the same
 * fields. Each view is required, so bind fails if the layout lacks any of these ids.
 */
package com.pridatec.artworm.activity.reward;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class RewardMainActivity$$ViewBinder<T extends RewardMainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // castView casts the found view to the field's declared type, so the view at each id must
    // match; for example, reward_main_swipe_refresh must be a SwipeRefreshLayout.
    target.reward_main_all_tv = finder.castView((View) finder.findRequiredView(source, R.id.reward_main_all_tv, "field 'reward_main_all_tv'"), R.id.reward_main_all_tv, "field 'reward_main_all_tv'");
    target.reward_main_major_tv = finder.castView((View) finder.findRequiredView(source, R.id.reward_main_major_tv, "field 'reward_main_major_tv'"), R.id.reward_main_major_tv, "field 'reward_main_major_tv'");
    target.reward_main_add_ibt = finder.castView((View) finder.findRequiredView(source, R.id.reward_main_add_ibt, "field 'reward_main_add_ibt'"), R.id.reward_main_add_ibt, "field 'reward_main_add_ibt'");
    target.reward_main_swipe_refresh = finder.castView((View) finder.findRequiredView(source, R.id.reward_main_swipe_refresh, "field 'reward_main_swipe_refresh'"), R.id.reward_main_swipe_refresh, "field 'reward_main_swipe_refresh'");
    target.reward_main_recycler = finder.castView((View) finder.findRequiredView(source, R.id.reward_main_recycler, "field 'reward_main_recycler'"), R.id.reward_main_recycler, "field 'reward_main_recycler'");
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can supply an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RewardMainActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is dropped after clearing, so calling unbind a second time throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.reward_main_all_tv = null;
      target.reward_main_major_tv = null;
      target.reward_main_add_ibt = null;
      target.reward_main_swipe_refresh = null;
      target.reward_main_recycler = null;
    }
  }
}
