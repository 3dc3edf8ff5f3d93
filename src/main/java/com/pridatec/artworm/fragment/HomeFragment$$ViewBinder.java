/*
 * Binds fourteen view fields of a HomeFragment to views in the inflated layout by resource id, and
 * returns an Unbinder that clears them again. bind looks up each view with findRequiredView and
 * converts it to the field's declared type with castView. The quoted field name passed with each
 * call is used only in Butter Knife's error text when a view is missing or has the wrong type.
 * createUnbinder supplies the InnerUnbinder, which keeps the target until unbind runs once.
 */
package com.pridatec.artworm.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.gongwen.marqueen.MarqueeView;
import com.pridatec.artworm.R;
import com.pridatec.artworm.views.BannerViewPager;
import com.pridatec.mclibrary.views.NestHorizontalSwipe;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup but returned only after every field is set; a
    // missing view throws out of bind before the return.
    InnerUnbinder unbinder = createUnbinder(target);
    // The id and field description are passed twice because the lookup and the cast each report
    // their own failure.
    target.ivLogo = finder.castView(finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'"), R.id.iv_logo, "field 'ivLogo'");
    target.ivHomeSearch = finder.castView(finder.findRequiredView(source, R.id.iv_home_search, "field 'ivHomeSearch'"), R.id.iv_home_search, "field 'ivHomeSearch'");
    target.ivHomeMessage = finder.castView(finder.findRequiredView(source, R.id.iv_home_message, "field 'ivHomeMessage'"), R.id.iv_home_message, "field 'ivHomeMessage'");
    target.ivHomeMessageDot = finder.castView(finder.findRequiredView(source, R.id.iv_home_message_dot, "field 'ivHomeMessageDot'"), R.id.iv_home_message_dot, "field 'ivHomeMessageDot'");
    target.swipeRefresh = finder.castView(finder.findRequiredView(source, R.id.swip_refresh, "field 'swipeRefresh'"), R.id.swip_refresh, "field 'swipeRefresh'");
    target.vpBanner = finder.castView(finder.findRequiredView(source, R.id.vp_banner, "field 'vpBanner'"), R.id.vp_banner, "field 'vpBanner'");
    target.llDot = finder.castView(finder.findRequiredView(source, R.id.ll_dot, "field 'llDot'"), R.id.ll_dot, "field 'llDot'");
    target.marqueeView = finder.castView(finder.findRequiredView(source, R.id.marqueeView, "field 'marqueeView'"), R.id.marqueeView, "field 'marqueeView'");
    target.recycler_home_model = finder.castView(finder.findRequiredView(source, R.id.recycler_home_model, "field 'recycler_home_model'"), R.id.recycler_home_model, "field 'recycler_home_model'");
    target.ibt_home_sign_in = finder.castView(finder.findRequiredView(source, R.id.ibt_home_sign_in, "field 'ibt_home_sign_in'"), R.id.ibt_home_sign_in, "field 'ibt_home_sign_in'");
    target.tvHomeHotNewsMore = finder.castView(finder.findRequiredView(source, R.id.tv_home_hot_news_more, "field 'tvHomeHotNewsMore'"), R.id.tv_home_hot_news_more, "field 'tvHomeHotNewsMore'");
    target.tvHomeHotCourseMore = finder.castView(finder.findRequiredView(source, R.id.tv_home_hot_course_more, "field 'tvHomeHotCourseMore'"), R.id.tv_home_hot_course_more, "field 'tvHomeHotCourseMore'");
    target.recyclerHomeHotCourse = finder.castView(finder.findRequiredView(source, R.id.recycler_home_hot_course, "field 'recyclerHomeHotCourse'"), R.id.recycler_home_hot_course, "field 'recyclerHomeHotCourse'");
    target.recyclerHomeHotNews = finder.castView(finder.findRequiredView(source, R.id.recycler_home_hot_news, "field 'recyclerHomeHotNews'"), R.id.recycler_home_hot_news, "field 'recyclerHomeHotNews'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to return a subclass of InnerUnbinder that also clears its
   * own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first call makes a second unbind fail here, rather than touching
      // a fragment that was already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind assigned, so the fragment stops referencing the destroyed
     * view hierarchy; it is protected so a subclass can extend it.
     */
    protected void unbind(T target) {
      target.ivLogo = null;
      target.ivHomeSearch = null;
      target.ivHomeMessage = null;
      target.ivHomeMessageDot = null;
      target.swipeRefresh = null;
      target.vpBanner = null;
      target.llDot = null;
      target.marqueeView = null;
      target.recycler_home_model = null;
      target.ibt_home_sign_in = null;
      target.tvHomeHotNewsMore = null;
      target.tvHomeHotCourseMore = null;
      target.recyclerHomeHotCourse = null;
      target.recyclerHomeHotNews = null;
    }
  }
}
