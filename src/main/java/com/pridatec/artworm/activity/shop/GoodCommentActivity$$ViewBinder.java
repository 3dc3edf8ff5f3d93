/*
 * Finds the comment list and pull-to-refresh views in a source and assigns them to a
 * GoodCommentActivity's fields, returning an unbinder that later sets those same fields back to
 * null. bind creates the unbinder before looking anything up, so the unbinder's target is the
 * activity being filled. The unbinder can be used once, because it drops its target after
 * clearing.
 */
package com.pridatec.artworm.activity.shop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class GoodCommentActivity$$ViewBinder<T extends GoodCommentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error reported when the view id is not found
    // in the source.
    view = finder.findRequiredView(source, R.id.recy_comment, "field 'recyComment'");
    target.recyComment = finder.castView(view, R.id.recy_comment, "field 'recyComment'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GoodCommentActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This is protected so a subclass can clear further fields through the same single-use unbind.
     */
    protected void unbind(T target) {
      target.recyComment = null;
      target.swipeRefresh = null;
    }
  }
}
