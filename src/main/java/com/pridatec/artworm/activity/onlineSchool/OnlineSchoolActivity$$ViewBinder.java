/*
 * Finds the two required views of an OnlineSchoolActivity in a source through a ButterKnife
 * Finder, casts them and stores them in the activity's fields. It returns an Unbinder that later
 * clears those same fields. bind must run before the activity uses the fields, and the returned
 * unbinder may be used only once.
 */
package com.pridatec.artworm.activity.onlineSchool;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class OnlineSchoolActivity$$ViewBinder<T extends OnlineSchoolActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made through an overridable method, so a subclass can supply one that clears
    // extra fields; the description string names the field in the error if an id is not found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycler_online_school, "field 'recyclerOnlineSchool'");
    target.recyclerOnlineSchool = finder.castView(view, R.id.recycler_online_school, "field 'recyclerOnlineSchool'");
    view = finder.findRequiredView(source, R.id.refresh_online_school, "field 'refreshOnlineSchool'");
    target.refreshOnlineSchool = finder.castView(view, R.id.refresh_online_school, "field 'refreshOnlineSchool'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OnlineSchoolActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerOnlineSchool = null;
      target.refreshOnlineSchool = null;
    }
  }
}
