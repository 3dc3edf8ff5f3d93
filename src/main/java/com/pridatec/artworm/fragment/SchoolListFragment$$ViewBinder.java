/*
 * Wires the views of a SchoolListFragment layout into the fragment's fields and click handler, and
 * later undoes that wiring. bind looks up each required view by id in the source and assigns it to
 * the target, casting where the field has a specific type. For the eight clickable views it
 * installs a listener that forwards to target.onViewClicked, and it keeps those views in an
 * InnerUnbinder. The returned unbinder may be called once; afterwards the fragment's bound fields
 * are null and the listeners are removed.
 */
package com.pridatec.artworm.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class SchoolListFragment$$ViewBinder<T extends SchoolListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is
    // absent, so every id looked up here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.recy_class, "field 'recyClass'");
    target.recyClass = finder.castView(view, R.id.recy_class, "field 'recyClass'");
    view = finder.findRequiredView(source, R.id.tv_major, "field 'tvMajor' and method 'onViewClicked'");
    target.tvMajor = finder.castView(view, R.id.tv_major, "field 'tvMajor'");
    // The view is kept on the unbinder so its listener can still be removed after target.tvMajor
    // has been set to null.
    unbinder.tvMajorView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables
    // clicking, so a fast double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_score, "field 'tvScore' and method 'onViewClicked'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    unbinder.tvScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_birthplace, "field 'tvBirthplace' and method 'onViewClicked'");
    target.tvBirthplace = finder.castView(view, R.id.tv_birthplace, "field 'tvBirthplace'");
    unbinder.tvBirthplaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter' and method 'onViewClicked'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    unbinder.tvCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'");
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findRequiredView(source, R.id.recy_school, "field 'recySchool'");
    target.recySchool = finder.castView(view, R.id.recy_school, "field 'recySchool'");
    // veBottom and public_top_status are declared as plain View, so they are assigned without a
    // cast.
    view = finder.findRequiredView(source, R.id.ve_bottom, "field 'veBottom'");
    target.veBottom = view;
    view = finder.findRequiredView(source, R.id.public_top_status, "field 'public_top_status'");
    target.public_top_status = view;
    // The ll_* containers have no field on the fragment; they are looked up only to attach the
    // shared click handler, so the unbinder is where they are held.
    view = finder.findRequiredView(source, R.id.ll_major, "method 'onViewClicked'");
    unbinder.llMajorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_score, "method 'onViewClicked'");
    unbinder.llScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_birthplace, "method 'onViewClicked'");
    unbinder.llBirthplaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_center, "method 'onViewClicked'");
    unbinder.llCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is a hook that lets a subclass supply its own InnerUnbinder instead of the default one.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and every view that got a listener; the view fields are package-visible so
   * that bind can fill them in.
   */
  protected static class InnerUnbinder<T extends SchoolListFragment> implements Unbinder {
    private T target;

    View tvMajorView;

    View tvScoreView;

    View tvBirthplaceView;

    View tvCenterView;

    View llMajorView;

    View llScoreView;

    View llBirthplaceView;

    View llCenterView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks that unbinding has already run, so a second call throws instead of
      // touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field that bind set and detaches all eight click listeners, so the fragment no
     * longer refers to the layout's views.
     */
    protected void unbind(T target) {
      target.recyClass = null;
      tvMajorView.setOnClickListener(null);
      target.tvMajor = null;
      tvScoreView.setOnClickListener(null);
      target.tvScore = null;
      tvBirthplaceView.setOnClickListener(null);
      target.tvBirthplace = null;
      tvCenterView.setOnClickListener(null);
      target.tvCenter = null;
      target.swipeRefresh = null;
      target.recySchool = null;
      target.veBottom = null;
      target.public_top_status = null;
      llMajorView.setOnClickListener(null);
      llScoreView.setOnClickListener(null);
      llBirthplaceView.setOnClickListener(null);
      llCenterView.setOnClickListener(null);
    }
  }
}
