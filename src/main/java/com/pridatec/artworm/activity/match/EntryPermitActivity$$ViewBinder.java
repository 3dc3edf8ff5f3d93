/*
 * Binds EntryPermitActivity's seven view fields: bind looks up each required view by id in the
 * source, casts it to the field's declared type and writes it to the target, returning an unbinder
 * made first. That unbinder holds the target until unbind, which nulls the same seven fields and
 * then forgets the target. createUnbinder and unbind(T) are protected, so a subclass can extend
 * either step.
 */
package com.pridatec.artworm.activity.match;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.artworm.views.StateButton;

public class EntryPermitActivity$$ViewBinder<T extends EntryPermitActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The quoted field name travels with each lookup, so a failure names the field whose view was
    // absent or of the wrong type.
    target.entryExplain = finder.castView(finder.findRequiredView(source, R.id.entry_explain, "field 'entryExplain'"), R.id.entry_explain, "field 'entryExplain'");
    target.entryName = finder.castView(finder.findRequiredView(source, R.id.entry_name, "field 'entryName'"), R.id.entry_name, "field 'entryName'");
    target.entryArea = finder.castView(finder.findRequiredView(source, R.id.entry_area, "field 'entryArea'"), R.id.entry_area, "field 'entryArea'");
    target.entryNumber = finder.castView(finder.findRequiredView(source, R.id.entry_number, "field 'entryNumber'"), R.id.entry_number, "field 'entryNumber'");
    target.entryQR = finder.castView(finder.findRequiredView(source, R.id.entry_qr, "field 'entryQR'"), R.id.entry_qr, "field 'entryQR'");
    target.entryMatch = finder.castView(finder.findRequiredView(source, R.id.entry_match, "field 'entryMatch'"), R.id.entry_match, "field 'entryMatch'");
    target.entrySubmit = finder.castView(finder.findRequiredView(source, R.id.entry_submit, "field 'entrySubmit'"), R.id.entry_submit, "field 'entrySubmit'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends EntryPermitActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first call, so calling unbind twice throws here rather than
      // clearing the fields a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.entryExplain = null;
      target.entryName = null;
      target.entryArea = null;
      target.entryNumber = null;
      target.entryQR = null;
      target.entryMatch = null;
      target.entrySubmit = null;
    }
  }
}
