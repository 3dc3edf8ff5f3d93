/*
 * Binds the trade-message screen's back icon, title and message list into the activity's fields.
 * It also attaches a click listener to the back icon that calls the activity's onViewClicked. The
 * unbinder keeps that icon view so unbind can detach the listener as well as null the three
 * fields.
 */
package com.pridatec.artworm.activity.mine.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class TransMessageActivity$$ViewBinder<T extends TransMessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft' and method 'onViewClicked'");
    target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'");
    // The unbinder keeps this view so it can detach the listener set below when unbinding.
    unbinder.view = view;
    // ButterKnife's debouncing listener ignores a click that comes too soon after another, so a
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.recyMessage = finder.castView(finder.findRequiredView(source, R.id.recy_message, "field 'recyMessage'"), R.id.recy_message, "field 'recyMessage'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TransMessageActivity> implements Unbinder {
    private T target;

    View view;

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
      // The listener is cleared before the fields, so the icon no longer holds a callback into the
      // activity.
      view.setOnClickListener(null);
      target.ivTitleLeft = null;
      target.tvTitle = null;
      target.recyMessage = null;
    }
  }
}
