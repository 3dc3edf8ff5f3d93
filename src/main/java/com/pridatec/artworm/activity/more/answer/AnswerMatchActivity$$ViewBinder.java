/*
 * Copies the activity's layout views into its fields and clears them again. bind looks up each
 * view by id in source through the Finder, casts it to the field's type and stores it on the
 * target. It then returns an InnerUnbinder holding that target; calling unbind on it nulls the
 * same fields, so the activity stops referring to its views, and a second call throws. bind must
 * run after the layout with these ids is in place, because every lookup is required.
 */
package com.pridatec.artworm.activity.more.answer;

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
 * Binds exactly the views that carry a BindView field in the activity: the progress ring, the
 * heading panel and texts, the six player slots with photo and name, the answer panel and the
 * first answer button. The other answer buttons are not fields; the activity reaches them by id
 * when a question is shown.
 */
public class AnswerMatchActivity$$ViewBinder<T extends com.pridatec.artworm.activity.more.answer.AnswerMatchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and holds the same target. bind only returns it at
    // the end, so a lookup that fails leaves nothing returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair is a required lookup followed by a cast. The quoted field description goes into
    // the error Butter Knife raises when the id is absent from source or the view has the wrong
    // type, so one missing view stops the whole bind.
    view = finder.findRequiredView(source, R.id.answer_progress1, "field 'mTvWide'");
    // castView is generic, so the result type comes from the field being assigned; here the view
    // with this id must be a CircleTextProgressbar.
    target.mTvWide = finder.castView(view, R.id.answer_progress1, "field 'mTvWide'");
    view = finder.findRequiredView(source, R.id.answer_1v1_title_lin, "field 'answer1v1Title_lin'");
    target.answer1v1Title_lin = finder.castView(view, R.id.answer_1v1_title_lin, "field 'answer1v1Title_lin'");
    view = finder.findRequiredView(source, R.id.answer_1v1_title_tv, "field 'answer1v1Title_tv'");
    target.answer1v1Title_tv = finder.castView(view, R.id.answer_1v1_title_tv, "field 'answer1v1Title_tv'");
    view = finder.findRequiredView(source, R.id.answer_1v1_type_tv, "field 'answer1v1Type_tv'");
    target.answer1v1Type_tv = finder.castView(view, R.id.answer_1v1_type_tv, "field 'answer1v1Type_tv'");
    view = finder.findRequiredView(source, R.id.answer_1v1_question_tv, "field 'answer1v1Question_tv'");
    target.answer1v1Question_tv = finder.castView(view, R.id.answer_1v1_question_tv, "field 'answer1v1Question_tv'");
    // The six player slots run left 1 to 3, then right 1 to 3, and each slot has a container, a
    // photo and a name. The activity shows or hides the containers according to the match type.
    view = finder.findRequiredView(source, R.id.answer_match_user_left_lin1, "field 'answer_match_user_left_lin1'");
    target.answer_match_user_left_lin1 = finder.castView(view, R.id.answer_match_user_left_lin1, "field 'answer_match_user_left_lin1'");
    view = finder.findRequiredView(source, R.id.answer_match_photo_left_img1, "field 'answer_match_photo_left_img1'");
    target.answer_match_photo_left_img1 = finder.castView(view, R.id.answer_match_photo_left_img1, "field 'answer_match_photo_left_img1'");
    view = finder.findRequiredView(source, R.id.answer_match_name_left_tv1, "field 'answer_match_name_left_tv1'");
    target.answer_match_name_left_tv1 = finder.castView(view, R.id.answer_match_name_left_tv1, "field 'answer_match_name_left_tv1'");
    view = finder.findRequiredView(source, R.id.answer_match_user_left_lin2, "field 'answer_match_user_left_lin2'");
    target.answer_match_user_left_lin2 = finder.castView(view, R.id.answer_match_user_left_lin2, "field 'answer_match_user_left_lin2'");
    view = finder.findRequiredView(source, R.id.answer_match_photo_left_img2, "field 'answer_match_photo_left_img2'");
    target.answer_match_photo_left_img2 = finder.castView(view, R.id.answer_match_photo_left_img2, "field 'answer_match_photo_left_img2'");
    view = finder.findRequiredView(source, R.id.answer_match_name_left_tv2, "field 'answer_match_name_left_tv2'");
    target.answer_match_name_left_tv2 = finder.castView(view, R.id.answer_match_name_left_tv2, "field 'answer_match_name_left_tv2'");
    view = finder.findRequiredView(source, R.id.answer_match_user_left_lin3, "field 'answer_match_user_left_lin3'");
    target.answer_match_user_left_lin3 = finder.castView(view, R.id.answer_match_user_left_lin3, "field 'answer_match_user_left_lin3'");
    view = finder.findRequiredView(source, R.id.answer_match_photo_left_img3, "field 'answer_match_photo_left_img3'");
    target.answer_match_photo_left_img3 = finder.castView(view, R.id.answer_match_photo_left_img3, "field 'answer_match_photo_left_img3'");
    view = finder.findRequiredView(source, R.id.answer_match_name_left_tv3, "field 'answer_match_name_left_tv3'");
    target.answer_match_name_left_tv3 = finder.castView(view, R.id.answer_match_name_left_tv3, "field 'answer_match_name_left_tv3'");
    view = finder.findRequiredView(source, R.id.answer_match_user_right_lin1, "field 'answer_match_user_right_lin1'");
    target.answer_match_user_right_lin1 = finder.castView(view, R.id.answer_match_user_right_lin1, "field 'answer_match_user_right_lin1'");
    view = finder.findRequiredView(source, R.id.answer_match_photo_right_img1, "field 'answer_match_photo_right_img1'");
    target.answer_match_photo_right_img1 = finder.castView(view, R.id.answer_match_photo_right_img1, "field 'answer_match_photo_right_img1'");
    view = finder.findRequiredView(source, R.id.answer_match_name_right_tv1, "field 'answer_match_name_right_tv1'");
    target.answer_match_name_right_tv1 = finder.castView(view, R.id.answer_match_name_right_tv1, "field 'answer_match_name_right_tv1'");
    view = finder.findRequiredView(source, R.id.answer_match_user_right_lin2, "field 'answer_match_user_right_lin2'");
    target.answer_match_user_right_lin2 = finder.castView(view, R.id.answer_match_user_right_lin2, "field 'answer_match_user_right_lin2'");
    view = finder.findRequiredView(source, R.id.answer_match_photo_right_img2, "field 'answer_match_photo_right_img2'");
    target.answer_match_photo_right_img2 = finder.castView(view, R.id.answer_match_photo_right_img2, "field 'answer_match_photo_right_img2'");
    view = finder.findRequiredView(source, R.id.answer_match_name_right_tv2, "field 'answer_match_name_right_tv2'");
    target.answer_match_name_right_tv2 = finder.castView(view, R.id.answer_match_name_right_tv2, "field 'answer_match_name_right_tv2'");
    view = finder.findRequiredView(source, R.id.answer_match_user_right_lin3, "field 'answer_match_user_right_lin3'");
    target.answer_match_user_right_lin3 = finder.castView(view, R.id.answer_match_user_right_lin3, "field 'answer_match_user_right_lin3'");
    view = finder.findRequiredView(source, R.id.answer_match_photo_right_img3, "field 'answer_match_photo_right_img3'");
    target.answer_match_photo_right_img3 = finder.castView(view, R.id.answer_match_photo_right_img3, "field 'answer_match_photo_right_img3'");
    view = finder.findRequiredView(source, R.id.answer_match_name_right_tv3, "field 'answer_match_name_right_tv3'");
    target.answer_match_name_right_tv3 = finder.castView(view, R.id.answer_match_name_right_tv3, "field 'answer_match_name_right_tv3'");
    view = finder.findRequiredView(source, R.id.answer_1v1_answer1_lin, "field 'answer1v1Answer1_lin'");
    target.answer1v1Answer1_lin = finder.castView(view, R.id.answer_1v1_answer1_lin, "field 'answer1v1Answer1_lin'");
    view = finder.findRequiredView(source, R.id.answer_1v1_answer1_btn, "field 'answer_1v1_answer1_btn'");
    target.answer_1v1_answer1_btn = finder.castView(view, R.id.answer_1v1_answer1_btn, "field 'answer_1v1_answer1_btn'");
    return unbinder;
  }

  /**
   * Kept protected so that a binder for a subclass can return its own InnerUnbinder subclass,
   * which also clears that subclass's extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the bound target until unbind runs; a null target also serves as the sign that the
   * bindings are already gone.
   */
  protected static class InnerUnbinder<T extends com.pridatec.artworm.activity.more.answer.AnswerMatchActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so a second call fails instead of clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing lets the activity be collected, and any later call
      // then hits the check above.
      target = null;
    }

    /**
     * Nulls the fields in the same order bind set them. A subclass override can clear its own
     * fields and then call this method for these.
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
