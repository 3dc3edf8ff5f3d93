/*
 * Binds the option picker screen's keyword box and list view onto its fields through ButterKnife,
 * and returns an unbinder that sets both back to null. Both lookups are required, so a layout
 * lacking either id makes bind fail.
 */
package com.pridatec.artworm.activity.mine.info;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class OptionSelectActivity$$ViewBinder<T extends OptionSelectActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before the lookups and holds the target until unbind is called.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.etKeyword = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_keyword, "field 'etKeyword'"), R.id.et_keyword, "field 'etKeyword'");
    target.recyPrivince = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recy_privince, "field 'recyPrivince'"), R.id.recy_privince, "field 'recyPrivince'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OptionSelectActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first call sets target to null after clearing the
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.etKeyword = null;
      target.recyPrivince = null;
    }
  }
}
