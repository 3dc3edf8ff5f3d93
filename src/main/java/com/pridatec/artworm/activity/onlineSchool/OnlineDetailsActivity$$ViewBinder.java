/*
 * Wires the views of OnlineDetailsActivity's layout into its fields, and later undoes that wiring.
 * bind walks a fixed list of resource ids. For each one it asks the Finder for the view in the
 * given source, casts it to the field's type and stores it on the target. It then returns an
 * InnerUnbinder that holds the target. Calling unbind on that object nulls the same fields once,
 * and a second call throws, so the field lists in bind and InnerUnbinder.unbind must stay in step.
 */
package com.pridatec.artworm.activity.onlineSchool;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

/**
 * Generic over the target type, so a binder for a subclass of the activity can reuse this one.
 * Each assignment below writes the target's non-private fields directly, so those fields cannot be
 * made private.
 */
public class OnlineDetailsActivity$$ViewBinder<T extends com.pridatec.artworm.activity.onlineSchool.OnlineDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first but returned only after every lookup succeeds. A required
    // lookup that fails throws, so a failed bind hands back no unbinder.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // Each pair looks up one required view and casts it to the field's declared type. The quoted
    // text names the field in the error when the view is absent or of another type. Example: if
    // the layout lacks public_bar_rel, binding stops here and no later field is set.
    view = finder.findRequiredView(source, R.id.public_bar_rel, "field 'publicBarRel'");
    target.publicBarRel = finder.castView(view, R.id.public_bar_rel, "field 'publicBarRel'");
    view = finder.findRequiredView(source, R.id.iv_online_course_cover, "field 'ivOnlineCourseCover'");
    target.ivOnlineCourseCover = finder.castView(view, R.id.iv_online_course_cover, "field 'ivOnlineCourseCover'");
    view = finder.findRequiredView(source, R.id.player_online_details_course, "field 'mSuperPlayerView'");
    target.mSuperPlayerView = finder.castView(view, R.id.player_online_details_course, "field 'mSuperPlayerView'");
    view = finder.findRequiredView(source, R.id.tv_online_details_strategy, "field 'tv_online_details_strategy'");
    target.tv_online_details_strategy = finder.castView(view, R.id.tv_online_details_strategy, "field 'tv_online_details_strategy'");
    view = finder.findRequiredView(source, R.id.iv_online_mine_photo, "field 'iv_online_mine_photo'");
    target.iv_online_mine_photo = finder.castView(view, R.id.iv_online_mine_photo, "field 'iv_online_mine_photo'");
    view = finder.findRequiredView(source, R.id.iv_online_vip_level, "field 'iv_online_vip_level'");
    target.iv_online_vip_level = finder.castView(view, R.id.iv_online_vip_level, "field 'iv_online_vip_level'");
    view = finder.findRequiredView(source, R.id.tv_online_grade_name, "field 'tv_online_grade_name'");
    target.tv_online_grade_name = finder.castView(view, R.id.tv_online_grade_name, "field 'tv_online_grade_name'");
    view = finder.findRequiredView(source, R.id.tv_online_grade_number, "field 'tv_online_grade_number'");
    target.tv_online_grade_number = finder.castView(view, R.id.tv_online_grade_number, "field 'tv_online_grade_number'");
    view = finder.findRequiredView(source, R.id.tv_online_grade_title_start, "field 'tv_online_grade_title_start'");
    target.tv_online_grade_title_start = finder.castView(view, R.id.tv_online_grade_title_start, "field 'tv_online_grade_title_start'");
    view = finder.findRequiredView(source, R.id.iv_online_grade_badge_start, "field 'iv_online_grade_badge_start'");
    target.iv_online_grade_badge_start = finder.castView(view, R.id.iv_online_grade_badge_start, "field 'iv_online_grade_badge_start'");
    view = finder.findRequiredView(source, R.id.progress_online_details_grade, "field 'progress_online_details_grade'");
    target.progress_online_details_grade = finder.castView(view, R.id.progress_online_details_grade, "field 'progress_online_details_grade'");
    view = finder.findRequiredView(source, R.id.tv_online_grade_title_end, "field 'tv_online_grade_title_end'");
    target.tv_online_grade_title_end = finder.castView(view, R.id.tv_online_grade_title_end, "field 'tv_online_grade_title_end'");
    view = finder.findRequiredView(source, R.id.iv_online_grade_badge_end, "field 'iv_online_grade_badge_end'");
    target.iv_online_grade_badge_end = finder.castView(view, R.id.iv_online_grade_badge_end, "field 'iv_online_grade_badge_end'");
    view = finder.findRequiredView(source, R.id.tv_online_online_grade_notes1, "field 'tv_online_online_grade_notes1'");
    target.tv_online_online_grade_notes1 = finder.castView(view, R.id.tv_online_online_grade_notes1, "field 'tv_online_online_grade_notes1'");
    view = finder.findRequiredView(source, R.id.tv_online_online_grade_notes2, "field 'tv_online_online_grade_notes2'");
    target.tv_online_online_grade_notes2 = finder.castView(view, R.id.tv_online_online_grade_notes2, "field 'tv_online_online_grade_notes2'");
    view = finder.findRequiredView(source, R.id.tb_online_course_details, "field 'tbOnlineCourseDetails'");
    target.tbOnlineCourseDetails = finder.castView(view, R.id.tb_online_course_details, "field 'tbOnlineCourseDetails'");
    view = finder.findRequiredView(source, R.id.vp_online_course_details, "field 'vpOnlineCourseDetails'");
    target.vpOnlineCourseDetails = finder.castView(view, R.id.vp_online_course_details, "field 'vpOnlineCourseDetails'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv_2'");
    target.tv_2 = finder.castView(view, R.id.tv_2, "field 'tv_2'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv_1'");
    target.tv_1 = finder.castView(view, R.id.tv_1, "field 'tv_1'");
    view = finder.findRequiredView(source, R.id.scrollablelayout, "field 'scrollablelayout'");
    target.scrollablelayout = finder.castView(view, R.id.scrollablelayout, "field 'scrollablelayout'");
    view = finder.findRequiredView(source, R.id.lin_online_details_badge, "field 'lin_online_details_badge'");
    target.lin_online_details_badge = finder.castView(view, R.id.lin_online_details_badge, "field 'lin_online_details_badge'");
    return viewBinding;
  }

  /**
   * Protected hook so a subclass binder can supply an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Keeps the bound target until unbind runs. Whether this reference is null is what tells a first
   * unbind from a repeat.
   */
  protected static class InnerUnbinder<T extends com.pridatec.artworm.activity.onlineSchool.OnlineDetailsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice is treated as a usage error rather than silently ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks the bindings as cleared and stops this object keeping the
      // activity reachable.
      target = null;
    }

    /**
     * Clears every field that bind assigned, in the same order. A field added to bind but not here
     * would keep its view referenced after unbind.
     */
    protected void unbind(T target) {
      target.publicBarRel = null;
      target.ivOnlineCourseCover = null;
      target.mSuperPlayerView = null;
      target.tv_online_details_strategy = null;
      target.iv_online_mine_photo = null;
      target.iv_online_vip_level = null;
      target.tv_online_grade_name = null;
      target.tv_online_grade_number = null;
      target.tv_online_grade_title_start = null;
      target.iv_online_grade_badge_start = null;
      target.progress_online_details_grade = null;
      target.tv_online_grade_title_end = null;
      target.iv_online_grade_badge_end = null;
      target.tv_online_online_grade_notes1 = null;
      target.tv_online_online_grade_notes2 = null;
      target.tbOnlineCourseDetails = null;
      target.vpOnlineCourseDetails = null;
      target.tv_2 = null;
      target.tv_1 = null;
      target.scrollablelayout = null;
      target.lin_online_details_badge = null;
    }
  }
}
