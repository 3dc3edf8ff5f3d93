/*
 * Binds AddWorksActivity's five view fields: bind looks up each required view by id in the source,
 * casts it to the field's type and stores it on the target, then returns an unbinder it created
 * first. The unbinder keeps the target until unbind, which nulls the same five fields and then
 * drops the target, so each bind pairs with one unbind.
 */
package com.pridatec.artworm.activity.match;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.artworm.views.StateButton;

public class AddWorksActivity$$ViewBinder<T extends AddWorksActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup passes the field name in quotes, so a view that is missing or of the wrong type
    // is reported against that field.
    target.addWorksName = finder.castView(finder.findRequiredView(source, R.id.add_works_name, "field 'addWorksName'"), R.id.add_works_name, "field 'addWorksName'");
    target.addWorksNotes = finder.castView(finder.findRequiredView(source, R.id.add_works_notes, "field 'addWorksNotes'"), R.id.add_works_notes, "field 'addWorksNotes'");
    target.addWorksChoose = finder.castView(finder.findRequiredView(source, R.id.add_works_choose, "field 'addWorksChoose'"), R.id.add_works_choose, "field 'addWorksChoose'");
    target.addWorksSubmit = finder.castView(finder.findRequiredView(source, R.id.add_works_submit, "field 'addWorksSubmit'"), R.id.add_works_submit, "field 'addWorksSubmit'");
    target.addWorksImg = finder.castView(finder.findRequiredView(source, R.id.add_works_img, "field 'addWorksImg'"), R.id.add_works_img, "field 'addWorksImg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AddWorksActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the target is null, so a second call fails here instead of touching
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.addWorksName = null;
      target.addWorksNotes = null;
      target.addWorksChoose = null;
      target.addWorksSubmit = null;
      target.addWorksImg = null;
    }
  }
}
