/*
 * Binds the badge fragment's eleven layout views into its fields and clears them again on unbind.
 * bind looks up each view by id in source, casts it to the field's type and assigns it. The
 * returned InnerUnbinder keeps the target so unbind can null the same fields later.
 */
package com.pridatec.artworm.fragment.onlineSchool;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.artworm.views.GoodProgressView;

public class OnlineBadgeFragment$$ViewBinder<T extends com.pridatec.artworm.fragment.onlineSchool.OnlineBadgeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and returned only at the end, so if a lookup below
    // throws, no unbinder is returned and the target may be left with only some fields set.
    InnerUnbinder<T> innerUnbinder = createUnbinder(target);
    // Butter Knife's findRequiredView throws, naming the quoted field, when the id is absent from
    // source, and castView throws when the found view is not of the declared type, so a layout
    // change surfaces here rather than as a null field.
    target.tvOnlineBadgeTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_online_badge_title, "field 'tvOnlineBadgeTitle'"), R.id.tv_online_badge_title, "field 'tvOnlineBadgeTitle'");
    target.tvOnlineBadgeStart = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_online_badge_start, "field 'tvOnlineBadgeStart'"), R.id.tv_online_badge_start, "field 'tvOnlineBadgeStart'");
    target.gpvOnlineBadgeProgress = (GoodProgressView) finder.castView((View) finder.findRequiredView(source, R.id.gpv_online_badge_progress, "field 'gpvOnlineBadgeProgress'"), R.id.gpv_online_badge_progress, "field 'gpvOnlineBadgeProgress'");
    target.tvOnlineBadgeEnd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_online_badge_end, "field 'tvOnlineBadgeEnd'"), R.id.tv_online_badge_end, "field 'tvOnlineBadgeEnd'");
    target.tvOnlineBadgeNotes = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_online_badge_notes, "field 'tvOnlineBadgeNotes'"), R.id.tv_online_badge_notes, "field 'tvOnlineBadgeNotes'");
    target.nslFrgOnlineBadge = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.nsl_frg_online_badge, "field 'nslFrgOnlineBadge'"), R.id.nsl_frg_online_badge, "field 'nslFrgOnlineBadge'");
    target.recyclerOnlineBadge = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_online_badge, "field 'recyclerOnlineBadge'"), R.id.recycler_online_badge, "field 'recyclerOnlineBadge'");
    // The four badge images are bound in order 1 to 4; the fragment's onClick maps these same ids
    // to positions 0 to 3.
    target.iv_badge1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_badge1, "field 'iv_badge1'"), R.id.iv_badge1, "field 'iv_badge1'");
    target.iv_badge2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_badge2, "field 'iv_badge2'"), R.id.iv_badge2, "field 'iv_badge2'");
    target.iv_badge3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_badge3, "field 'iv_badge3'"), R.id.iv_badge3, "field 'iv_badge3'");
    target.iv_badge4 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_badge4, "field 'iv_badge4'"), R.id.iv_badge4, "field 'iv_badge4'");
    return innerUnbinder;
  }

  /**
   * Protected so a subclass binder can supply its own InnerUnbinder subclass while reusing bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound fragment only between bind and unbind; a null target marks that the bindings
   * have been cleared.
   */
  protected static class InnerUnbinder<T extends com.pridatec.artworm.fragment.onlineSchool.OnlineBadgeFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the eleven fields that bind assigns; a field added to bind must also be
     * nulled here, or the fragment keeps that view after unbinding.
     */
    protected void unbind(T target) {
      target.tvOnlineBadgeTitle = null;
      target.tvOnlineBadgeStart = null;
      target.gpvOnlineBadgeProgress = null;
      target.tvOnlineBadgeEnd = null;
      target.tvOnlineBadgeNotes = null;
      target.nslFrgOnlineBadge = null;
      target.recyclerOnlineBadge = null;
      target.iv_badge1 = null;
      target.iv_badge2 = null;
      target.iv_badge3 = null;
      target.iv_badge4 = null;
    }
  }
}
