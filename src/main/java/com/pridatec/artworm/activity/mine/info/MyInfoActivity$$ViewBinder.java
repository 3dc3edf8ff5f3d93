/*
 * Wires the twelve view fields of MyInfoActivity to views found in a layout source by resource id,
 * and hands back an unbinder that nulls the same fields. bind creates the unbinder first, then for
 * each field looks up a required view and casts it to the field's type, so a missing id or a wrong
 * view type fails during binding rather than on first use. The unbinder holds the activity until
 * unbind runs once; a second call throws because the reference has already been cleared.
 */
package com.pridatec.artworm.activity.mine.info;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.mclibrary.views.RoundImageView;

public class MyInfoActivity$$ViewBinder<T extends com.pridatec.artworm.activity.mine.info.MyInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup so the returned object covers every field assigned below;
    // createUnbinder is the hook a subclass can override to supply its own InnerUnbinder.
    MyInfoActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description is passed to the finder for its error message when the id is absent
    // or the cast fails.
    view = finder.findRequiredView(source, R.id.iv_user_tx, "field 'ivUserTx'");
    target.ivUserTx = finder.castView(view, R.id.iv_user_tx, "field 'ivUserTx'");
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'etUserName'");
    target.etUserName = finder.castView(view, R.id.et_user_name, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.rb_man, "field 'rbMan'");
    target.rbMan = finder.castView(view, R.id.rb_man, "field 'rbMan'");
    view = finder.findRequiredView(source, R.id.rb_woman, "field 'rbWoman'");
    target.rbWoman = finder.castView(view, R.id.rb_woman, "field 'rbWoman'");
    view = finder.findRequiredView(source, R.id.tv_exam_direction, "field 'tvExamDirection'");
    target.tvExamDirection = finder.castView(view, R.id.tv_exam_direction, "field 'tvExamDirection'");
    view = finder.findRequiredView(source, R.id.tv_province, "field 'tvProvince'");
    target.tvProvince = finder.castView(view, R.id.tv_province, "field 'tvProvince'");
    view = finder.findRequiredView(source, R.id.et_score, "field 'etScore'");
    target.etScore = finder.castView(view, R.id.et_score, "field 'etScore'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tvGrade'");
    target.tvGrade = finder.castView(view, R.id.tv_grade, "field 'tvGrade'");
    view = finder.findRequiredView(source, R.id.tv_train, "field 'tvTrain'");
    target.tvTrain = finder.castView(view, R.id.tv_train, "field 'tvTrain'");
    view = finder.findRequiredView(source, R.id.tv_school_target, "field 'tvSchoolTarget'");
    target.tvSchoolTarget = finder.castView(view, R.id.tv_school_target, "field 'tvSchoolTarget'");
    view = finder.findRequiredView(source, R.id.tv_info_signature, "field 'tvInfoSignature'");
    target.tvInfoSignature = finder.castView(view, R.id.tv_info_signature, "field 'tvInfoSignature'");
    view = finder.findRequiredView(source, R.id.et_info_ysid, "field 'etInfoYsid'");
    target.etInfoYsid = finder.castView(view, R.id.et_info_ysid, "field 'etInfoYsid'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.artworm.activity.mine.info.MyInfoActivity> implements Unbinder {
    /**
     * Non-null between bind and unbind; null afterwards marks the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a double unbind, for example when two teardown paths both call it.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null exactly the fields bind assigns; a field added to bind but not cleared here keeps
     * that view referenced after unbind.
     */
    protected void unbind(T target) {
      target.ivUserTx = null;
      target.etUserName = null;
      target.rbMan = null;
      target.rbWoman = null;
      target.tvExamDirection = null;
      target.tvProvince = null;
      target.etScore = null;
      target.tvGrade = null;
      target.tvTrain = null;
      target.tvSchoolTarget = null;
      target.tvInfoSignature = null;
      target.etInfoYsid = null;
    }
  }
}
