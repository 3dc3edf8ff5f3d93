/*
 * Wires PaperListActivity's class list, refresh layout, school list and VIP button for
 * ButterKnife. bind finds and casts each required view by id. For the VIP button it also installs
 * a click listener that calls target.onViewClicked. The returned InnerUnbinder keeps that button
 * view so that unbind can remove the listener before nulling all four fields. unbind works only
 * once.
 */
package com.pridatec.artworm.activity.paper;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.pridatec.artworm.R;

public class PaperListActivity$$ViewBinder<T extends com.pridatec.artworm.activity.paper.PaperListActivity> implements butterknife.internal.ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recy_class, "field 'recyClass'");
    target.recyClass = finder.castView(view, R.id.recy_class, "field 'recyClass'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.recy_school, "field 'recySchool'");
    target.recySchool = finder.castView(view, R.id.recy_school, "field 'recySchool'");
    view = finder.findRequiredView(source, R.id.tv_vip_open, "field 'tvVipOpen' and method 'onViewClicked'");
    target.tvVipOpen = finder.castView(view, R.id.tv_vip_open, "field 'tvVipOpen'");
    // Saved right after the VIP lookup because the local view variable is reused. unbind later
    // clears the click listener through this reference.
    viewBinding.view = view;
    // The debouncing listener drops a second click that arrives right after the first, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.artworm.activity.paper.PaperListActivity> implements Unbinder {
    private T target;

    View view;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second call finds target already null and throws instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyClass = null;
      target.swipeRefresh = null;
      target.recySchool = null;
      view.setOnClickListener(null);
      target.tvVipOpen = null;
    }
  }
}
