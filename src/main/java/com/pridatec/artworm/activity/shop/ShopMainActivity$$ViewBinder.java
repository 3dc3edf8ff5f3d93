/*
 * Binds ShopMainActivity's goods list, pull-to-refresh container and cart icon by resource id, and
 * returns an unbinder that nulls the same three fields. bind looks up each required view in source
 * and casts it to the field's type before storing it on target. The unbinder can run once only,
 * because it drops its target reference after clearing.
 */
package com.pridatec.artworm.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

public class ShopMainActivity$$ViewBinder<T extends com.pridatec.artworm.activity.shop.ShopMainActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup passes a field description that the finder can use in its error message when the
    // id is absent or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.recy_good, "field 'recyGood'");
    target.recyGood = (RecyclerView) finder.castView(view, R.id.recy_good, "field 'recyGood'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = (NestHorizontalSwipe) finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.iv_shop_car, "field 'ivShopCar'");
    target.ivShopCar = (ImageView) finder.castView(view, R.id.iv_shop_car, "field 'ivShopCar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.artworm.activity.shop.ShopMainActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails instead of quietly doing
      // nothing.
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
