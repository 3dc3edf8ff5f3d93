/*
 * Binds the five view fields of the homework-requirement fragment from a layout source and returns
 * an unbinder that clears them again. bind looks up each id, casts the view to the field's type
 * and assigns it. The InnerUnbinder holds the target until unbind is called once; a second call
 * throws IllegalStateException. createUnbinder is protected, so a subclass can supply its own
 * unbinder.
 */
package com.pridatec.artworm.fragment.onlineSchool;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class OnlineHomeworkRequireFragment$$ViewBinder<T extends OnlineHomeworkRequireFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any field is assigned and keeps the same target, so
        // unbind later clears exactly the fields set here.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // Each view is found in source by resource id and cast to the field's declared type; the
        // quoted field name is passed so that a failed lookup or cast can name the field.
        target.tv_online_homework_require = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_online_homework_require, "field 'tv_online_homework_require'"),
                R.id.tv_online_homework_require, "field 'tv_online_homework_require'");
        target.web_online_homework_require = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.web_online_homework_require, "field 'web_online_homework_require'"),
                R.id.web_online_homework_require, "field 'web_online_homework_require'");
        target.lin_online_homework_operate = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin_online_homework_operate, "field 'lin_online_homework_operate'"),
                R.id.lin_online_homework_operate, "field 'lin_online_homework_operate'");
        target.tv_online_require_to_commit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_online_require_to_commit, "field 'tv_online_require_to_commit'"),
                R.id.tv_online_require_to_commit, "field 'tv_online_require_to_commit'");
        target.tv_online_require_to_result = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_online_require_to_result, "field 'tv_online_require_to_result'"),
                R.id.tv_online_require_to_result, "field 'tv_online_require_to_result'");

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the bound target between bind and unbind; a null target marks the bindings as already
     * cleared.
     */
    protected static class InnerUnbinder<T extends OnlineHomeworkRequireFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A repeated unbind finds target null and throws rather than clearing twice.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                unbind(this.target);
                // Dropping the reference after clearing makes this unbinder single-use and stops
                // it keeping the fragment alive.
                this.target = null;
            }
        }

        /**
         * Sets each of the five fields that bind assigned back to null, so the fragment no longer
         * references the views; subclasses can override it to clear more.
         */
        protected void unbind(T target) {
            target.tv_online_homework_require = null;
            target.web_online_homework_require = null;
            target.lin_online_homework_operate = null;
            target.tv_online_require_to_commit = null;
            target.tv_online_require_to_result = null;
        }
    }
}
