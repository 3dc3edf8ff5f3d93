/*
 * Assigns MatchAreaActivity's four view fields by looking each id up in the given source and
 * casting it to the field's type. It returns an unbinder that later sets the same four fields back
 * to null. bind must run after the layout holding these ids is in place, because every lookup is
 * required.
 */
package com.pridatec.artworm.activity.match;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class MatchAreaActivity$$ViewBinder<T extends com.pridatec.artworm.activity.match.MatchAreaActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup fails if the id is missing from source; the quoted field name is used only in
    // that failure message.
    target.matchAreaTopImg = finder.castView(finder.findRequiredView(source, R.id.match_area_top_img, "field 'matchAreaTopImg'"), R.id.match_area_top_img, "field 'matchAreaTopImg'");
    target.matchAreaNotesTv = finder.castView(finder.findRequiredView(source, R.id.match_area_notes_tv, "field 'matchAreaNotesTv'"), R.id.match_area_notes_tv, "field 'matchAreaNotesTv'");
    target.matchArea_tv = finder.castView(finder.findRequiredView(source, R.id.match_area_tv, "field 'matchArea_tv'"), R.id.match_area_tv, "field 'matchArea_tv'");
    target.matchAreaSubmit = finder.castView(finder.findRequiredView(source, R.id.match_area_submit, "field 'matchAreaSubmit'"), R.id.match_area_submit, "field 'matchAreaSubmit'");
    return unbinder;
  }

  /**
   * A subclass can override this to return its own InnerUnbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.artworm.activity.match.MatchAreaActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind throws instead of touching the
      // activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.matchAreaTopImg = null;
      target.matchAreaNotesTv = null;
      target.matchArea_tv = null;
      target.matchAreaSubmit = null;
    }
  }
}
