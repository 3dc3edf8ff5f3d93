/*
 * Binds NewsLineFragment's search icon, headline tab bar, all-majors icon and pager from a source
 * view. Both icons route clicks to the same onViewClicked(View), which tells them apart by the
 * clicked view's id. The returned unbinder keeps the two clickable views so it can detach their
 * listeners, then nulls all four target fields; it can be used only once.
 */
package com.pridatec.artworm.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class NewsLineFragment$$ViewBinder<T extends NewsLineFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description names both the field and the method, so a missing iv_search fails with a
    // message covering both.
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    unbinder.ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, passed through so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    // Fields with no click method are cast and assigned in one step, without keeping the view in
    // the unbinder.
    target.tbHeadLine = finder.castView(finder.findRequiredView(source, R.id.tb_headline, "field 'tbHeadLine'"), R.id.tb_headline, "field 'tbHeadLine'");
    view = finder.findRequiredView(source, R.id.iv_all, "field 'ivAll' and method 'onViewClicked'");
    target.ivAll = finder.castView(view, R.id.iv_all, "field 'ivAll'");
    unbinder.ivAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpHeadLine = finder.castView(finder.findRequiredView(source, R.id.vp_headline, "field 'vpHeadLine'"), R.id.vp_headline, "field 'vpHeadLine'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends NewsLineFragment> implements Unbinder {
    private T target;

    View ivSearchView;

    View ivAllView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind sets target to null, marking the bindings as cleared, so a repeat call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are cleared through the saved views, which stay reachable independently of the
      // target fields nulled alongside them.
      ivSearchView.setOnClickListener(null);
      target.ivSearch = null;
      target.tbHeadLine = null;
      ivAllView.setOnClickListener(null);
      target.ivAll = null;
      target.vpHeadLine = null;
    }
  }
}
