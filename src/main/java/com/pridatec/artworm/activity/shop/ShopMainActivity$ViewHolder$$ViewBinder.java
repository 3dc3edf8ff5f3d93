/*
 * Binds the six views of the shop header's holder from source onto the holder's fields: banner
 * pager, dot row and four category labels. It hands back an unbinder that clears them. The
 * holder's constructor starts this through ButterKnife.bind, so the fields are set before
 * ShopMainActivity.setListener uses them. Unbinding nulls all six fields and then the stored
 * target, so it can happen only once.
 */
package com.pridatec.artworm.activity.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.artworm.views.BannerViewPager;

public class ShopMainActivity$ViewHolder$$ViewBinder<T extends com.pridatec.artworm.activity.shop.ShopMainActivity.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.vp_banner, "field 'vpBanner'");
    target.vpBanner = (BannerViewPager) finder.castView(view, R.id.vp_banner, "field 'vpBanner'");
    view = finder.findRequiredView(source, R.id.ll_dot, "field 'llDot'");
    target.llDot = (LinearLayout) finder.castView(view, R.id.ll_dot, "field 'llDot'");
    view = finder.findRequiredView(source, R.id.tv_class_book, "field 'tvClassBook'");
    target.tvClassBook = (TextView) finder.castView(view, R.id.tv_class_book, "field 'tvClassBook'");
    view = finder.findRequiredView(source, R.id.tv_class_cloth, "field 'tvClassCloth'");
    target.tvClassCloth = (TextView) finder.castView(view, R.id.tv_class_cloth, "field 'tvClassCloth'");
    // The field name tvCalssBeauty must match the holder's declaration exactly, since the
    // assignment below targets that field directly.
    view = finder.findRequiredView(source, R.id.tv_class_beauty, "field 'tvCalssBeauty'");
    target.tvCalssBeauty = (TextView) finder.castView(view, R.id.tv_class_beauty, "field 'tvCalssBeauty'");
    view = finder.findRequiredView(source, R.id.tv_class_periphery, "field 'tvClassPeriphery'");
    target.tvClassPeriphery = (TextView) finder.castView(view, R.id.tv_class_periphery, "field 'tvClassPeriphery'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own InnerUnbinder that also clears its extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.artworm.activity.shop.ShopMainActivity.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means these bindings were already cleared, so repeating unbind throws rather
      // than touching a released holder.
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
