/*
 * Binds SearchActivity's four view fields to its layout and wires the cancel text view to
 * onViewClicked. bind finds each required view by id and casts it into the target's field. It also
 * attaches a DebouncingOnClickListener to the cancel view. The InnerUnbinder it returns keeps that
 * view so unbind can remove the listener before nulling the fields, and a second unbind throws
 * because the target is already cleared.
 */
package com.pridatec.artworm.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder unbinder = createUnbinder(target);
        target.etKeyword = finder.castView(finder.findRequiredView(source, R.id.et_keyword, "field 'etKeyword'"), R.id.et_keyword, "field 'etKeyword'");
        View view;
        // The cancel view is held in a local and in unbinder.view because it is needed for the
        // field cast, the listener and later for removing that listener.
        view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
        unbinder.view = view;
        // The debouncing listener filters rapid repeat clicks before calling doClick, which
        // forwards to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tbSearch = finder.castView(finder.findRequiredView(source, R.id.tb_search, "field 'tbSearch'"), R.id.tb_search, "field 'tbSearch'");
        target.vpSearch = finder.castView(finder.findRequiredView(source, R.id.vp_search, "field 'vpSearch'"), R.id.vp_search, "field 'vpSearch'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
        private T target;
        View view;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.etKeyword = null;
            view.setOnClickListener(null);
            target.tvCancel = null;
            target.tbSearch = null;
            target.vpSearch = null;
        }
    }
}
