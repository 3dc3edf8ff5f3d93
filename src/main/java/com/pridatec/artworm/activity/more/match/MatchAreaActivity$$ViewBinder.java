/*
 * Binds four views of a MatchAreaActivity by id and clears them again under the Butter Knife
 * ViewBinder contract. bind looks up each required view in the source, casts it to its field's
 * type, assigns it, and returns an InnerUnbinder that holds the target. That unbinder's unbind
 * nulls the same four fields and can run only once.
 */
package com.pridatec.artworm.activity.more.match;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.artworm.views.StateButton;

public class MatchAreaActivity$$ViewBinder<T extends com.pridatec.artworm.activity.more.match.MatchAreaActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is protected and non-final, so a subclass binder can override it to supply
    // its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted field description if the id is absent from the
    // source, so every view listed here must exist in the layout.
    target.matchAreaTopImg = finder.castView(finder.<View>findRequiredView(source, R.id.match_area_top_img, "field 'matchAreaTopImg'"), R.id.match_area_top_img, "field 'matchAreaTopImg'");
    target.matchAreaNotesTv = finder.castView(finder.<View>findRequiredView(source, R.id.match_area_notes_tv, "field 'matchAreaNotesTv'"), R.id.match_area_notes_tv, "field 'matchAreaNotesTv'");
    target.matchArea_tv = finder.castView(finder.<View>findRequiredView(source, R.id.match_area_tv, "field 'matchArea_tv'"), R.id.match_area_tv, "field 'matchArea_tv'");
    target.matchAreaSubmit = finder.castView(finder.<View>findRequiredView(source, R.id.match_area_submit, "field 'matchAreaSubmit'"), R.id.match_area_submit, "field 'matchAreaSubmit'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.artworm.activity.more.match.MatchAreaActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields assigned in bind, and any field added there must also be nulled
     * here.
     */
    protected void unbind(T target) {
      target.matchAreaTopImg = null;
      target.matchAreaNotesTv = null;
      target.matchArea_tv = null;
      target.matchAreaSubmit = null;
    }
  }
}
