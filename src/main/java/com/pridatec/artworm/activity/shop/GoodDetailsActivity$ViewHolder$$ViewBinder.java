/*
 * Wires the thirteen header views of GoodDetailsActivity.ViewHolder to the holder's fields and
 * clears them on unbind. These include the banner, price, stock, location and comment list views
 * and the video player. ButterKnife.bind(this, view) in the holder's constructor leads here with
 * the inflated header as source. bind finds each view by id inside that header, casts it to its
 * field type and assigns it, then returns an InnerUnbinder that keeps the holder. The constructor
 * configures recyComment right after binding, which works only because bind has already filled
 * that field.
 */
package com.pridatec.artworm.activity.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.pridatec.artworm.R;
import com.pridatec.mcbnvideolibrary.CustomVideoPlayer;

public class GoodDetailsActivity$ViewHolder$$ViewBinder<T extends GoodDetailsActivity.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Every view here is required. If the header layout lacks any of these ids, or holds one
        // of another type, the whole bind fails with the quoted field text in the error, so a
        // layout change must keep all thirteen ids.
        GoodDetailsActivity$ViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        target.banner = (ConvenientBanner) finder.castView((View) finder.findRequiredView(source, R.id.banner, "field 'banner'"), R.id.banner, "field 'banner'");
        target.tvIndex = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_index, "field 'tvIndex'"), R.id.tv_index, "field 'tvIndex'");
        target.tvGoodPrice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_good_price, "field 'tvGoodPrice'"), R.id.tv_good_price, "field 'tvGoodPrice'");
        target.tvGoodSales = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_good_sales, "field 'tvGoodSales'"), R.id.tv_good_sales, "field 'tvGoodSales'");
        target.tvGoodTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_good_title, "field 'tvGoodTitle'"), R.id.tv_good_title, "field 'tvGoodTitle'");
        target.tvGoodDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_good_desc, "field 'tvGoodDesc'"), R.id.tv_good_desc, "field 'tvGoodDesc'");
        target.tvGoodExpress = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_good_express, "field 'tvGoodExpress'"), R.id.tv_good_express, "field 'tvGoodExpress'");
        target.tvGoodStock = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_good_stock, "field 'tvGoodStock'"), R.id.tv_good_stock, "field 'tvGoodStock'");
        target.tvGoodCity = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_good_city, "field 'tvGoodCity'"), R.id.tv_good_city, "field 'tvGoodCity'");
        target.tvLocation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'"), R.id.tv_location, "field 'tvLocation'");
        target.tvCommentMore = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_comment_more, "field 'tvCommentMore'"), R.id.tv_comment_more, "field 'tvCommentMore'");
        target.recyComment = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recy_comment, "field 'recyComment'"), R.id.recy_comment, "field 'recyComment'");
        // The field name and the id differ here: the field is videoplayer but the id is
        // customvideoplayer. Both the lookup and the error text use those names exactly as
        // written.
        target.videoplayer = (CustomVideoPlayer) finder.castView((View) finder.findRequiredView(source, R.id.customvideoplayer, "field 'videoplayer'"), R.id.customvideoplayer, "field 'videoplayer'");
        return unbinder;
    }

    /**
     * Kept separate from bind so that a subclass can supply an unbinder that also clears its own
     * fields.
     */
    protected GoodDetailsActivity$ViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new GoodDetailsActivity$ViewHolder$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends GoodDetailsActivity.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Null means this unbinder has already run, so a second call throws rather than
            // clearing the fields twice.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                // Clearing the reference ends the unbinder's hold on the holder, and it is what
                // makes the one-shot check above work.
                this.target = null;
            }
        }

        /**
         * Nulls the fields in the same order bind set them. After this, any code that touches the
         * holder's views gets null.
         */
        protected void unbind(T target) {
            target.banner = null;
            target.tvIndex = null;
            target.tvGoodPrice = null;
            target.tvGoodSales = null;
            target.tvGoodTitle = null;
            target.tvGoodDesc = null;
            target.tvGoodExpress = null;
            target.tvGoodStock = null;
            target.tvGoodCity = null;
            target.tvLocation = null;
            target.tvCommentMore = null;
            target.recyComment = null;
            target.videoplayer = null;
        }
    }
}
