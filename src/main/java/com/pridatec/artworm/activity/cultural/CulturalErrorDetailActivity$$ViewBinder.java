/*
 * Connects CulturalErrorDetailActivity to its layout: bind finds seven required views, the
 * question text, four answer views and the previous and next buttons, and stores each one in the
 * matching target field. The unbinder it returns sets those seven fields back to null once and
 * throws on any second call.
 */
package com.pridatec.artworm.activity.cultural;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class CulturalErrorDetailActivity$$ViewBinder<T extends CulturalErrorDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is followed by castView, which converts the found view to the field's declared
    // type, TextView or Button, and reports the quoted field if the types do not match.
    view = finder.findRequiredView(source, R.id.answer_error_detail_question, "field 'answerErrorDetailQuestion'");
    target.answerErrorDetailQuestion = finder.castView(view, R.id.answer_error_detail_question, "field 'answerErrorDetailQuestion'");
    // The four answer ids are bound in the same order that the activity's answerID array lists
    // them.
    view = finder.findRequiredView(source, R.id.answer_error_detail_answer1, "field 'answerErrorDetailAnswer1'");
    target.answerErrorDetailAnswer1 = finder.castView(view, R.id.answer_error_detail_answer1, "field 'answerErrorDetailAnswer1'");
    view = finder.findRequiredView(source, R.id.answer_error_detail_answer2, "field 'answerErrorDetailAnswer2'");
    target.answerErrorDetailAnswer2 = finder.castView(view, R.id.answer_error_detail_answer2, "field 'answerErrorDetailAnswer2'");
    view = finder.findRequiredView(source, R.id.answer_error_detail_answer3, "field 'answerErrorDetailAnswer3'");
    target.answerErrorDetailAnswer3 = finder.castView(view, R.id.answer_error_detail_answer3, "field 'answerErrorDetailAnswer3'");
    view = finder.findRequiredView(source, R.id.answer_error_detail_answer4, "field 'answerErrorDetailAnswer4'");
    target.answerErrorDetailAnswer4 = finder.castView(view, R.id.answer_error_detail_answer4, "field 'answerErrorDetailAnswer4'");
    view = finder.findRequiredView(source, R.id.answer_error_detail_over_btn, "field 'answerErrorDetailOver_btn'");
    target.answerErrorDetailOver_btn = finder.castView(view, R.id.answer_error_detail_over_btn, "field 'answerErrorDetailOver_btn'");
    view = finder.findRequiredView(source, R.id.answer_error_detail_next_btn, "field 'answerErrorDetailNext_btn'");
    target.answerErrorDetailNext_btn = finder.castView(view, R.id.answer_error_detail_next_btn, "field 'answerErrorDetailNext_btn'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CulturalErrorDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first call makes later calls throw instead of touching an
      // activity that was already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Every field set in bind is cleared here, so a field added to bind needs a matching line
      // below.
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
