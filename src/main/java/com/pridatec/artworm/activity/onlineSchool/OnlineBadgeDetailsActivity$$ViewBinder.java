/*
 * Butter Knife binding for the badge details screen: bind finds the pager by id in the source and
 * stores it in the activity's field. The unbinder it returns later sets that field back to null.
 * findRequiredView throws when the id is absent, so the activity's layout must already be set when
 * bind runs.
 */
package com.pridatec.artworm.activity.onlineSchool;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class OnlineBadgeDetailsActivity$$ViewBinder<T extends OnlineBadgeDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.pagerOnlineBadgeDetails = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.pager_online_badge_details, "field 'pagerOnlineBadgeDetails'"), R.id.pager_online_badge_details, "field 'pagerOnlineBadgeDetails'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OnlineBadgeDetailsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind nulls the target, so a second call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.pagerOnlineBadgeDetails = null;
    }
  }
}
