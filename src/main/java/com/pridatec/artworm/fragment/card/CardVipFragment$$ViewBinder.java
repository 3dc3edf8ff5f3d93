/*
 * Connects a CardVipFragment to its views. bind finds the required views recy_card_vip and
 * recy_card_refresh in source, casts them into recyCardBag and swipeRefresh, and returns an
 * InnerUnbinder that clears both fields when unbind is called once.
 */
package com.pridatec.artworm.fragment.card;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class CardVipFragment$$ViewBinder<T extends CardVipFragment> implements ViewBinder<T> {
  @CallSuper
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Created first through the overridable createUnbinder, so a subclass binder can hand back its
    // own unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recy_card_vip, "field 'recyCardBag'");
    target.recyCardBag = finder.castView(view, R.id.recy_card_vip, "field 'recyCardBag'");
    // The refresh layout id recy_card_refresh is the same one the coupon binder looks up. Each
    // binder searches only its own source.
    view = finder.findRequiredView(source, R.id.recy_card_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.recy_card_refresh, "field 'swipeRefresh'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CardVipFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @CallSuper
    @Override public final void unbind() {
      // target is set to null after the first unbind, so repeating the call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyCardBag = null;
      target.swipeRefresh = null;
    }
  }
}
