/*
 * Copies 25 views from a layout into the matching fields of a CulturalMatchActivity and later
 * clears them. bind looks each view up by its resource id in source through the Finder, casts it
 * to the field's declared type and stores it on the target. It then returns an InnerUnbinder
 * holding the same target. Calling unbind on that object sets the same 25 fields to null and drops
 * its reference, so the activity stops holding its views; this works once per bind. The fields
 * written here must keep the names and types declared on the activity.
 */
package com.pridatec.artworm.activity.cultural;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.artworm.views.CircleTextProgressbar;

/**
 * Generic over T so a subclass of CulturalMatchActivity is bound through the same code; every
 * field is reached through target's static type, so the fields must stay visible to this package.
 */
public class CulturalMatchActivity$$ViewBinder<T extends CulturalMatchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup but is returned only if all 25 lookups succeed; a
    // missing or wrongly typed view throws out of bind, and the fields already assigned on the
    // target stay as they are.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each line follows one pattern: findRequiredView throws an exception naming the field when
    // source has no view with that id, and castView throws, again naming the field, when the view
    // is not the declared class; the quoted string only feeds those messages. This first view is
    // the countdown progress view the activity restarts for each question.
    target.mTvWide = (CircleTextProgressbar) finder.castView((View) finder.findRequiredView(source, R.id.answer_progress1, "field 'mTvWide'"), R.id.answer_progress1, "field 'mTvWide'");
    target.answer1v1Title_lin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.answer_1v1_title_lin, "field 'answer1v1Title_lin'"), R.id.answer_1v1_title_lin, "field 'answer1v1Title_lin'");
    target.answer1v1Title_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.answer_1v1_title_tv, "field 'answer1v1Title_tv'"), R.id.answer_1v1_title_tv, "field 'answer1v1Title_tv'");
    target.answer1v1Type_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.answer_1v1_type_tv, "field 'answer1v1Type_tv'"), R.id.answer_1v1_type_tv, "field 'answer1v1Type_tv'");
    target.answer1v1Question_tv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.answer_1v1_question_tv, "field 'answer1v1Question_tv'"), R.id.answer_1v1_question_tv, "field 'answer1v1Question_tv'");
    // The next 18 lines bind three left and three right player slots, each a container, an avatar
    // image and a name text, in the same order in which unbind clears them.
    target.answer_match_user_left_lin1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.answer_match_user_left_lin1, "field 'answer_match_user_left_lin1'"), R.id.answer_match_user_left_lin1, "field 'answer_match_user_left_lin1'");
    target.answer_match_photo_left_img1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.answer_match_photo_left_img1, "field 'answer_match_photo_left_img1'"), R.id.answer_match_photo_left_img1, "field 'answer_match_photo_left_img1'");
    target.answer_match_name_left_tv1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.answer_match_name_left_tv1, "field 'answer_match_name_left_tv1'"), R.id.answer_match_name_left_tv1, "field 'answer_match_name_left_tv1'");
    target.answer_match_user_left_lin2 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.answer_match_user_left_lin2, "field 'answer_match_user_left_lin2'"), R.id.answer_match_user_left_lin2, "field 'answer_match_user_left_lin2'");
    target.answer_match_photo_left_img2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.answer_match_photo_left_img2, "field 'answer_match_photo_left_img2'"), R.id.answer_match_photo_left_img2, "field 'answer_match_photo_left_img2'");
    target.answer_match_name_left_tv2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.answer_match_name_left_tv2, "field 'answer_match_name_left_tv2'"), R.id.answer_match_name_left_tv2, "field 'answer_match_name_left_tv2'");
    target.answer_match_user_left_lin3 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.answer_match_user_left_lin3, "field 'answer_match_user_left_lin3'"), R.id.answer_match_user_left_lin3, "field 'answer_match_user_left_lin3'");
    target.answer_match_photo_left_img3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.answer_match_photo_left_img3, "field 'answer_match_photo_left_img3'"), R.id.answer_match_photo_left_img3, "field 'answer_match_photo_left_img3'");
    target.answer_match_name_left_tv3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.answer_match_name_left_tv3, "field 'answer_match_name_left_tv3'"), R.id.answer_match_name_left_tv3, "field 'answer_match_name_left_tv3'");
    target.answer_match_user_right_lin1 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.answer_match_user_right_lin1, "field 'answer_match_user_right_lin1'"), R.id.answer_match_user_right_lin1, "field 'answer_match_user_right_lin1'");
    target.answer_match_photo_right_img1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.answer_match_photo_right_img1, "field 'answer_match_photo_right_img1'"), R.id.answer_match_photo_right_img1, "field 'answer_match_photo_right_img1'");
    target.answer_match_name_right_tv1 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.answer_match_name_right_tv1, "field 'answer_match_name_right_tv1'"), R.id.answer_match_name_right_tv1, "field 'answer_match_name_right_tv1'");
    target.answer_match_user_right_lin2 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.answer_match_user_right_lin2, "field 'answer_match_user_right_lin2'"), R.id.answer_match_user_right_lin2, "field 'answer_match_user_right_lin2'");
    target.answer_match_photo_right_img2 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.answer_match_photo_right_img2, "field 'answer_match_photo_right_img2'"), R.id.answer_match_photo_right_img2, "field 'answer_match_photo_right_img2'");
    target.answer_match_name_right_tv2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.answer_match_name_right_tv2, "field 'answer_match_name_right_tv2'"), R.id.answer_match_name_right_tv2, "field 'answer_match_name_right_tv2'");
    target.answer_match_user_right_lin3 = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.answer_match_user_right_lin3, "field 'answer_match_user_right_lin3'"), R.id.answer_match_user_right_lin3, "field 'answer_match_user_right_lin3'");
    target.answer_match_photo_right_img3 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.answer_match_photo_right_img3, "field 'answer_match_photo_right_img3'"), R.id.answer_match_photo_right_img3, "field 'answer_match_photo_right_img3'");
    target.answer_match_name_right_tv3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.answer_match_name_right_tv3, "field 'answer_match_name_right_tv3'"), R.id.answer_match_name_right_tv3, "field 'answer_match_name_right_tv3'");
    // Only the first answer button is bound as a field; the activity reaches the other option
    // buttons through findViewById.
    target.answer1v1Answer1_lin = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.answer_1v1_answer1_lin, "field 'answer1v1Answer1_lin'"), R.id.answer_1v1_answer1_lin, "field 'answer1v1Answer1_lin'");
    target.answer_1v1_answer1_btn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.answer_1v1_answer1_btn, "field 'answer_1v1_answer1_btn'"), R.id.answer_1v1_answer1_btn, "field 'answer_1v1_answer1_btn'");
    // Callers keep this object to clear the fields later.
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can return its own InnerUnbinder subclass, for example one
   * that overrides unbind(T) to clear extra fields after calling the parent.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target until unbind runs; that reference is its only state and also serves as
   * the already-unbound flag.
   */
  protected static class InnerUnbinder<T extends CulturalMatchActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws IllegalStateException
      // instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference after the fields lets the activity be collected even if the
      // unbinder outlives it, and arms the check above.
      target = null;
    }

    /**
     * Nulls every field bind assigned, in bind's order; a field added to bind needs a matching
     * line here, or its view stays referenced after unbind.
     */
    protected void unbind(T target) {
      target.mTvWide = null;
      target.answer1v1Title_lin = null;
      target.answer1v1Title_tv = null;
      target.answer1v1Type_tv = null;
      target.answer1v1Question_tv = null;
      target.answer_match_user_left_lin1 = null;
      target.answer_match_photo_left_img1 = null;
      target.answer_match_name_left_tv1 = null;
      target.answer_match_user_left_lin2 = null;
      target.answer_match_photo_left_img2 = null;
      target.answer_match_name_left_tv2 = null;
      target.answer_match_user_left_lin3 = null;
      target.answer_match_photo_left_img3 = null;
      target.answer_match_name_left_tv3 = null;
      target.answer_match_user_right_lin1 = null;
      target.answer_match_photo_right_img1 = null;
      target.answer_match_name_right_tv1 = null;
      target.answer_match_user_right_lin2 = null;
      target.answer_match_photo_right_img2 = null;
      target.answer_match_name_right_tv2 = null;
      target.answer_match_user_right_lin3 = null;
      target.answer_match_photo_right_img3 = null;
      target.answer_match_name_right_tv3 = null;
      target.answer1v1Answer1_lin = null;
      target.answer_1v1_answer1_btn = null;
    }
  }
}
