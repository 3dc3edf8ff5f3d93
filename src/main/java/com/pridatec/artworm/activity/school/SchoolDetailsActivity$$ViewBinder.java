/*
 * Binds SchoolDetailsActivity's views by resource id into its fields, wires two click handlers,
 * and returns an Unbinder that undoes this work. bind looks up each required view through the
 * Finder and casts it to the field's type. For the two clickable views it also keeps the raw view
 * on the InnerUnbinder so their listeners can be removed later. InnerUnbinder holds the target
 * until unbind, which nulls the fields and detaches both listeners; a second unbind throws.
 */
package com.pridatec.artworm.activity.school;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.artworm.views.StateButton;
import com.pridatec.mclibrary.views.RoundImageView;

public class SchoolDetailsActivity$$ViewBinder<T extends SchoolDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so the clickable views can be recorded on it as they are
    // looked up.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.ivShcoolBadge = finder.castView(finder.findRequiredView(source, R.id.iv_shcool_badge, "field 'ivShcoolBadge'"), R.id.iv_shcool_badge, "field 'ivShcoolBadge'");
    target.tvSchoolName = finder.castView(finder.findRequiredView(source, R.id.tv_school_name, "field 'tvSchoolName'"), R.id.tv_school_name, "field 'tvSchoolName'");
    target.tvCity = finder.castView(finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'"), R.id.tv_city, "field 'tvCity'");
    target.tvScore = finder.castView(finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'"), R.id.tv_score, "field 'tvScore'");
    target.tvSchoolBatch = finder.castView(finder.findRequiredView(source, R.id.tv_school_batch, "field 'tvSchoolBatch'"), R.id.tv_school_batch, "field 'tvSchoolBatch'");
    target.tvStudentNum = finder.castView(finder.findRequiredView(source, R.id.tv_student_num, "field 'tvStudentNum'"), R.id.tv_student_num, "field 'tvStudentNum'");
    target.rgContent = finder.castView(finder.findRequiredView(source, R.id.rg_content, "field 'rgContent'"), R.id.rg_content, "field 'rgContent'");
    target.recyContent = finder.castView(finder.findRequiredView(source, R.id.recy_content, "field 'recyContent'"), R.id.recy_content, "field 'recyContent'");
    // One lookup serves both the field and the click handler, so the description names both in
    // case the id is not found.
    View view = finder.findRequiredView(source, R.id.btn_content_more, "field 'btnContentMore' and method 'onViewClicked'");
    target.btnContentMore = finder.castView(view, R.id.btn_content_more, "field 'btnContentMore'");
    unbinder.btnContentMoreView = view;
    // Clicks arrive through doClick; both clickable views call the same target method, which tells
    // them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recySchoolNew = finder.castView(finder.findRequiredView(source, R.id.recy_school_new, "field 'recySchoolNew'"), R.id.recy_school_new, "field 'recySchoolNew'");
    // This view has no field on the target; it is kept only on the unbinder so its listener can be
    // removed in unbind.
    view = finder.findRequiredView(source, R.id.iv_title_left, "method 'onViewClicked'");
    unbinder.ivTitleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the target and the two clickable views from bind until unbind.
   */
  protected static class InnerUnbinder<T extends SchoolDetailsActivity> implements Unbinder {
    private T target;

    View btnContentMoreView;

    View ivTitleLeftView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a repeated call fails here instead of
      // clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the fields in bind order and is protected so a subclass can extend the cleanup. The
     * stored view references stay; only their listeners are dropped.
     */
    protected void unbind(T target) {
      target.ivShcoolBadge = null;
      target.tvSchoolName = null;
      target.tvCity = null;
      target.tvScore = null;
      target.tvSchoolBatch = null;
      target.tvStudentNum = null;
      target.rgContent = null;
      target.recyContent = null;
      btnContentMoreView.setOnClickListener(null);
      target.btnContentMore = null;
      target.recySchoolNew = null;
      ivTitleLeftView.setOnClickListener(null);
    }
  }
}
