/*
 * Fills the fragment's recySearch and swipeRefresh fields with the views whose ids are recy_search
 * and swipe_refresh in source. It returns an unbinder that later sets both fields back to null.
 * Each bind allows exactly one unbind.
 */
package com.pridatec.artworm.fragment.comment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class CommentShopFragment$$ViewBinder<T extends CommentShopFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.recySearch = finder.castView(finder.findRequiredView(source, R.id.recy_search, "field 'recySearch'"), R.id.recy_search, "field 'recySearch'");
    target.swipeRefresh = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CommentShopFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Once these fields are null, the fragment's httpResponse skips its view calls through its
     * swipeRefresh null check.
     */
    protected void unbind(T target) {
      target.recySearch = null;
      target.swipeRefresh = null;
    }
  }
}
