/*
 * Wires the result text and the two action buttons of PaperResultActivity for ButterKnife. bind
 * finds each required view by id, casts it and stores it on the target. The returned InnerUnbinder
 * nulls those three fields on unbind.
 */
package com.pridatec.artworm.activity.paper;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.pridatec.artworm.R;

public class PaperResultActivity$$ViewBinder<T extends com.pridatec.artworm.activity.paper.PaperResultActivity> implements butterknife.internal.ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // If the layout lacks this id, findRequiredView throws, and the message names the field.
    view = finder.findRequiredView(source, R.id.tv_paper_result, "field 'tvPaperResult'");
    target.tvPaperResult = finder.castView(view, R.id.tv_paper_result, "field 'tvPaperResult'");
    view = finder.findRequiredView(source, R.id.tv_paper_again, "field 'tvPaperAgain'");
    target.tvPaperAgain = finder.castView(view, R.id.tv_paper_again, "field 'tvPaperAgain'");
    view = finder.findRequiredView(source, R.id.tv_paper_look_error, "field 'tvPaperLookError'");
    target.tvPaperLookError = finder.castView(view, R.id.tv_paper_look_error, "field 'tvPaperLookError'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.artworm.activity.paper.PaperResultActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is cleared after the first unbind, so a second call throws instead of running
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvPaperResult = null;
      target.tvPaperAgain = null;
      target.tvPaperLookError = null;
    }
  }
}
