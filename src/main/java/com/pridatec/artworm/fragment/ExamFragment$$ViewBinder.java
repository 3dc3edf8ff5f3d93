/*
 * Binds ExamFragment's tab strip and pager fields to views looked up by id. Neither view gets a
 * click listener, so unbinding only nulls both fields. If a required view is missing from the
 * layout, bind fails with an error naming the field, and calling unbind a second time throws
 * IllegalStateException.
 */
package com.pridatec.artworm.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class ExamFragment$$ViewBinder<T extends ExamFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tabExamTitle = finder.castView(finder.findRequiredView(source, R.id.tab_exam_title, "field 'tabExamTitle'"), R.id.tab_exam_title, "field 'tabExamTitle'");
    target.pagerExamContent = finder.castView(finder.findRequiredView(source, R.id.pager_exam_content, "field 'pagerExamContent'"), R.id.pager_exam_content, "field 'pagerExamContent'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ExamFragment> implements Unbinder {
    private T target;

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
      target.tabExamTitle = null;
      target.pagerExamContent = null;
    }
  }
}
