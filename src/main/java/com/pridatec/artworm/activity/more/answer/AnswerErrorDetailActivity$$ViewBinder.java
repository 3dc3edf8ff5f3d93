/*
 * Binds the seven views of the error-detail screen to the fields of AnswerErrorDetailActivity and
 * later clears them. bind looks up each id in source through the Finder, casts the view to the
 * field's declared type and assigns it. It returns an InnerUnbinder holding the target. Calling
 * unbind on that object nulls the same seven fields and drops its reference to the target, so bind
 * must run before the fields are used and unbind may run only once.
 */
package com.pridatec.artworm.activity.more.answer;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class AnswerErrorDetailActivity$$ViewBinder<T extends AnswerErrorDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from the overridable createUnbinder before any lookup, so a subclass can
    // return its own InnerUnbinder without changing the lookups.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails on a missing id and puts the quoted field name in its message;
    // castView then checks the found view against the type the field expects.
    target.answerErrorDetailQuestion = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.answer_error_detail_question, "field 'answerErrorDetailQuestion'"), R.id.answer_error_detail_question, "field 'answerErrorDetailQuestion'");
    target.answerErrorDetailAnswer1 = (Button) finder.castView((View) finder.findRequiredView(source, R.id.answer_error_detail_answer1, "field 'answerErrorDetailAnswer1'"), R.id.answer_error_detail_answer1, "field 'answerErrorDetailAnswer1'");
    target.answerErrorDetailAnswer2 = (Button) finder.castView((View) finder.findRequiredView(source, R.id.answer_error_detail_answer2, "field 'answerErrorDetailAnswer2'"), R.id.answer_error_detail_answer2, "field 'answerErrorDetailAnswer2'");
    // The third option is cast to TextView, not Button, to match the type of
    // answerErrorDetailAnswer3 in the activity.
    target.answerErrorDetailAnswer3 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.answer_error_detail_answer3, "field 'answerErrorDetailAnswer3'"), R.id.answer_error_detail_answer3, "field 'answerErrorDetailAnswer3'");
    target.answerErrorDetailAnswer4 = (Button) finder.castView((View) finder.findRequiredView(source, R.id.answer_error_detail_answer4, "field 'answerErrorDetailAnswer4'"), R.id.answer_error_detail_answer4, "field 'answerErrorDetailAnswer4'");
    target.answerErrorDetailOver_btn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.answer_error_detail_over_btn, "field 'answerErrorDetailOver_btn'"), R.id.answer_error_detail_over_btn, "field 'answerErrorDetailOver_btn'");
    target.answerErrorDetailNext_btn = (Button) finder.castView((View) finder.findRequiredView(source, R.id.answer_error_detail_next_btn, "field 'answerErrorDetailNext_btn'"), R.id.answer_error_detail_next_btn, "field 'answerErrorDetailNext_btn'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AnswerErrorDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so a second call throws instead of
      // clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This protected hook gets the target directly, so a subclass can override it to clear further
     * fields and still get the once-only check above.
     */
    protected void unbind(T target) {
      target.answerErrorDetailQuestion = null;
      target.answerErrorDetailAnswer1 = null;
      target.answerErrorDetailAnswer2 = null;
      target.answerErrorDetailAnswer3 = null;
      target.answerErrorDetailAnswer4 = null;
      target.answerErrorDetailOver_btn = null;
      target.answerErrorDetailNext_btn = null;
    }
  }
}
