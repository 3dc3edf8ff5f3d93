/*
 * Binds the review screen's seven views into an OrderCommentActivity and returns an object that
 * later clears them. bind looks up each view by its resource id in source, casts it to the field's
 * type and stores it on the target. The returned InnerUnbinder keeps the target until unbind is
 * called, then nulls the same seven fields and drops its own reference.
 */
package com.pridatec.artworm.activity.mine.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class OrderCommentActivity$$ViewBinder<T extends OrderCommentActivity> implements ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView and then cast, and the quoted field name labels
   * the error raised when the view is absent or of the wrong type.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_good_cover, "field 'ivGoodCover'");
    target.ivGoodCover = finder.castView(view, R.id.iv_good_cover, "field 'ivGoodCover'");
    view = finder.findRequiredView(source, R.id.tv_good_title, "field 'tvGoodTitle'");
    target.tvGoodTitle = finder.castView(view, R.id.tv_good_title, "field 'tvGoodTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.rb_star, "field 'rbStar'");
    target.rbStar = finder.castView(view, R.id.rb_star, "field 'rbStar'");
    view = finder.findRequiredView(source, R.id.et_comment, "field 'etComment'");
    target.etComment = finder.castView(view, R.id.et_comment, "field 'etComment'");
    view = finder.findRequiredView(source, R.id.recy_img, "field 'recyImg'");
    target.recyImg = finder.castView(view, R.id.recy_img, "field 'recyImg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends OrderCommentActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first call, so a second unbind throws instead of clearing
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned, leaving the activity with no view references.
     */
    protected void unbind(T target) {
      target.ivGoodCover = null;
      target.tvGoodTitle = null;
      target.tvPrice = null;
      target.tvNum = null;
      target.rbStar = null;
      target.etComment = null;
      target.recyImg = null;
    }
  }
}
