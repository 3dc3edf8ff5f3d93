/*
 * Binds the views of BookFragment's layout to its fields and wires up click handling. bind looks
 * up each required view by id in source and casts it into the target field. For the search and all
 * icons it also attaches a debounced listener that forwards to onViewClicked. The returned
 * unbinder keeps those two clickable views, so unbind can detach their listeners before nulling
 * every bound field.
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

public class BookFragment$$ViewBinder<T extends BookFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string is used in the error raised when the id is not found in the layout.
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    unbinder.ivSearchView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so
    // rapid taps do not open the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tbBook = finder.castView(finder.findRequiredView(source, R.id.tb_book, "field 'tbBook'"), R.id.tb_book, "field 'tbBook'");
    view = finder.findRequiredView(source, R.id.iv_all, "field 'ivAll' and method 'onViewClicked'");
    target.ivAll = finder.castView(view, R.id.iv_all, "field 'ivAll'");
    unbinder.ivAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpBook = finder.castView(finder.findRequiredView(source, R.id.vp_book, "field 'vpBook'"), R.id.vp_book, "field 'vpBook'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends BookFragment> implements Unbinder {
    private T target;

    View ivSearchView;

    View ivAllView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a second call throws instead of touching a
      // released fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Listeners are removed so the views no longer reference the fragment after unbinding.
      ivSearchView.setOnClickListener(null);
      target.ivSearch = null;
      target.tbBook = null;
      ivAllView.setOnClickListener(null);
      target.ivAll = null;
      target.vpBook = null;
    }
  }
}
