/*
 * Butter Knife binding for the homework details screen: bind finds the tab strip, the pager and
 * the empty-state text by id in the source and stores them in the activity's fields. The returned
 * unbinder clears the same three fields. findRequiredView throws if any of the ids is absent from
 * the layout.
 */
package com.pridatec.artworm.activity.onlineSchool;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class OnlineHomeworkDetailsActivity$$ViewBinder<T extends OnlineHomeworkDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tbOrder = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tb_order, "field 'tbOrder'"), R.id.tb_order, "field 'tbOrder'");
    target.vpOrder = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_order, "field 'vpOrder'"), R.id.vp_order, "field 'vpOrder'");
    target.tv_homework_details_empty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_homework_details_empty, "field 'tv_homework_details_empty'"), R.id.tv_homework_details_empty, "field 'tv_homework_details_empty'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OnlineHomeworkDetailsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because the first call drops the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each field set in bind is nulled here, so the activity holds no views after unbinding. A
     * newly bound view needs a line in both places.
     */
    protected void unbind(T target) {
      target.tbOrder = null;
      target.vpOrder = null;
      target.tv_homework_details_empty = null;
    }
  }
}
