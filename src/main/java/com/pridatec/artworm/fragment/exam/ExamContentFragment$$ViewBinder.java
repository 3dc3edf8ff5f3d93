/*
 * Binds the exam grid RecyclerView and its SwipeRefreshLayout from an ExamContentFragment layout
 * and returns an unbinder that clears both fields. Each id is found through the Finder and then
 * cast to the field's type. The unbinder keeps its target until the first unbind() call.
 */
package com.pridatec.artworm.fragment.exam;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class ExamContentFragment$$ViewBinder<T extends ExamContentFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // A missing id makes findRequiredView fail, with the quoted field name in the message.
        view = finder.findRequiredView(source, R.id.rlv_exam_content, "field 'rlvExamContent'");
        target.rlvExamContent = finder.castView(view, R.id.rlv_exam_content, "field 'rlvExamContent'");
        view = finder.findRequiredView(source, R.id.srl_exam_refresh, "field 'srlExamRefresh'");
        target.srlExamRefresh = finder.castView(view, R.id.srl_exam_refresh, "field 'srlExamRefresh'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ExamContentFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so calling unbind() twice throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Overridable hook that clears only the two fields this binder assigned.
         */
        protected void unbind(T target) {
            target.rlvExamContent = null;
            target.srlExamRefresh = null;
        }
    }
}
