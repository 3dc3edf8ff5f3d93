/*
 * Looks up the shop screen's goods list, pull-to-refresh container and cart icon by id under the
 * given source and stores them in the fragment's fields. It then returns an unbinder that clears
 * those same three fields. bind must run before the fragment touches these views, and the unbinder
 * reverses it once.
 */
package com.pridatec.artworm.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

public class ShopFragment$$ViewBinder<T extends ShopFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup is required: a missing id fails with the quoted field description, and castView
    // checks the found view against the field's type.
    target.recyGood = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recy_good, "field 'recyGood'"), R.id.recy_good, "field 'recyGood'");
    target.swipeRefresh = (NestHorizontalSwipe) finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
    target.ivShopCar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_shop_car, "field 'ivShopCar'"), R.id.iv_shop_car, "field 'ivShopCar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ShopFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyGood = null;
      target.swipeRefresh = null;
      target.ivShopCar = null;
    }
  }
}
