/*
 * Binds the card-bag screen's tab bar and pager into the activity's fields. It returns an unbinder
 * that nulls those fields, and that unbinder may be used only once.
 */
package com.pridatec.artworm.activity.mine.card;

import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.artworm.views.CustomViewPager;

public class CardBagActivity$$ViewBinder<T extends CardBagActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // A view that is missing, or whose type does not match the field, fails here with the quoted
    // field name in the error.
    view = finder.findRequiredView(source, R.id.tb_card_bag, "field 'tbCardBag'");
    target.tbCardBag = finder.castView(view, R.id.tb_card_bag, "field 'tbCardBag'");
    view = finder.findRequiredView(source, R.id.vp_collection, "field 'vpCollection'");
    target.vpCollection = finder.castView(view, R.id.vp_collection, "field 'vpCollection'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CardBagActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Target is nulled after the first unbind, so calling unbind again throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tbCardBag = null;
      target.vpCollection = null;
    }
  }
}
