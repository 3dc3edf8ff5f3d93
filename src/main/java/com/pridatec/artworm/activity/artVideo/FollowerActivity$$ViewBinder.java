/*
 * Butter Knife binding for FollowerActivity: bind looks up the recycler view and the swipe-refresh
 * layout as required views in the source and casts each into the activity's field. It returns an
 * unbinder that later sets both fields back to null. The unbinder keeps the target only until its
 * first unbind, so a second unbind throws IllegalStateException.
 */
package com.pridatec.artworm.activity.artVideo;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class FollowerActivity$$ViewBinder<T extends FollowerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.recyCourse = finder.castView(finder.findRequiredView(source, R.id.recy_course, "field 'recyCourse'"), R.id.recy_course, "field 'recyCourse'");
    target.swipeRefresh = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FollowerActivity> implements Unbinder {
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

    protected void unbind(T target) {
      target.recyCourse = null;
      target.swipeRefresh = null;
    }
  }
}
