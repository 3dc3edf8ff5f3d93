/*
 * Binds five views that OnlineBadgeDetailsFragment uses: the indicator list, the badge image, and
 * the title, notes and state texts. Each view is looked up by its id in the source, must be
 * present, and is cast to the type of its field. The unbinder that bind returns holds the fragment
 * and, when unbind is called, sets the same five fields back to null. After that it drops the
 * fragment, so a second unbind call throws an exception instead.
 */
package com.pridatec.artworm.fragment.onlineSchool;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class OnlineBadgeDetailsFragment$$ViewBinder<T extends OnlineBadgeDetailsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the lookups so that it can be returned once every field is
    // set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup does not let a missing view leave a null field that setDate would later
    // use.
    view = finder.findRequiredView(source, R.id.recycler_badge_details, "field 'recyclerBadgeDetails'");
    target.recyclerBadgeDetails = finder.castView(view, R.id.recycler_badge_details, "field 'recyclerBadgeDetails'");
    view = finder.findRequiredView(source, R.id.iv_badge_details_badge, "field 'ivBadgeDetailsBadge'");
    target.ivBadgeDetailsBadge = finder.castView(view, R.id.iv_badge_details_badge, "field 'ivBadgeDetailsBadge'");
    view = finder.findRequiredView(source, R.id.tv_badge_details_title, "field 'tvBadgeDetailTitle'");
    target.tvBadgeDetailTitle = finder.castView(view, R.id.tv_badge_details_title, "field 'tvBadgeDetailTitle'");
    view = finder.findRequiredView(source, R.id.tv_badge_details_notes, "field 'tvBadgeDetailNotes'");
    target.tvBadgeDetailNotes = finder.castView(view, R.id.tv_badge_details_notes, "field 'tvBadgeDetailNotes'");
    view = finder.findRequiredView(source, R.id.tv_badge_details_state, "field 'tvBadgeDetailState'");
    target.tvBadgeDetailState = finder.castView(view, R.id.tv_badge_details_state, "field 'tvBadgeDetailState'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OnlineBadgeDetailsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so this call is refused.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same five fields that bind set, so the fragment no longer holds the views.
     */
    protected void unbind(T target) {
      target.recyclerBadgeDetails = null;
      target.ivBadgeDetailsBadge = null;
      target.tvBadgeDetailTitle = null;
      target.tvBadgeDetailNotes = null;
      target.tvBadgeDetailState = null;
    }
  }
}
