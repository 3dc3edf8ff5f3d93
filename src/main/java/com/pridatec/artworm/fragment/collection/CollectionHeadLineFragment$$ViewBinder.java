/*
 * Wires a collection fragment to its layout with Butter Knife: bind looks up the view with id
 * recy_collection in source, casts it and stores it in the fragment's recyCollection field, then
 * returns an unbinder that later sets that field back to null.
 */
package com.pridatec.artworm.fragment.collection;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class CollectionHeadLineFragment$$ViewBinder<T extends CollectionHeadLineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.recyCollection = finder.castView((View) finder.findRequiredView(source, R.id.recy_collection, "field 'recyCollection'"), R.id.recy_collection, "field 'recyCollection'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CollectionHeadLineFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works once: target is nulled after the first call, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyCollection = null;
    }
  }
}
