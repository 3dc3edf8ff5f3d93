/*
 * Binds the six avatar image views of the matching screen to the fields of
 * CulturalMatchingActivity and clears them again. bind looks up each view by id in the source,
 * casts it and stores it on the target, then returns an InnerUnbinder that holds the target. That
 * unbinder's unbind nulls the same six fields, so the activity stops holding views it no longer
 * shows.
 */
package com.pridatec.artworm.activity.cultural;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class CulturalMatchingActivity$$ViewBinder<T extends com.pridatec.artworm.activity.cultural.CulturalMatchingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup, so it exists even though nothing is bound yet; the
    // six lookups then run in a fixed order.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup throws instead of returning null when the id is absent, and the quoted
    // field name appears in that error to show which binding failed.
    view = finder.findRequiredView(source, R.id.answer_matching_left_img1, "field 'answerMatchingLeft_img1'");
    // The cast target type comes from the field's declared type, ImageView, through the generic
    // return of castView.
    target.answerMatchingLeft_img1 = finder.castView(view, R.id.answer_matching_left_img1, "field 'answerMatchingLeft_img1'");
    view = finder.findRequiredView(source, R.id.answer_matching_right_img2, "field 'answerMatchingRight_img2'");
    target.answerMatchingRight_img2 = finder.castView(view, R.id.answer_matching_right_img2, "field 'answerMatchingRight_img2'");
    view = finder.findRequiredView(source, R.id.answer_matching_left_img3, "field 'answerMatchingLeft_img3'");
    target.answerMatchingLeft_img3 = finder.castView(view, R.id.answer_matching_left_img3, "field 'answerMatchingLeft_img3'");
    view = finder.findRequiredView(source, R.id.answer_matching_right_img1, "field 'answerMatchingRight_img1'");
    target.answerMatchingRight_img1 = finder.castView(view, R.id.answer_matching_right_img1, "field 'answerMatchingRight_img1'");
    view = finder.findRequiredView(source, R.id.answer_matching_left_img2, "field 'answerMatchingLeft_img2'");
    target.answerMatchingLeft_img2 = finder.castView(view, R.id.answer_matching_left_img2, "field 'answerMatchingLeft_img2'");
    view = finder.findRequiredView(source, R.id.answer_matching_right_img3, "field 'answerMatchingRight_img3'");
    target.answerMatchingRight_img3 = finder.castView(view, R.id.answer_matching_right_img3, "field 'answerMatchingRight_img3'");
    return unbinder;
  }

  /**
   * Kept as a separate protected method so a subclass binder can return its own InnerUnbinder
   * subtype that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.artworm.activity.cultural.CulturalMatchingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind()  {
      // A second unbind call fails here, because the first call sets target to null below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing both releases the activity and marks this unbinder
      // as used.
      target = null;
    }

    /**
     * Must clear exactly the fields that bind set; a field left out here would keep its view alive
     * after unbinding.
     */
    protected void unbind(T target) {
      target.answerMatchingLeft_img1 = null;
      target.answerMatchingRight_img2 = null;
      target.answerMatchingLeft_img3 = null;
      target.answerMatchingRight_img1 = null;
      target.answerMatchingLeft_img2 = null;
      target.answerMatchingRight_img3 = null;
    }
  }
}
