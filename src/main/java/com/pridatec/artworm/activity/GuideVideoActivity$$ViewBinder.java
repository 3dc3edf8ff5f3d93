/*
 * Binds three views of a GuideVideoActivity, the player view and two buttons, to its
 * player_guidel, guide_btn and guide_go fields, and returns an unbinder that nulls them. Each
 * lookup is required, so a missing id stops bind with an error. The unbinder throws if it is
 * called twice.
 */
package com.pridatec.artworm.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class GuideVideoActivity$$ViewBinder<T extends com.pridatec.artworm.activity.GuideVideoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The id player_guide fills the field named player_guidel, and the quoted string names that
    // field in error messages.
    view = finder.findRequiredView(source, R.id.player_guide, "field 'player_guidel'");
    target.player_guidel = finder.castView(view, R.id.player_guide, "field 'player_guidel'");
    view = finder.findRequiredView(source, R.id.guide_btn, "field 'guide_btn'");
    target.guide_btn = finder.castView(view, R.id.guide_btn, "field 'guide_btn'");
    view = finder.findRequiredView(source, R.id.guide_go, "field 'guide_go'");
    target.guide_go = finder.castView(view, R.id.guide_go, "field 'guide_go'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.artworm.activity.GuideVideoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same three fields that bind filled, so the activity keeps no view references
     * after unbinding.
     */
    protected void unbind(T target) {
      target.player_guidel = null;
      target.guide_btn = null;
      target.guide_go = null;
    }
  }
}
