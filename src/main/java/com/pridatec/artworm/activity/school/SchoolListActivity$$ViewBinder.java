/*
 * Connects the views of SchoolListActivity's layout to its fields and click handler, and returns
 * an object that undoes this later. bind looks up each view by id in the source, casts it to the
 * field's type and stores it on the target. The four label views and four row layouts also get a
 * click listener that forwards to onViewClicked. The unbinder keeps the clickable views so that
 * unbind can detach their listeners and then clear the target's fields, and it works once per
 * bind.
 */
package com.pridatec.artworm.activity.school;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class SchoolListActivity$$ViewBinder<T extends SchoolListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be recorded on it as it
    // is found; createUnbinder is the hook for supplying a different InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws with the field named in the message when the id is absent, so a
    // layout missing any of these ids stops binding at that view.
    target.recyClass = (RecyclerView) finder.castView(
        (View) finder.findRequiredView(source, R.id.recy_class, "field 'recyClass'"), R.id.recy_class, "field 'recyClass'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_major, "field 'tvMajor' and method 'onViewClicked'");
    target.tvMajor = (TextView) finder.castView(view, R.id.tv_major, "field 'tvMajor'");
    unbinder.tvMajor = view;
    // Each listener is a DebouncingOnClickListener, so rapid repeat clicks are dropped; all of
    // them call the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_score, "field 'tvScore' and method 'onViewClicked'");
    target.tvScore = (TextView) finder.castView(view, R.id.tv_score, "field 'tvScore'");
    unbinder.tvScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_birthplace, "field 'tvBirthplace' and method 'onViewClicked'");
    target.tvBirthplace = (TextView) finder.castView(view, R.id.tv_birthplace, "field 'tvBirthplace'");
    unbinder.tvBirthplace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_center, "field 'tvCenter' and method 'onViewClicked'");
    target.tvCenter = (TextView) finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    unbinder.tvCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views get no listener, so the unbinder keeps no reference to them and unbind
    // only nulls the target fields.
    target.swipeRefresh = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
    target.recySchool = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recy_school, "field 'recySchool'"), R.id.recy_school, "field 'recySchool'");
    target.veBottom = (View) finder.findRequiredView(source, R.id.ve_bottom, "field 'veBottom'");
    // The ll_ row layouts have no field on the target; only the click handler is bound, so the
    // unbinder holds the only reference needed to clear the listener.
    view = (View) finder.findRequiredView(source, R.id.ll_major, "method 'onViewClicked'");
    unbinder.llMajor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_score, "method 'onViewClicked'");
    unbinder.llScore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_birthplace, "method 'onViewClicked'");
    unbinder.llBirthplace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_center, "method 'onViewClicked'");
    unbinder.llCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SchoolListActivity> implements Unbinder {
    private T target;

    View tvMajor;

    View tvScore;

    View tvBirthplace;

    View tvCenter;

    View llMajor;

    View llScore;

    View llBirthplace;

    View llCenter;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is nulled after the first unbind, so a second call
      // throws instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Assumes bind completed, since every stored view is dereferenced; listeners are cleared
     * through the unbinder's own copies, which stay valid while the target fields are nulled.
     */
    protected void unbind(T target) {
      target.recyClass = null;
      tvMajor.setOnClickListener(null);
      target.tvMajor = null;
      tvScore.setOnClickListener(null);
      target.tvScore = null;
      tvBirthplace.setOnClickListener(null);
      target.tvBirthplace = null;
      tvCenter.setOnClickListener(null);
      target.tvCenter = null;
      target.swipeRefresh = null;
      target.recySchool = null;
      target.veBottom = null;
      llMajor.setOnClickListener(null);
      llScore.setOnClickListener(null);
      llBirthplace.setOnClickListener(null);
      llCenter.setOnClickListener(null);
    }
  }
}
