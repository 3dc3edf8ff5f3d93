/*
 * Binds eleven required views of AnswerMainActivity to its fields by id and casts each one to the
 * field's declared type. The eleven are the avatar, the name label, three honour images and six
 * image buttons. If an id is missing from the source, findRequiredView fails and uses the quoted
 * field text to name the field. The returned unbinder nulls the same eleven fields so the activity
 * stops holding its views.
 */
package com.pridatec.artworm.activity.more.answer;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class AnswerMainActivity$$ViewBinder<T extends AnswerMainActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups. It is returned only when every lookup below
    // succeeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.answerMainPhoto_img = finder.castView(finder.findRequiredView(source, R.id.answer_main_photo_img, "field 'answerMainPhoto_img'"), R.id.answer_main_photo_img, "field 'answerMainPhoto_img'");
    target.answerMainName_tv = finder.castView(finder.findRequiredView(source, R.id.answer_main_name_tv, "field 'answerMainName_tv'"), R.id.answer_main_name_tv, "field 'answerMainName_tv'");
    target.answer_main_honour1 = finder.castView(finder.findRequiredView(source, R.id.answer_main_honour1, "field 'answer_main_honour1'"), R.id.answer_main_honour1, "field 'answer_main_honour1'");
    target.answer_main_honour2 = finder.castView(finder.findRequiredView(source, R.id.answer_main_honour2, "field 'answer_main_honour2'"), R.id.answer_main_honour2, "field 'answer_main_honour2'");
    target.answer_main_honour3 = finder.castView(finder.findRequiredView(source, R.id.answer_main_honour3, "field 'answer_main_honour3'"), R.id.answer_main_honour3, "field 'answer_main_honour3'");
    target.answer_main_1v1 = finder.castView(finder.findRequiredView(source, R.id.answer_main_1v1, "field 'answer_main_1v1'"), R.id.answer_main_1v1, "field 'answer_main_1v1'");
    target.answer_main_chicken = finder.castView(finder.findRequiredView(source, R.id.answer_main_chicken, "field 'answer_main_chicken'"), R.id.answer_main_chicken, "field 'answer_main_chicken'");
    target.answer_main_3v3 = finder.castView(finder.findRequiredView(source, R.id.answer_main_3v3, "field 'answer_main_3v3'"), R.id.answer_main_3v3, "field 'answer_main_3v3'");
    target.answer_main_ranking = finder.castView(finder.findRequiredView(source, R.id.answer_main_ranking, "field 'answer_main_ranking'"), R.id.answer_main_ranking, "field 'answer_main_ranking'");
    target.answer_main_error = finder.castView(finder.findRequiredView(source, R.id.answer_main_error, "field 'answer_main_error'"), R.id.answer_main_error, "field 'answer_main_error'");
    target.answer_main_more = finder.castView(finder.findRequiredView(source, R.id.answer_main_more, "field 'answer_main_more'"), R.id.answer_main_more, "field 'answer_main_more'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AnswerMainActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Rejects a repeated unbind, because target is cleared after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear the same set of fields that bind assigns. A field added to bind but not here
     * would still point at its view after unbind.
     */
    protected void unbind(T target) {
      target.answerMainPhoto_img = null;
      target.answerMainName_tv = null;
      target.answer_main_honour1 = null;
      target.answer_main_honour2 = null;
      target.answer_main_honour3 = null;
      target.answer_main_1v1 = null;
      target.answer_main_chicken = null;
      target.answer_main_3v3 = null;
      target.answer_main_ranking = null;
      target.answer_main_error = null;
      target.answer_main_more = null;
    }
  }
}
