/*
 * Looks up the course description views of a CourseDescFragment in its layout and assigns them to
 * the fragment's fields. It also wires the membership button to the fragment's onViewClicked. bind
 * finds six required views by id and casts each into the matching field. It then finds tv_buy_vip
 * and gives it a debouncing click listener that forwards the clicked view to the fragment. The
 * button view is stored on the unbinder, not on the fragment. unbind therefore has it at hand to
 * remove the listener after nulling the six fields, and unbind can run only once.
 */
package com.pridatec.artworm.fragment.course;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class CourseDescFragment$$ViewBinder<T extends CourseDescFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    CourseDescFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_price_vip, "field 'tvPriceVip'");
    target.tvPriceVip = finder.castView(view, R.id.tv_price_vip, "field 'tvPriceVip'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.ll_tag, "field 'llTag'");
    target.llTag = finder.castView(view, R.id.ll_tag, "field 'llTag'");
    view = finder.findRequiredView(source, R.id.recy_content, "field 'recyContent'");
    target.recyContent = finder.castView(view, R.id.recy_content, "field 'recyContent'");
    // The description names the method rather than a field; findRequiredView uses it in its
    // failure if tv_buy_vip is absent from the layout.
    view = finder.findRequiredView(source, R.id.tv_buy_vip, "method 'onViewClicked'");
    unbinder.tvBuyVipView = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    return unbinder;
  }

  protected CourseDescFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new CourseDescFragment$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CourseDescFragment> implements Unbinder {
    /**
     * Kept here because the fragment has no field for this button, and unbind must reach it to
     * detach the listener.
     */
    View tvBuyVipView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first unbind makes a second call fail here instead of touching
      // the fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvTitle = null;
      target.tvPrice = null;
      target.tvPriceVip = null;
      target.tvNum = null;
      target.llTag = null;
      target.recyContent = null;
      // Removing the listener drops the anonymous listener, which holds the fragment, so the
      // button no longer references the fragment after unbinding.
      tvBuyVipView.setOnClickListener(null);
    }
  }
}
