/*
 * Binds CompleteInfoActivity's three view fields by looking each up by resource id through the
 * Finder and casting it to its field type. bind returns an InnerUnbinder holding the target;
 * unbind nulls the same three fields once and throws on any second call.
 */
package com.pridatec.artworm.activity.login;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class CompleteInfoActivity$$ViewBinder<T extends com.pridatec.artworm.activity.login.CompleteInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Made first and returned after all three fields are set; createUnbinder is protected so a
    // subclass can supply its own unbinder.
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // Throws with this description in the message if the id is absent from source; fields set
    // before a failing lookup stay set.
    view = finder.findRequiredView(source, R.id.complete_info_subject, "field 'recyMajor'");
    target.recyMajor = finder.castView(view, R.id.complete_info_subject, "field 'recyMajor'");
    view = finder.findRequiredView(source, R.id.complete_info_submit_btn, "field 'completeInfoSubmit_btn'");
    target.completeInfoSubmit_btn = finder.castView(view, R.id.complete_info_submit_btn, "field 'completeInfoSubmit_btn'");
    view = finder.findRequiredView(source, R.id.recy_privince, "field 'recyPrivince'");
    target.recyPrivince = finder.castView(view, R.id.recy_privince, "field 'recyPrivince'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.artworm.activity.login.CompleteInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null check makes unbinding one-shot: a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must null every field bind assigns; a new binding needs a matching line here.
     */
    protected void unbind(T target) {
      target.recyMajor = null;
      target.completeInfoSubmit_btn = null;
      target.recyPrivince = null;
    }
  }
}
