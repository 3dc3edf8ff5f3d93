/*
 * Connects NewsLineDetailsActivity's five view fields to views in a layout and later clears them.
 * bind looks up each view by its resource id in the given source, casts it to the field's type and
 * stores it on the target. It then returns an Unbinder holding that target, and calling unbind on
 * it sets the same five fields back to null.
 */
package com.pridatec.artworm.activity.newsLine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class NewsLineDetailsActivity$$ViewBinder<T extends NewsLineDetailsActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup. If a required view is missing,
        // findRequiredView throws and the fields after it stay unset.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.recyComment = finder.castView(finder.<View>findRequiredView(source, R.id.recy_comment, "field 'recyComment'"),
                R.id.recy_comment, "field 'recyComment'");
        target.swipeRefresh = finder.castView(finder.<View>findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"),
                R.id.swipe_refresh, "field 'swipeRefresh'");
        target.cbCollection = finder.castView(finder.<View>findRequiredView(source, R.id.cb_collection, "field 'cbCollection'"),
                R.id.cb_collection, "field 'cbCollection'");
        target.cbPraise = finder.castView(finder.<View>findRequiredView(source, R.id.cb_praise, "field 'cbPraise'"),
                R.id.cb_praise, "field 'cbPraise'");
        target.tvComment = finder.castView(finder.<View>findRequiredView(source, R.id.tv_comment, "field 'tvComment'"),
                R.id.tv_comment, "field 'tvComment'");
        return unbinder;
    }

    /**
     * A subclass of this binder can override this hook to return a subclass of InnerUnbinder whose
     * unbind(T) also clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends NewsLineDetailsActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a second call fails loudly instead of
            // doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * The final unbind() calls this once with the held target, then drops that reference.
         */
        protected void unbind(T target) {
            target.recyComment = null;
            target.swipeRefresh = null;
            target.cbCollection = null;
            target.cbPraise = null;
            target.tvComment = null;
        }
    }
}
