/*
 * Binds the five views that PaperCulturalWorFragment reads, looking each up by id in the inflated
 * layout, and clears them again later. bind finds each required view through the Finder, casts it
 * to the field's type and assigns it to the target fragment. It then returns an InnerUnbinder that
 * holds the fragment, and that unbinder nulls the same fields when released.
 */
package com.pridatec.artworm.fragment.paper;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class PaperCulturalWorFragment$$ViewBinder<T extends PaperCulturalWorFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from the layout; the quoted field name is the
    // text used in that error.
    view = finder.findRequiredView(source, R.id.tv_cultural_subject, "field 'tvCulturalSubject'");
    target.tvCulturalSubject = finder.castView(view, R.id.tv_cultural_subject, "field 'tvCulturalSubject'");
    view = finder.findRequiredView(source, R.id.recy_cultural_option, "field 'recyCulturalOption'");
    target.recyCulturalOption = finder.castView(view, R.id.recy_cultural_option, "field 'recyCulturalOption'");
    view = finder.findRequiredView(source, R.id.tv_cultural_answer, "field 'tvCulturalAnswer'");
    target.tvCulturalAnswer = finder.castView(view, R.id.tv_cultural_answer, "field 'tvCulturalAnswer'");
    view = finder.findRequiredView(source, R.id.tv_cultural_analysis, "field 'tvCulturalAnalysis'");
    target.tvCulturalAnalysis = finder.castView(view, R.id.tv_cultural_analysis, "field 'tvCulturalAnalysis'");
    view = finder.findRequiredView(source, R.id.cl_paper_analysis, "field 'clPaperAnalysis'");
    target.clPaperAnalysis = finder.castView(view, R.id.cl_paper_analysis, "field 'clPaperAnalysis'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the fragment only until the first unbind, so each binding can be released just once.
   */
  protected static class InnerUnbinder<T extends PaperCulturalWorFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is cleared after the first call, so a second unbind fails here rather than nulling
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields bind assigned, so the fragment holds no views after release;
     * subclasses can override this step.
     */
    protected void unbind(T target) {
      target.tvCulturalSubject = null;
      target.recyCulturalOption = null;
      target.tvCulturalAnswer = null;
      target.tvCulturalAnalysis = null;
      target.clPaperAnalysis = null;
    }
  }
}
