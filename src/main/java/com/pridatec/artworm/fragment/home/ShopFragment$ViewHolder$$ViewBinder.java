/*
 * Fills the shop header holder's banner pager, dot row and four category labels from the views
 * under the given root, and returns an unbinder that later nulls all six. ShopFragment.ViewHolder
 * reaches this through ButterKnife.bind in its constructor, so the holder's fields are usable as
 * soon as it is built.
 */
package com.pridatec.artworm.fragment.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.artworm.views.BannerViewPager;

public class ShopFragment$ViewHolder$$ViewBinder<T extends ShopFragment.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.vpBanner = (BannerViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_banner, "field 'vpBanner'"), R.id.vp_banner, "field 'vpBanner'");
    target.llDot = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_dot, "field 'llDot'"), R.id.ll_dot, "field 'llDot'");
    // The four category labels are bound in the order book, cloth, beauty, periphery;
    // tvCalssBeauty must match the holder's field exactly as spelled, or both this assignment and
    // the one in unbind stop compiling.
    target.tvClassBook = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_class_book, "field 'tvClassBook'"), R.id.tv_class_book, "field 'tvClassBook'");
    target.tvClassCloth = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_class_cloth, "field 'tvClassCloth'"), R.id.tv_class_cloth, "field 'tvClassCloth'");
    target.tvCalssBeauty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_class_beauty, "field 'tvCalssBeauty'"), R.id.tv_class_beauty, "field 'tvCalssBeauty'");
    target.tvClassPeriphery = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_class_periphery, "field 'tvClassPeriphery'"), R.id.tv_class_periphery, "field 'tvClassPeriphery'");
    return unbinder;
  }

  /**
   * An overridable hook so a subclass can return its own InnerUnbinder; bind calls it before any
   * field is assigned.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShopFragment.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Refuses a second unbind once the target reference has been dropped.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.vpBanner = null;
      target.llDot = null;
      target.tvClassBook = null;
      target.tvClassCloth = null;
      target.tvCalssBeauty = null;
      target.tvClassPeriphery = null;
    }
  }
}
