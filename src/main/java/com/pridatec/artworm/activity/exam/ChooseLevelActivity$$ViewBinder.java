/*
 * Fills the ChooseLevelActivity view fields by looking up each required view by resource id in the
 * given source and casting it to the field's type. It returns an unbinder that holds the activity
 * until unbind() runs, and unbind() nulls exactly the fields that bind set. bind must run before
 * the fields are used. The unbinder can be used once: a second unbind() throws.
 */
package com.pridatec.artworm.activity.exam;

import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.artworm.views.x5web.X5WebView;

public class ChooseLevelActivity$$ViewBinder<T extends ChooseLevelActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and keeps a reference to the target, so the same
    // instance can later clear every field assigned below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup passes the id twice, together with a description naming the field, which Butter
    // Knife puts in its error when the view is absent or of the wrong type.
    target.clHaveLevel = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.cl_have_level, "field 'clHaveLevel'"), R.id.cl_have_level, "field 'clHaveLevel'");
    target.tvLevelUserName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_level_user_name, "field 'tvLevelUserName'"), R.id.tv_level_user_name, "field 'tvLevelUserName'");
    target.tvExamCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_exam_level_exam_code, "field 'tvExamCode'"), R.id.tv_exam_level_exam_code, "field 'tvExamCode'");
    target.tvExamLevelHave = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_exam_level_have, "field 'tvExamLevelHave'"), R.id.tv_exam_level_have, "field 'tvExamLevelHave'");
    target.tvLevelOther = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_level_other, "field 'tvLevelOther'"), R.id.tv_level_other, "field 'tvLevelOther'");
    target.tvLevelOtherTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_level_other_title, "field 'tvLevelOtherTitle'"), R.id.tv_level_other_title, "field 'tvLevelOtherTitle'");
    target.ivLevelOtherCertificate = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_level_other_certificate, "field 'ivLevelOtherCertificate'"), R.id.iv_level_other_certificate, "field 'ivLevelOtherCertificate'");
    target.groupLevelOther = (Group) finder.castView((View) finder.findRequiredView(source, R.id.group_level_other, "field 'groupLevelOther'"), R.id.group_level_other, "field 'groupLevelOther'");
    target.tvExamLevel = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_exam_level, "field 'tvExamLevel'"), R.id.tv_exam_level, "field 'tvExamLevel'");
    target.x5webLevel = (X5WebView) finder.castView((View) finder.findRequiredView(source, R.id.x5web_level, "field 'x5webLevel'"), R.id.x5web_level, "field 'x5webLevel'");
    return unbinder;
  }

  /**
   * Protected so that a binder for a subclass of the activity can return its own InnerUnbinder
   * that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChooseLevelActivity> implements Unbinder {
    /**
     * Non-null while the bindings are live; null marks that unbind() has already run.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated call fails loudly instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable hook that nulls the same ten fields bind assigned, so the activity no longer
     * holds references to the views.
     */
    protected void unbind(T target) {
      target.clHaveLevel = null;
      target.tvLevelUserName = null;
      target.tvExamCode = null;
      target.tvExamLevelHave = null;
      target.tvLevelOther = null;
      target.tvLevelOtherTitle = null;
      target.ivLevelOtherCertificate = null;
      target.groupLevelOther = null;
      target.tvExamLevel = null;
      target.x5webLevel = null;
    }
  }
}
