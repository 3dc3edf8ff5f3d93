/*
 * Finds the eight views of the cultural home screen in the given source by resource id: the
 * player's avatar and name, and six image tiles. It casts each view to its field's type and stores
 * it on the activity. It returns an unbinder that later nulls the same eight fields. Each lookup
 * carries the target field's name, so ButterKnife can report a missing view or a wrong type
 * against that field.
 */
package com.pridatec.artworm.activity.cultural;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.mclibrary.views.RoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class CulturalMainActivity$$ViewBinder<T extends CulturalMainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the lookups and holds the same target that they fill.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The avatar is cast to CircleImageView and the six tiles to RoundImageView; each layout view
    // must have that type or the cast fails.
    view = finder.findRequiredView(source, R.id.civ_match_my_cover, "field 'civMatchMyCover'");
    target.civMatchMyCover = (CircleImageView) finder.castView(view, R.id.civ_match_my_cover, "field 'civMatchMyCover'");
    view = finder.findRequiredView(source, R.id.tv_match_my_name, "field 'tvMatchMyName'");
    target.tvMatchMyName = (TextView) finder.castView(view, R.id.tv_match_my_name, "field 'tvMatchMyName'");
    view = finder.findRequiredView(source, R.id.riv_match_chapter, "field 'rivMatchChapter'");
    target.rivMatchChapter = (RoundImageView) finder.castView(view, R.id.riv_match_chapter, "field 'rivMatchChapter'");
    view = finder.findRequiredView(source, R.id.riv_match_1v1, "field 'rivMatch1v1'");
    target.rivMatch1v1 = (RoundImageView) finder.castView(view, R.id.riv_match_1v1, "field 'rivMatch1v1'");
    view = finder.findRequiredView(source, R.id.riv_match_chicken, "field 'rivMatchChicken'");
    target.rivMatchChicken = (RoundImageView) finder.castView(view, R.id.riv_match_chicken, "field 'rivMatchChicken'");
    view = finder.findRequiredView(source, R.id.riv_match_team, "field 'rivMatchTeam'");
    target.rivMatchTeam = (RoundImageView) finder.castView(view, R.id.riv_match_team, "field 'rivMatchTeam'");
    view = finder.findRequiredView(source, R.id.riv_match_rank, "field 'rivMatchRank'");
    target.rivMatchRank = (RoundImageView) finder.castView(view, R.id.riv_match_rank, "field 'rivMatchRank'");
    view = finder.findRequiredView(source, R.id.riv_match_error, "field 'rivMatchError'");
    target.rivMatchError = (RoundImageView) finder.castView(view, R.id.riv_match_error, "field 'rivMatchError'");
    return unbinder;
  }

  /**
   * This is protected so that a subclass binder can supply its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the activity only until unbind is first called, which clears all eight view fields once.
   */
  protected static class InnerUnbinder<T extends CulturalMainActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the target reference was dropped on the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The list must match the fields bound above, or a view reference would outlive the unbind.
     */
    protected void unbind(T target) {
      target.civMatchMyCover = null;
      target.tvMatchMyName = null;
      target.rivMatchChapter = null;
      target.rivMatch1v1 = null;
      target.rivMatchChicken = null;
      target.rivMatchTeam = null;
      target.rivMatchRank = null;
      target.rivMatchError = null;
    }
  }
}
