/*
 * Wires the five views of PaperDetailsActivity for ButterKnife. bind looks up each id in the
 * source, casts the view to the field's type and stores it on the target. It then returns an
 * InnerUnbinder that holds that target. Calling unbind on it nulls the same five fields; it works
 * once, and a second call throws.
 */
package com.pridatec.artworm.activity.paper;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pridatec.artworm.R;

public class PaperDetailsActivity$$ViewBinder<T extends com.pridatec.artworm.activity.paper.PaperDetailsActivity> implements butterknife.internal.ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the field when the layout lacks the id, so each
    // of these views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.vp_paper, "field 'vpPaper'");
    target.vpPaper = finder.castView(view, R.id.vp_paper, "field 'vpPaper'");
    view = finder.findRequiredView(source, R.id.tv_paper_last, "field 'tvPaperLast'");
    target.tvPaperLast = finder.castView(view, R.id.tv_paper_last, "field 'tvPaperLast'");
    view = finder.findRequiredView(source, R.id.tv_num_index, "field 'tvNumIndex'");
    target.tvNumIndex = finder.castView(view, R.id.tv_num_index, "field 'tvNumIndex'");
    view = finder.findRequiredView(source, R.id.tv_num_total, "field 'tvNumTotal'");
    target.tvNumTotal = finder.castView(view, R.id.tv_num_total, "field 'tvNumTotal'");
    view = finder.findRequiredView(source, R.id.tv_paper_next, "field 'tvPaperNext'");
    target.tvPaperNext = finder.castView(view, R.id.tv_paper_next, "field 'tvPaperNext'");
    return viewBinding;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.artworm.activity.paper.PaperDetailsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, and that is how a repeat call is detected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.vpPaper = null;
      target.tvPaperLast = null;
      target.tvNumIndex = null;
      target.tvNumTotal = null;
      target.tvPaperNext = null;
    }
  }
}
