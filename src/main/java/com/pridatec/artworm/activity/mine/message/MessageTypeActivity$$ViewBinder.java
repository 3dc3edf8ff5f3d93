/*
 * Binds the message-center screen's three count badges and its three clickable rows, for trade,
 * system and teacher-reply messages, to the activity's fields, and returns an unbinder that clears
 * them. Each lookup is required, so bind fails if the layout lacks any of the six ids; the
 * description string names the field in that failure.
 */
package com.pridatec.artworm.activity.mine.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class MessageTypeActivity$$ViewBinder<T extends MessageTypeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.tvXtNum = finder.castView(finder.findRequiredView(source, R.id.tv_xt_num, "field 'tvXtNum'"), R.id.tv_xt_num, "field 'tvXtNum'");
    target.tvJyNum = finder.castView(finder.findRequiredView(source, R.id.tv_jy_num, "field 'tvJyNum'"), R.id.tv_jy_num, "field 'tvJyNum'");
    target.tvMessageTeacher = finder.castView(finder.findRequiredView(source, R.id.tv_message_teacher, "field 'tvMessageTeacher'"), R.id.tv_message_teacher, "field 'tvMessageTeacher'");
    target.messageTransLin = finder.castView(finder.findRequiredView(source, R.id.ll_message_trans, "field 'messageTransLin'"), R.id.ll_message_trans, "field 'messageTransLin'");
    target.messageSystemLin = finder.castView(finder.findRequiredView(source, R.id.ll_message_system, "field 'messageSystemLin'"), R.id.ll_message_system, "field 'messageSystemLin'");
    target.linMessageTeacher = finder.castView(finder.findRequiredView(source, R.id.lin_message_teacher, "field 'linMessageTeacher'"), R.id.lin_message_teacher, "field 'linMessageTeacher'");
    return unbinder;
  }

  /**
   * This is a separate protected method so a subclass of this binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MessageTypeActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbind runs once: the first call nulls the target reference, and a second call throws
      // instead of touching the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears all six fields that bind assigned, which leaves the activity with null views.
     */
    protected void unbind(T target) {
      target.tvXtNum = null;
      target.tvJyNum = null;
      target.tvMessageTeacher = null;
      target.messageTransLin = null;
      target.messageSystemLin = null;
      target.linMessageTeacher = null;
    }
  }
}
