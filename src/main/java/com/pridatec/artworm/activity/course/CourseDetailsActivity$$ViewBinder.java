/*
 * Looks up the nine views that the course details screen needs by resource id, casts each one to
 * the type of its field and stores it on the activity, then returns an unbinder that later clears
 * those same fields. bind must run once the layout is in place, because every lookup is a required
 * one. An unbinder can clear the fields only once.
 */
package com.pridatec.artworm.activity.course;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.artworm.views.StateButton;
import com.pridatec.mcbnvideolibrary.CustomVideoPlayer;

public class CourseDetailsActivity$$ViewBinder<T extends CourseDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is protected, so a subclass can return its own unbinder type.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error raised when the view is missing;
    // castView then converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.vp_course, "field 'vpCourse'");
    target.vpCourse = finder.castView(view, R.id.vp_course, "field 'vpCourse'");
    view = finder.findRequiredView(source, R.id.cb_collection, "field 'cbCollection'");
    target.cbCollection = finder.castView(view, R.id.cb_collection, "field 'cbCollection'");
    view = finder.findRequiredView(source, R.id.cb_praise, "field 'cbPraise'");
    target.cbPraise = finder.castView(view, R.id.cb_praise, "field 'cbPraise'");
    view = finder.findRequiredView(source, R.id.tb_course, "field 'tbCourse'");
    target.tbCourse = finder.castView(view, R.id.tb_course, "field 'tbCourse'");
    view = finder.findRequiredView(source, R.id.customvideoplayer, "field 'videoplayer'");
    target.videoplayer = finder.castView(view, R.id.customvideoplayer, "field 'videoplayer'");
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'btnBuy'");
    target.btnBuy = finder.castView(view, R.id.btn_buy, "field 'btnBuy'");
    view = finder.findRequiredView(source, R.id.btn_buy_vip, "field 'btnBuyVip'");
    target.btnBuyVip = finder.castView(view, R.id.btn_buy_vip, "field 'btnBuyVip'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CourseDetailsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each unbinder clears the fields
      // exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null the same nine fields that bind sets, so the two lists have to change together when
     * a view is added or removed.
     */
    protected void unbind(T target) {
      target.tvComment = null;
      target.vpCourse = null;
      target.cbCollection = null;
      target.cbPraise = null;
      target.tbCourse = null;
      target.videoplayer = null;
      target.btnBuy = null;
      target.btnBuyVip = null;
      target.tvShare = null;
    }
  }
}
