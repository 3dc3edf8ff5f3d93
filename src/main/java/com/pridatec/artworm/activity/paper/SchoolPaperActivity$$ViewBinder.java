/*
 * Binds each view of the school paper screen to its field on the activity by resource id. It
 * attaches debounced click handlers for the back and VIP views, and both handlers call
 * onViewClicked. It returns an unbinder that keeps those two clickable views so their listeners
 * can be removed later. A single unbind clears every bound field, and calling it a second time
 * throws.
 */
package com.pridatec.artworm.activity.paper;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.mclibrary.views.RoundImageView;

public class SchoolPaperActivity$$ViewBinder<T extends SchoolPaperActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored on it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.ivShoolBg = finder.castView(finder.findRequiredView(source, R.id.iv_shool_bg, "field 'ivShoolBg'"), R.id.iv_shool_bg, "field 'ivShoolBg'");
    View view;
    // findRequiredView throws if the id is not in the source, and the description text names the
    // field and the method in that error.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The view is kept on the unbinder so its listener can still be removed after the target field
    // has been nulled.
    unbinder.ivBackView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSchoolSign = finder.castView(finder.findRequiredView(source, R.id.iv_school_sign, "field 'ivSchoolSign'"), R.id.iv_school_sign, "field 'ivSchoolSign'");
    target.tvShoolName = finder.castView(finder.findRequiredView(source, R.id.tv_shool_name, "field 'tvShoolName'"), R.id.tv_shool_name, "field 'tvShoolName'");
    target.recyPaper = finder.castView(finder.findRequiredView(source, R.id.recy_paper, "field 'recyPaper'"), R.id.recy_paper, "field 'recyPaper'");
    target.swipRefresh = finder.castView(finder.findRequiredView(source, R.id.swip_refresh, "field 'swipRefresh'"), R.id.swip_refresh, "field 'swipRefresh'");
    view = finder.findRequiredView(source, R.id.tv_vip_open, "field 'tvVipOpen' and method 'onViewClicked'");
    target.tvVipOpen = finder.castView(view, R.id.tv_vip_open, "field 'tvVipOpen'");
    unbinder.tvVipOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind, plus the two views that carry click listeners.
   */
  protected static class InnerUnbinder<T extends SchoolPaperActivity> implements Unbinder {
    private T target;

    View ivBackView;

    View tvVipOpenView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so this guard makes any repeat call fail
      // instead of touching fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.ivShoolBg = null;
      // The listener is removed through the stored view because target.ivBack has not been nulled
      // yet at this point but will be on the next line.
      ivBackView.setOnClickListener(null);
      target.ivBack = null;
      target.ivSchoolSign = null;
      target.tvShoolName = null;
      target.recyPaper = null;
      target.swipRefresh = null;
      tvVipOpenView.setOnClickListener(null);
      target.tvVipOpen = null;
    }
  }
}
