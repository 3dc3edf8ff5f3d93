/*
 * Binds the five header views of NewsLineDetailsActivity.ViewHolder (title, time, view count,
 * empty-comment hint and content list) from a view hierarchy. It returns an Unbinder that nulls
 * the same fields again. The holder's constructor uses recyContent right after binding, so bind
 * must set that field before the constructor's next line runs.
 */
package com.pridatec.artworm.activity.newsLine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class NewsLineDetailsActivity$ViewHolder$$ViewBinder<T extends NewsLineDetailsActivity.ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder exists before any lookup. A missing required view throws from
        // findRequiredView, and later fields then stay unset.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.tvTitle = finder.castView(finder.<View>findRequiredView(source, R.id.tv_title, "field 'tvTitle'"),
                R.id.tv_title, "field 'tvTitle'");
        target.tvTime = finder.castView(finder.<View>findRequiredView(source, R.id.tv_time, "field 'tvTime'"),
                R.id.tv_time, "field 'tvTime'");
        target.tvViewNum = finder.castView(finder.<View>findRequiredView(source, R.id.tv_view_num, "field 'tvViewNum'"),
                R.id.tv_view_num, "field 'tvViewNum'");
        target.tvNoComment = finder.castView(finder.<View>findRequiredView(source, R.id.tv_no_comment, "field 'tvNoComment'"),
                R.id.tv_no_comment, "field 'tvNoComment'");
        target.recyContent = finder.castView(finder.<View>findRequiredView(source, R.id.recy_content, "field 'recyContent'"),
                R.id.recy_content, "field 'recyContent'");
        return unbinder;
    }

    /**
     * Overridable so a subclass can return an InnerUnbinder subclass that clears more fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends NewsLineDetailsActivity.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Unbinding works once. After it, target is null and any further call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clearing the fields drops the holder's references to the header views. The order of the
         * assignments does not matter.
         */
        protected void unbind(T target) {
            target.tvTitle = null;
            target.tvTime = null;
            target.tvViewNum = null;
            target.tvNoComment = null;
            target.recyContent = null;
        }
    }
}
