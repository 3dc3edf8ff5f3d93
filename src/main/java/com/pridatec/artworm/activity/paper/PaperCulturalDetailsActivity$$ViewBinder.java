/*
 * Binds seven views of PaperCulturalDetailsActivity by id: the paper-name container and label, the
 * question pager, the previous and next buttons, and the index and total counters. It returns an
 * unbinder that nulls the same seven fields. bind creates the unbinder before assigning any field.
 * The unbinder clears its target after the first unbind, so a second call throws
 * IllegalStateException.
 */
package com.pridatec.artworm.activity.paper;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class PaperCulturalDetailsActivity$$ViewBinder<T extends PaperCulturalDetailsActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder,final T target, Object source) {
       // The unbinder only holds the target, so creating it before the lookups changes nothing; if
       // a lookup throws, it is never returned.
       InnerUnbinder<T> unbinder = createUnbinder(target);
        // Each lookup is required: Butter Knife throws if the id is absent from the layout or the
        // view has another type, naming the field in the message.
        target.llPaperNameFather= (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.ll_paper_name_father, "field 'llPaperNameFather'"), R.id.ll_paper_name_father, "field 'llPaperNameFather'");
        target.tvPaperName =  (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_paper_name, "field 'tvPaperName'"), R.id.tv_paper_name, "field 'tvPaperName'");
        target.vpPaper= (ViewPager) finder.castView((View)finder.findRequiredView(source, R.id.vp_paper, "field 'vpPaper'"), R.id.vp_paper, "field 'vpPaper'");
        target.tvPaperLast =  (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_paper_last, "field 'tvPaperLast'"), R.id.tv_paper_last, "field 'tvPaperLast'");
        target.tvNumIndex= (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_num_index, "field 'tvNumIndex'"), R.id.tv_num_index, "field 'tvNumIndex'");
        target.tvNumTotal= (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_num_total, "field 'tvNumTotal'"), R.id.tv_num_total, "field 'tvNumTotal'");
        target.tvPaperNext =  (TextView) finder.castView((View)finder.findRequiredView(source, R.id.tv_paper_next, "field 'tvPaperNext'"), R.id.tv_paper_next, "field 'tvPaperNext'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends PaperCulturalDetailsActivity> implements Unbinder {
        private T target;
        protected InnerUnbinder(T target) {
            this.target=target;
        }
        @Override
        public final void unbind() {
            if(this.target==null){
                throw new IllegalStateException("Bindings already cleared.");
            }else{
                this.unbind(this.target);
                // Dropping the target after clearing its fields is what makes the null check above
                // reject a second unbind.
                target=null;
            }
        }

        /**
         * Must null exactly the fields that bind assigns; a view added to bind but not here would
         * stay referenced after unbinding.
         */
        protected void unbind(T target) {
            target.llPaperNameFather=null;
            target.tvPaperName=null;
            target.vpPaper=null;
            target.tvPaperLast=null;
            target.tvNumIndex=null;
            target.tvNumTotal=null;
            target.tvPaperNext=null;
        }
    }
}
