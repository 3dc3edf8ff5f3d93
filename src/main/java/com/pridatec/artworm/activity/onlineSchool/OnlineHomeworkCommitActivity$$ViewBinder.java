/*
 * Connects the activity's view fields to the views of its inflated layout, and later clears them.
 * bind looks up each id in the source through the Finder, casts the view to the field's type and
 * assigns it. It then returns an InnerUnbinder that holds the target, and calling unbind on that
 * object sets every bound field back to null. The fields bound and the fields cleared are the same
 * twenty-seven, so a field added to one list must be added to the other.
 */
package com.pridatec.artworm.activity.onlineSchool;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.artworm.views.PerfectProgressView;
import com.tencent.liteav.demo.play.SuperPlayerView;

// Generated code from Butter Knife. Do not modify!
public class OnlineHomeworkCommitActivity$$ViewBinder<T extends OnlineHomeworkCommitActivity> implements ViewBinder<T> {
  /**
   * The unbinder is created before the lookups but only captures the target. Each lookup passes
   * the target's field name as its description, and that name is what appears in the failure if
   * the layout lacks the id or holds a view of another type.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Every statement follows one pattern: findRequiredView resolves the id against source, and
    // castView checks the view against the declared field type. A mismatch between layout and
    // field therefore fails during bind rather than at first use.
    target.publicBarRel = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.public_bar_rel, "field 'publicBarRel'"), R.id.public_bar_rel, "field 'publicBarRel'");
    target.tv_online_commit_title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_online_commit_title, "field 'tv_online_commit_title'"), R.id.tv_online_commit_title, "field 'tv_online_commit_title'");
    target.player_online_commit_work = (SuperPlayerView) finder.castView((View) finder.findRequiredView(source, R.id.player_online_commit_work, "field 'player_online_commit_work'"), R.id.player_online_commit_work, "field 'player_online_commit_work'");
    target.btn_online_commit_work_check = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_online_commit_work_check, "field 'btn_online_commit_work_check'"), R.id.btn_online_commit_work_check, "field 'btn_online_commit_work_check'");
    target.iv_online_commit_work_cover = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_online_commit_work_cover, "field 'iv_online_commit_work_cover'"), R.id.iv_online_commit_work_cover, "field 'iv_online_commit_work_cover'");
    target.tv_online_commit_number = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_online_commit_number, "field 'tv_online_commit_number'"), R.id.tv_online_commit_number, "field 'tv_online_commit_number'");
    target.recycler_online_commit_combo = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_online_commit_combo, "field 'recycler_online_commit_combo'"), R.id.recycler_online_commit_combo, "field 'recycler_online_commit_combo'");
    target.tv_online_commit_coupon = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_online_commit_coupon, "field 'tv_online_commit_coupon'"), R.id.tv_online_commit_coupon, "field 'tv_online_commit_coupon'");
    target.tv_online_commit_grade_title_start = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_online_commit_grade_title_start, "field 'tv_online_commit_grade_title_start'"), R.id.tv_online_commit_grade_title_start, "field 'tv_online_commit_grade_title_start'");
    target.iv_online_commit_grade_badge_start = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_online_commit_grade_badge_start, "field 'iv_online_commit_grade_badge_start'"), R.id.iv_online_commit_grade_badge_start, "field 'iv_online_commit_grade_badge_start'");
    // PerfectProgressView is a custom view, so the layout must declare that class, or a subclass
    // of it, under this id for the cast to succeed.
    target.progress_online_commit_grade = (PerfectProgressView) finder.castView((View) finder.findRequiredView(source, R.id.progress_online_commit_grade, "field 'progress_online_commit_grade'"), R.id.progress_online_commit_grade, "field 'progress_online_commit_grade'");
    // tv_2 is bound before tv_1; the order among these statements does not matter because each one
    // assigns an independent field.
    target.tv_2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_2, "field 'tv_2'"), R.id.tv_2, "field 'tv_2'");
    target.tv_1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_1, "field 'tv_1'"), R.id.tv_1, "field 'tv_1'");
    target.tv_online_commit_grade_title_end = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_online_commit_grade_title_end, "field 'tv_online_commit_grade_title_end'"), R.id.tv_online_commit_grade_title_end, "field 'tv_online_commit_grade_title_end'");
    target.iv_online_commit_grade_badge_end = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_online_commit_grade_badge_end, "field 'iv_online_commit_grade_badge_end'"), R.id.iv_online_commit_grade_badge_end, "field 'iv_online_commit_grade_badge_end'");
    target.tv_online_commit_grade_notes1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_online_commit_grade_notes1, "field 'tv_online_commit_grade_notes1'"), R.id.tv_online_commit_grade_notes1, "field 'tv_online_commit_grade_notes1'");
    target.tv_online_commit_grade_notes2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_online_commit_grade_notes2, "field 'tv_online_commit_grade_notes2'"), R.id.tv_online_commit_grade_notes2, "field 'tv_online_commit_grade_notes2'");
    target.web_online_commit_advertising = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.web_online_commit_advertising, "field 'web_online_commit_advertising'"), R.id.web_online_commit_advertising, "field 'web_online_commit_advertising'");
    target.tv_online_commit_original_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_online_commit_original_price, "field 'tv_online_commit_original_price'"), R.id.tv_online_commit_original_price, "field 'tv_online_commit_original_price'");
    target.tv_online_commit_price = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_online_commit_price, "field 'tv_online_commit_price'"), R.id.tv_online_commit_price, "field 'tv_online_commit_price'");
    target.tv_online_commit_mine_balance = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_online_commit_mine_balance, "field 'tv_online_commit_mine_balance'"), R.id.tv_online_commit_mine_balance, "field 'tv_online_commit_mine_balance'");
    target.btn_online_commit_resubmit = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_online_commit_resubmit, "field 'btn_online_commit_resubmit'"), R.id.btn_online_commit_resubmit, "field 'btn_online_commit_resubmit'");
    target.btn_online_commit_submit = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_online_commit_submit, "field 'btn_online_commit_submit'"), R.id.btn_online_commit_submit, "field 'btn_online_commit_submit'");
    target.relOpenVip = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rel_open_vip, "field 'relOpenVip'"), R.id.rel_open_vip, "field 'relOpenVip'");
    target.tvMineOpenVip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_open_vip, "field 'tvMineOpenVip'"), R.id.tv_mine_open_vip, "field 'tvMineOpenVip'");
    target.tvMineVipState = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_vip_state, "field 'tvMineVipState'"), R.id.tv_mine_vip_state, "field 'tvMineVipState'");
    target.tvVipTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_vip_time, "field 'tvVipTime'"), R.id.tv_vip_time, "field 'tvVipTime'");
    // The returned unbinder is the caller's only handle for clearing these fields; if it is
    // dropped, the activity keeps its references to the views.
    return unbinder;
  }

  /**
   * Protected hook: a subclass binder can override it to return an InnerUnbinder subclass that
   * clears extra fields, while bind keeps the same lookup code.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Static nested class, so it holds no reference to the enclosing binder, only to the target it
   * will clear.
   */
  protected static class InnerUnbinder<T extends OnlineHomeworkCommitActivity> implements Unbinder {
    /**
     * Set to null after the first unbind, which is what marks the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind on the same object throws, so clearing happens at most once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The target is passed explicitly, so an overriding unbind(T) receives it before the
      // reference is dropped on the next line.
      unbind(target);
      target = null;
    }

    /**
     * Sets to null each field that bind assigned, in the same order. It does not detach listeners
     * or release the player or web view; the activity handles those itself.
     */
    protected void unbind(T target) {
      target.publicBarRel = null;
      target.tv_online_commit_title = null;
      target.player_online_commit_work = null;
      target.btn_online_commit_work_check = null;
      target.iv_online_commit_work_cover = null;
      target.tv_online_commit_number = null;
      target.recycler_online_commit_combo = null;
      target.tv_online_commit_coupon = null;
      target.tv_online_commit_grade_title_start = null;
      target.iv_online_commit_grade_badge_start = null;
      target.progress_online_commit_grade = null;
      target.tv_2 = null;
      target.tv_1 = null;
      target.tv_online_commit_grade_title_end = null;
      target.iv_online_commit_grade_badge_end = null;
      target.tv_online_commit_grade_notes1 = null;
      target.tv_online_commit_grade_notes2 = null;
      target.web_online_commit_advertising = null;
      target.tv_online_commit_original_price = null;
      target.tv_online_commit_price = null;
      target.tv_online_commit_mine_balance = null;
      target.btn_online_commit_resubmit = null;
      target.btn_online_commit_submit = null;
      target.relOpenVip = null;
      target.tvMineOpenVip = null;
      target.tvMineVipState = null;
      target.tvVipTime = null;
    }
  }
}
