/*
 * Binds the list and pull-to-refresh views of the fans screen into the activity's fields, and
 * clears them again. bind finds each required view by id, casts it and stores it on the target,
 * then returns an unbinder holding that target. unbind nulls both fields and forgets the target,
 * so calling it twice throws an IllegalStateException.
 */
package com.pridatec.artworm.activity.artVideo;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class FansActivity$$ViewBinder<T extends FansActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names the field in the error raised when the view is missing or of the wrong
    // type.
    view = finder.findRequiredView(source, R.id.recy_course, "field 'recyCourse'");
    target.recyCourse = (RecyclerView) finder.castView(view, R.id.recy_course, "field 'recyCourse'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    return unbinder;
  }

  /**
   * Subclass binders can override this to return an unbinder that also clears their own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FansActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Because target is nulled after the first unbind, this check turns any repeated call into
      // an error.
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
