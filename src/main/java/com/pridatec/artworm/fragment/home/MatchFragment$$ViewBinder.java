/*
 * Binds the two views MatchFragment needs from the layout source into its fields, and returns an
 * unbinder that clears them again. bind must run before the fragment touches either field. unbind
 * works once; a second call throws IllegalStateException because the stored target has already
 * been set to null.
 */
package com.pridatec.artworm.fragment.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class MatchFragment$$ViewBinder<T extends com.pridatec.artworm.fragment.home.MatchFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    MatchFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is not in the source, and the quoted string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.recy_works_list, "field 'recyWorksList'");
    target.recyWorksList = finder.castView(view, R.id.recy_works_list, "field 'recyWorksList'");
    view = finder.findRequiredView(source, R.id.works_list_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.works_list_refresh, "field 'swipeRefresh'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an InnerUnbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.pridatec.artworm.fragment.home.MatchFragment> implements Unbinder {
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

    /**
     * Nulling the fields drops the fragment's references to views that are being released.
     */
    protected void unbind(T target) {
      target.recyWorksList = null;
      target.swipeRefresh = null;
    }
  }
}
