/*
 * Binds the plaza fragment's refresh layout and list from a layout source and returns an unbinder
 * that clears both fields once. A second unbind throws IllegalStateException.
 */
package com.pridatec.artworm.fragment.onlineSchool;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class OnlinePlazaFragment$$ViewBinder<T extends OnlinePlazaFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Each view is looked up by id and cast to its field type; the quoted name identifies the
        // field if the lookup or cast fails.
        target.refreshOnlinePlaza = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_online_plaza, "field 'refreshOnlinePlaza'"),
                R.id.refresh_online_plaza, "field 'refreshOnlinePlaza'");
        target.recyclerOnlinePlaza = (RecyclerView) finder.castView((View) finder.findRequiredView(source,
                R.id.recycler_online_plaza, "field 'recyclerOnlinePlaza'"),
                R.id.recycler_online_plaza, "field 'recyclerOnlinePlaza'");

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends OnlinePlazaFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means the bindings were already cleared, so a repeated call throws.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Clears both fields that bind assigned, so the fragment stops referencing the views.
         */
        protected void unbind(T target) {
            target.refreshOnlinePlaza = null;
            target.recyclerOnlinePlaza = null;
        }
    }
}
