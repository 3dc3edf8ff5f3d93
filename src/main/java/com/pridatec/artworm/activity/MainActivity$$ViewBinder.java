/*
 * Connects MainActivity's layout to its fields. bind looks up each view by id in source, casts it
 * to the field's type and stores it on the target. It also gives five of those views a debounced
 * click listener that forwards to onViewClicked. The returned InnerUnbinder keeps those five
 * clickable views, so unbind can later detach their listeners and null every bound field, and it
 * can do this only once.
 */
package com.pridatec.artworm.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the quoted description if the id is absent, and castView throws
    // if the view is not a FrameLayout, so a layout mismatch shows up at bind time rather than as
    // a later null field.
    target.flHomeContainer = (FrameLayout) finder.castView(finder.findRequiredView(source, R.id.fl_home_container, "field 'flHomeContainer'"), R.id.fl_home_container, "field 'flHomeContainer'");
    view = finder.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onViewClicked'");
    target.tvHome = (TextView) finder.castView(view, R.id.tv_home, "field 'tvHome'");
    // Kept on the unbinder so unbind can still reach the view to remove its listener, since the
    // target field itself is nulled there.
    unbinder.homeView = view;
    // The debouncing base class drops rapid repeat clicks before calling doClick. All five
    // clickable views share one handler on the target, which dispatches by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_look_book, "field 'tvLookBook' and method 'onViewClicked'");
    target.tvLookBook = (TextView) finder.castView(view, R.id.tv_look_book, "field 'tvLookBook'");
    unbinder.lookBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_top, "field 'tvTop' and method 'onViewClicked'");
    target.tvTop = (TextView) finder.castView(view, R.id.tv_top, "field 'tvTop'");
    unbinder.topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine, "field 'tvMine' and method 'onViewClicked'");
    target.tvMine = (TextView) finder.castView(view, R.id.tv_mine, "field 'tvMine'");
    unbinder.mineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only, with no listener, so the unbinder keeps no view for it.
    target.relMainMore = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rel_main_more, "field 'relMainMore'"), R.id.rel_main_more, "field 'relMainMore'");
    view = finder.findRequiredView(source, R.id.lin_main_more, "field 'linMainMore' and method 'onViewClicked'");
    target.linMainMore = (LinearLayout) finder.castView(view, R.id.lin_main_more, "field 'linMainMore'");
    unbinder.moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Factory hook so a subclass binder can supply its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    private T target;

    View homeView;

    View lookBookView;

    View topView;

    View mineView;

    View moreView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is nulled after the first unbind, so a second call
      // throws instead of touching stale views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is detached before its matching field is cleared, which drops the references
     * from the views back to the activity.
     */
    protected void unbind(T target) {
      target.flHomeContainer = null;
      homeView.setOnClickListener(null);
      target.tvHome = null;
      lookBookView.setOnClickListener(null);
      target.tvLookBook = null;
      topView.setOnClickListener(null);
      target.tvTop = null;
      mineView.setOnClickListener(null);
      target.tvMine = null;
      target.relMainMore = null;
      moreView.setOnClickListener(null);
      target.linMainMore = null;
    }
  }
}
