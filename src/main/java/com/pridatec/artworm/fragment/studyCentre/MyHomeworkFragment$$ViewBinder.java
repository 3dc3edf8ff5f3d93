/*
 * Connects MyHomeworkFragment's six view fields to the views of a layout and later clears them.
 * bind looks up each id in the given source, casts the view to the field's type and stores it on
 * the target, then returns an InnerUnbinder holding that target. Calling that unbinder's unbind
 * nulls the same six fields and drops the target.
 */
package com.pridatec.artworm.fragment.studyCentre;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class MyHomeworkFragment$$ViewBinder<T extends MyHomeworkFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView is used for every field, so a layout lacking any of these ids fails here
    // instead of leaving a null field; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.tv_homework_mine_new, "field 'tv_homework_mine_new'");
    target.tv_homework_mine_new = finder.castView(view, R.id.tv_homework_mine_new, "field 'tv_homework_mine_new'");
    view = finder.findRequiredView(source, R.id.recycler_homework_mine_new, "field 'recycler_homework_mine_new'");
    target.recycler_homework_mine_new = finder.castView(view, R.id.recycler_homework_mine_new, "field 'recycler_homework_mine_new'");
    view = finder.findRequiredView(source, R.id.tv_homework_mine_reply, "field 'tv_homework_mine_reply'");
    target.tv_homework_mine_reply = finder.castView(view, R.id.tv_homework_mine_reply, "field 'tv_homework_mine_reply'");
    view = finder.findRequiredView(source, R.id.recycler_homework_mine_reply, "field 'recycler_homework_mine_reply'");
    target.recycler_homework_mine_reply = finder.castView(view, R.id.recycler_homework_mine_reply, "field 'recycler_homework_mine_reply'");
    view = finder.findRequiredView(source, R.id.tv_homework_mine_all, "field 'tv_homework_mine_all'");
    target.tv_homework_mine_all = finder.castView(view, R.id.tv_homework_mine_all, "field 'tv_homework_mine_all'");
    view = finder.findRequiredView(source, R.id.recycler_homework_mine_all, "field 'recycler_homework_mine_all'");
    target.recycler_homework_mine_all = finder.castView(view, R.id.recycler_homework_mine_all, "field 'recycler_homework_mine_all'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyHomeworkFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared, so unbind works once and a second
      // call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the six fields bind set, so the fragment keeps no references to these views
     * after unbinding.
     */
    protected void unbind(T target) {
      target.tv_homework_mine_new = null;
      target.recycler_homework_mine_new = null;
      target.tv_homework_mine_reply = null;
      target.recycler_homework_mine_reply = null;
      target.tv_homework_mine_all = null;
      target.recycler_homework_mine_all = null;
    }
  }
}
