/*
 * Binds AnswerMatchingActivity's six avatar slots, three left and three right, by looking up each
 * required id and casting it to ImageView. The bind order below is not the slot order, which does
 * not matter because each field is matched by its own id. The returned unbinder nulls all six
 * fields once and refuses a second call.
 */
package com.pridatec.artworm.activity.more.answer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class AnswerMatchingActivity$$ViewBinder<T extends AnswerMatchingActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is built first and returned only if all six lookups succeed. A missing id fails
    // with the quoted field name.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.answerMatchingLeft_img1 = finder.castView(finder.findRequiredView(source, R.id.answer_matching_left_img1, "field 'answerMatchingLeft_img1'"), R.id.answer_matching_left_img1, "field 'answerMatchingLeft_img1'");
    target.answerMatchingRight_img2 = finder.castView(finder.findRequiredView(source, R.id.answer_matching_right_img2, "field 'answerMatchingRight_img2'"), R.id.answer_matching_right_img2, "field 'answerMatchingRight_img2'");
    target.answerMatchingLeft_img3 = finder.castView(finder.findRequiredView(source, R.id.answer_matching_left_img3, "field 'answerMatchingLeft_img3'"), R.id.answer_matching_left_img3, "field 'answerMatchingLeft_img3'");
    target.answerMatchingRight_img1 = finder.castView(finder.findRequiredView(source, R.id.answer_matching_right_img1, "field 'answerMatchingRight_img1'"), R.id.answer_matching_right_img1, "field 'answerMatchingRight_img1'");
    target.answerMatchingLeft_img2 = finder.castView(finder.findRequiredView(source, R.id.answer_matching_left_img2, "field 'answerMatchingLeft_img2'"), R.id.answer_matching_left_img2, "field 'answerMatchingLeft_img2'");
    target.answerMatchingRight_img3 = finder.castView(finder.findRequiredView(source, R.id.answer_matching_right_img3, "field 'answerMatchingRight_img3'"), R.id.answer_matching_right_img3, "field 'answerMatchingRight_img3'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AnswerMatchingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is set to null after the first unbind, so a repeated call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the six fields that bind assigned, so the activity no longer holds its image
     * views.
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
