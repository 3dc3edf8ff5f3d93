/*
 * Binds PaperFragment's four views from the layout source and wires a click on the VIP-open text
 * to onViewClicked. The returned InnerUnbinder keeps the clicked view so that unbind can detach
 * its listener and then null all four fields. unbind works once; a second call throws
 * IllegalStateException because the target has already been cleared.
 */
package com.pridatec.artworm.fragment.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class PaperFragment$$ViewBinder<T extends com.pridatec.artworm.fragment.home.PaperFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    PaperFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recy_class, "field 'recyClass'");
    target.recyClass = finder.castView(view, R.id.recy_class, "field 'recyClass'");
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.recy_school, "field 'recySchool'");
    target.recySchool = finder.castView(view, R.id.recy_school, "field 'recySchool'");
    // The same view is both the tvVipOpen field and the click source, so the error description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.tv_vip_open, "field 'tvVipOpen' and method 'onViewClicked'");
    target.tvVipOpen = finder.castView(view, R.id.tv_vip_open, "field 'tvVipOpen'");
    // The unbinder keeps this view in its own field so it can remove the listener even after the
    // target's fields are nulled.
    unbinder.view2131298278 = view;
    // ButterKnife's debouncing listener ignores a click that comes before the previous one has
    // been released, so a quick double tap opens the member screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.artworm.fragment.home.PaperFragment> implements Unbinder {
    private T target;

    View view2131298278;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Fields are nulled in binding order, and the click listener is removed before tvVipOpen is
     * cleared.
     */
    protected void unbind(T target) {
      target.recyClass = null;
      target.swipeRefresh = null;
      target.recySchool = null;
      // Clearing the listener removes the view's path back to the fragment through the captured
      // target.
      view2131298278.setOnClickListener(null);
      target.tvVipOpen = null;
    }
  }
}
