/*
 * Connects the seven bottom-bar and list views of GoodDetailsActivity to its fields through
 * ButterKnife, and clears them again on unbind. bind looks up each view by its resource id in
 * source, casts it to the field's type and stores it on the activity. It then returns an
 * InnerUnbinder that remembers the activity, and unbind on that object sets the same seven fields
 * back to null.
 */
package com.pridatec.artworm.activity.shop;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class GoodDetailsActivity$$ViewBinder<T extends GoodDetailsActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first but only returned once every required view has been found.
        // The quoted field text is what ButterKnife puts in its error when a view is missing or
        // has the wrong type.
        GoodDetailsActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        target.recyContent = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recy_content, "field 'recyContent'"), R.id.recy_content, "field 'recyContent'");
        target.swipeRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
        target.tvShare = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'"), R.id.tv_share, "field 'tvShare'");
        target.cbCollection = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_collection, "field 'cbCollection'"), R.id.cb_collection, "field 'cbCollection'");
        target.cbPraise = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.cb_praise, "field 'cbPraise'"), R.id.cb_praise, "field 'cbPraise'");
        target.tvShopcarAdd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shopcar_add, "field 'tvShopcarAdd'"), R.id.tv_shopcar_add, "field 'tvShopcarAdd'");
        target.tvBuyNow = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_buy_now, "field 'tvBuyNow'"), R.id.tv_buy_now, "field 'tvBuyNow'");
        return unbinder;
    }

    /**
     * Protected so that a subclass binder can return its own InnerUnbinder that also clears extra
     * fields.
     */
    protected GoodDetailsActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new GoodDetailsActivity$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends GoodDetailsActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks an unbinder that has already run, so a second unbind call throws
            // instead of doing nothing.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                // Dropping the reference after clearing the fields means this unbinder no longer
                // holds the activity, and it arms the check above.
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.recyContent = null;
            target.swipeRefresh = null;
            target.tvShare = null;
            target.cbCollection = null;
            target.cbPraise = null;
            target.tvShopcarAdd = null;
            target.tvBuyNow = null;
        }
    }
}
