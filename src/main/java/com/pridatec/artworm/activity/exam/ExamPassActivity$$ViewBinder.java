/*
 * Binds ExamPassActivity's remark list field to the required view with that id through Butter
 * Knife, and returns an Unbinder that clears it again. The lookup fails if the layout has no such
 * view or if the view is not a RecyclerView. The unbinder can be used once; after that its stored
 * target is null and any further call throws.
 */
package com.pridatec.artworm.activity.exam;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class ExamPassActivity$$ViewBinder<T extends ExamPassActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rlv_mine_remark, "field 'rlvMineRemark'");
    target.rlvMineRemark = finder.castView(view, R.id.rlv_mine_remark, "field 'rlvMineRemark'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ExamPassActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Clears the only field that bind sets, so the activity stops holding the view.
      target.rlvMineRemark = null;
    }
  }
}
