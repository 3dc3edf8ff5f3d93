/*
 * Binds the views of the shop list screen into the fields of a ShopListActivity and routes their
 * clicks to its onViewClicked method. bind looks up each view by id in source through the Finder
 * and casts it into the matching activity field. It records every clickable view in an
 * InnerUnbinder and gives it a DebouncingOnClickListener. The returned unbinder later detaches
 * those listeners and nulls the fields. bind needs the layout to be in place first, because every
 * lookup is required, and the unbinder refuses a second unbind.
 */
package com.pridatec.artworm.activity.shop;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

/**
 * ButterKnife binder for ShopListActivity; T lets a subclass of the activity reuse the same
 * bindings.
 */
public class ShopListActivity$$ViewBinder<T extends ShopListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // found. createUnbinder is protected, so a subclass binder can supply its own InnerUnbinder.
    InnerUnbinder unbinder = createUnbinder(target);
    View titleLeftView;
    // The description string only feeds the error ButterKnife raises when the id is absent from
    // source, so it names both the field and the method that needed the view.
    titleLeftView = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onViewClicked'");
    // castView casts to the field's declared type; a layout view of another type fails here with
    // an error naming the field.
    target.ivTitleLeft = finder.castView(titleLeftView, R.id.iv_title_left, "field 'ivTitleLeft'");
    // The view is kept in the unbinder so its listener can still be removed after the activity
    // field has been nulled.
    unbinder.ivTitleLeftView = titleLeftView;
    // ButterKnife's debouncing listener ignores clicks that arrive before the previous click has
    // been processed, so a quick double tap produces one call.
    titleLeftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same activity method, which tells them apart by view id.
        target.onViewClicked(v);
      }
    });
    // Views without a click binding are only cast and assigned; the unbinder keeps no reference to
    // them because there is no listener to remove.
    target.etKeyword = finder.castView(finder.findRequiredView(source, R.id.et_keyword, "field 'etKeyword'"), R.id.et_keyword, "field 'etKeyword'");
    target.ivClass = finder.castView(finder.findRequiredView(source, R.id.iv_class, "field 'ivClass'"), R.id.iv_class, "field 'ivClass'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvClassDesc = finder.castView(finder.findRequiredView(source, R.id.tv_class_desc, "field 'tvClassDesc'"), R.id.tv_class_desc, "field 'tvClassDesc'");
    target.tvType = finder.castView(finder.findRequiredView(source, R.id.tv_type, "field 'tvType'"), R.id.tv_type, "field 'tvType'");
    View sortSynthesView;
    sortSynthesView = finder.findRequiredView(source, R.id.tv_sort_synthes, "field 'tvSortSynthes' and method 'onViewClicked'");
    target.tvSortSynthes = finder.castView(sortSynthesView, R.id.tv_sort_synthes, "field 'tvSortSynthes'");
    unbinder.tvSortSynthesView = sortSynthesView;
    sortSynthesView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View sortSalesView;
    sortSalesView = finder.findRequiredView(source, R.id.tv_sort_sales, "field 'tvSortSales' and method 'onViewClicked'");
    target.tvSortSales = finder.castView(sortSalesView, R.id.tv_sort_sales, "field 'tvSortSales'");
    unbinder.tvSortSalesView = sortSalesView;
    sortSalesView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View sortPriceView;
    sortPriceView = finder.findRequiredView(source, R.id.tv_sort_price, "field 'tvSortPrice' and method 'onViewClicked'");
    target.tvSortPrice = finder.castView(sortPriceView, R.id.tv_sort_price, "field 'tvSortPrice'");
    unbinder.tvSortPriceView = sortPriceView;
    sortPriceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View sortScreenView;
    sortScreenView = finder.findRequiredView(source, R.id.tv_sort_screen, "field 'tvSortScreen' and method 'onViewClicked'");
    target.tvSortScreen = finder.castView(sortScreenView, R.id.tv_sort_screen, "field 'tvSortScreen'");
    unbinder.tvSortScreenView = sortScreenView;
    sortScreenView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two lists, the drawer and the refresh layout are likewise field-only bindings.
    target.recyGood = finder.castView(finder.findRequiredView(source, R.id.recy_good, "field 'recyGood'"), R.id.recy_good, "field 'recyGood'");
    target.recyScreen = finder.castView(finder.findRequiredView(source, R.id.recy_screen, "field 'recyScreen'"), R.id.recy_screen, "field 'recyScreen'");
    target.drawerShop = finder.castView(finder.findRequiredView(source, R.id.drawer_shop, "field 'drawerShop'"), R.id.drawer_shop, "field 'drawerShop'");
    target.swipeRefresh = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
    View shopCarView;
    shopCarView = finder.findRequiredView(source, R.id.iv_shop_car, "field 'ivShopCar' and method 'onViewClicked'");
    target.ivShopCar = finder.castView(shopCarView, R.id.iv_shop_car, "field 'ivShopCar'");
    unbinder.ivShopCarView = shopCarView;
    shopCarView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View synthesView;
    // The ll_ containers have no field in the activity, but the lookup is still required, so a
    // layout without them fails at bind time.
    synthesView = finder.findRequiredView(source, R.id.ll_synthes, "method 'onViewClicked'");
    unbinder.llSynthesView = synthesView;
    synthesView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View salesView;
    salesView = finder.findRequiredView(source, R.id.ll_sales, "method 'onViewClicked'");
    unbinder.llSalesView = salesView;
    salesView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View priceView;
    priceView = finder.findRequiredView(source, R.id.ll_price, "method 'onViewClicked'");
    unbinder.llPriceView = priceView;
    priceView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View screenView;
    screenView = finder.findRequiredView(source, R.id.ll_screen, "method 'onViewClicked'");
    unbinder.llScreenView = screenView;
    screenView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View screenResetView;
    screenResetView = finder.findRequiredView(source, R.id.tv_screen_reset, "method 'onViewClicked'");
    unbinder.tvScreenResetView = screenResetView;
    screenResetView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    View screenConfimView;
    screenConfimView = finder.findRequiredView(source, R.id.tv_screen_confim, "method 'onViewClicked'");
    unbinder.tvScreenConfimView = screenConfimView;
    screenConfimView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The caller keeps this unbinder and calls unbind when the views should be released.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target plus each view that received a listener; these twelve View fields are only
   * written by bind.
   */
  protected static class InnerUnbinder<T extends ShopListActivity> implements Unbinder {
    /**
     * A null target marks bindings already cleared, which is how unbind detects a repeated call.
     */
    private T target;

    View ivTitleLeftView;

    View tvSortSynthesView;

    View tvSortSalesView;

    View tvSortPriceView;

    View tvSortScreenView;

    View ivShopCarView;

    View llSynthesView;

    View llSalesView;

    View llPriceView;

    View llScreenView;

    View tvScreenResetView;

    View tvScreenConfimView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call therefore throws instead of touching views that were already
      // released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The overridable step runs while target is still set; the field is cleared only afterwards.
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed in the same order bind added them, and each field is nulled right
      // after its view.
      ivTitleLeftView.setOnClickListener(null);
      target.ivTitleLeft = null;
      target.etKeyword = null;
      target.ivClass = null;
      target.tvTitle = null;
      target.tvClassDesc = null;
      target.tvType = null;
      tvSortSynthesView.setOnClickListener(null);
      target.tvSortSynthes = null;
      tvSortSalesView.setOnClickListener(null);
      target.tvSortSales = null;
      tvSortPriceView.setOnClickListener(null);
      target.tvSortPrice = null;
      tvSortScreenView.setOnClickListener(null);
      target.tvSortScreen = null;
      target.recyGood = null;
      target.recyScreen = null;
      target.drawerShop = null;
      target.swipeRefresh = null;
      ivShopCarView.setOnClickListener(null);
      target.ivShopCar = null;
      // The container views and the drawer buttons have no activity fields, so only their
      // listeners are cleared.
      llSynthesView.setOnClickListener(null);
      llSalesView.setOnClickListener(null);
      llPriceView.setOnClickListener(null);
      llScreenView.setOnClickListener(null);
      tvScreenResetView.setOnClickListener(null);
      tvScreenConfimView.setOnClickListener(null);
    }
  }
}
