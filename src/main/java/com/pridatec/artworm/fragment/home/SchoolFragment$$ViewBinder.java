/*
 * Connects the views of a SchoolFragment layout to the fragment's fields and click handler, and
 * returns an object that undoes this. bind looks up each required view by id in the source and
 * casts it to the field's type. Each clickable view is stored on the InnerUnbinder and given a
 * debouncing listener that forwards to target.onViewClicked. unbind later nulls the fields and
 * removes those listeners, and it may run only once per bind.
 */
package com.pridatec.artworm.fragment.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class SchoolFragment$$ViewBinder<T extends SchoolFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be recorded on it
    // as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from the source. The quoted description names
    // the field in that error.
    target.recyClass = finder.castView(finder.<View>findRequiredView(source, R.id.recy_class, "field 'recyClass'"), R.id.recy_class, "field 'recyClass'");
    // This view is both the tvMajor field and a click source, so it is looked up once, kept in
    // view2131298046 for unbind, and reused for the listener.
    view = finder.<View>findRequiredView(source, R.id.tv_major, "field 'tvMajor' and method 'onViewClicked'");
    target.tvMajor = finder.castView(view, R.id.tv_major, "field 'tvMajor'");
    unbinder.view2131298046 = view;
    // The Butter Knife debouncing listener drops a click that arrives right after another one has
    // been handled, so a quick double tap opens one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.tv_score, "field 'tvScore' and method 'onViewClicked'");
    target.tvScore = finder.castView(view, R.id.tv_score, "field 'tvScore'");
    unbinder.view2131298218 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.tv_birthplace, "field 'tvBirthplace' and method 'onViewClicked'");
    target.tvBirthplace = finder.castView(view, R.id.tv_birthplace, "field 'tvBirthplace'");
    unbinder.view2131297880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.tv_center, "field 'tvCenter' and method 'onViewClicked'");
    target.tvCenter = finder.castView(view, R.id.tv_center, "field 'tvCenter'");
    unbinder.view2131297890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.swipeRefresh = finder.castView(finder.<View>findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
    target.recySchool = finder.castView(finder.<View>findRequiredView(source, R.id.recy_school, "field 'recySchool'"), R.id.recy_school, "field 'recySchool'");
    // veBottom is declared as a plain View, so no cast is needed.
    target.veBottom = finder.<View>findRequiredView(source, R.id.ve_bottom, "field 'veBottom'");
    // The ll_* containers have no field on the fragment. They only route clicks, so the unbinder
    // is the only place that holds them.
    view = finder.<View>findRequiredView(source, R.id.ll_major, "method 'onViewClicked'");
    unbinder.view2131297258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.ll_score, "method 'onViewClicked'");
    unbinder.view2131297273 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.ll_birthplace, "method 'onViewClicked'");
    unbinder.view2131297241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.ll_center, "method 'onViewClicked'");
    unbinder.view2131297243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and each view that got a listener, because those views are not reachable
   * through any fragment field.
   */
  protected static class InnerUnbinder<T extends SchoolFragment> implements Unbinder {
    private T target;

    View view2131297241;

    View view2131297243;

    View view2131297258;

    View view2131297273;

    View view2131297880;

    View view2131297890;

    View view2131298046;

    View view2131298218;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a second call fails here instead of writing
      // nulls into a fragment that was already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener captures the final target, so removing the listeners stops the views from
     * keeping the fragment reachable. Fields are nulled so the fragment stops holding the old
     * views.
     */
    protected void unbind(T target) {
      target.recyClass = null;
      view2131298046.setOnClickListener(null);
      target.tvMajor = null;
      view2131298218.setOnClickListener(null);
      target.tvScore = null;
      view2131297880.setOnClickListener(null);
      target.tvBirthplace = null;
      view2131297890.setOnClickListener(null);
      target.tvCenter = null;
      target.swipeRefresh = null;
      target.recySchool = null;
      target.veBottom = null;
      view2131297258.setOnClickListener(null);
      view2131297273.setOnClickListener(null);
      view2131297241.setOnClickListener(null);
      view2131297243.setOnClickListener(null);
    }
  }
}
