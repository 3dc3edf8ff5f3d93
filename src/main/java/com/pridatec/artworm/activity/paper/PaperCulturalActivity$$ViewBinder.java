/*
 * Binds the chapter expandable list view of PaperCulturalActivity from a source view by its id,
 * and returns an unbinder that later clears that field. bind creates the unbinder first and then
 * assigns the field. The unbinder's unbind works once: it nulls the field and drops its target, so
 * a second call throws.
 */
package com.pridatec.artworm.activity.paper;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.artworm.views.CommonExpandableListView;

public class PaperCulturalActivity$$ViewBinder<T extends PaperCulturalActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        PaperCulturalActivity$$ViewBinder.InnerUnbinder<T> unbinder = this.createUnbinder(target);
        // Butter Knife's findRequiredView throws if no view with this id exists, and castView
        // throws if the view is not a CommonExpandableListView; the quoted field name only appears
        // in those error messages.
        target.eplPaperChapterView = (CommonExpandableListView) finder.castView((View)finder.findRequiredView(source, R.id.epl_paper_chapter_view, "field 'eplPaperChapterView'"), R.id.epl_paper_chapter_view, "field 'eplPaperChapterView'");
        return unbinder;
    }

    protected PaperCulturalActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new PaperCulturalActivity$$ViewBinder.InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends PaperCulturalActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                // The target is cleared only after its field is nulled, so the null check above
                // turns a repeated unbind into an IllegalStateException rather than a silent
                // no-op.
                target = null;
            }
        }

        protected void unbind(T target) {
            target.eplPaperChapterView = null;
        }
    }
}
