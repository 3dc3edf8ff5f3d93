/*
 * Binds fifteen views of UserGrowthDetailsActivity: eight ImageViews for the four growth levels (a
 * number icon and a background for each) and seven TextViews for the title, sign and reward texts.
 * bind looks each one up in source by id as a required view, casts it to its field's type and
 * assigns it, then returns an InnerUnbinder over the activity. That unbinder clears all fifteen
 * fields once, and a second unbind throws IllegalStateException.
 */
package com.pridatec.artworm.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class UserGrowthDetailsActivity$$ViewBinder<T extends UserGrowthDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, but it is returned only if every lookup below
    // succeeds.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each pair of calls finds a required view and casts it to the field type. The string names
    // the field in the error raised when the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.iv_growth_details_number_2, "field 'iv_growth_details_number_2'");
    target.iv_growth_details_number_2 = finder.castView(view, R.id.iv_growth_details_number_2, "field 'iv_growth_details_number_2'");
    view = finder.findRequiredView(source, R.id.iv_growth_details_number_3, "field 'iv_growth_details_number_3'");
    target.iv_growth_details_number_3 = finder.castView(view, R.id.iv_growth_details_number_3, "field 'iv_growth_details_number_3'");
    view = finder.findRequiredView(source, R.id.iv_growth_details_number_4, "field 'iv_growth_details_number_4'");
    target.iv_growth_details_number_4 = finder.castView(view, R.id.iv_growth_details_number_4, "field 'iv_growth_details_number_4'");
    view = finder.findRequiredView(source, R.id.iv_growth_details_number_5, "field 'iv_growth_details_number_5'");
    target.iv_growth_details_number_5 = finder.castView(view, R.id.iv_growth_details_number_5, "field 'iv_growth_details_number_5'");
    view = finder.findRequiredView(source, R.id.iv_growth_details_2, "field 'iv_growth_details_2'");
    target.iv_growth_details_2 = finder.castView(view, R.id.iv_growth_details_2, "field 'iv_growth_details_2'");
    view = finder.findRequiredView(source, R.id.iv_growth_details_3, "field 'iv_growth_details_3'");
    target.iv_growth_details_3 = finder.castView(view, R.id.iv_growth_details_3, "field 'iv_growth_details_3'");
    view = finder.findRequiredView(source, R.id.iv_growth_details_4, "field 'iv_growth_details_4'");
    target.iv_growth_details_4 = finder.castView(view, R.id.iv_growth_details_4, "field 'iv_growth_details_4'");
    view = finder.findRequiredView(source, R.id.iv_growth_details_5, "field 'iv_growth_details_5'");
    target.iv_growth_details_5 = finder.castView(view, R.id.iv_growth_details_5, "field 'iv_growth_details_5'");
    // The seven text views follow the eight level images. Each lookup is independent of the
    // others, so their order here has no effect.
    view = finder.findRequiredView(source, R.id.tv_growth_details_title, "field 'tv_growth_details_title'");
    target.tv_growth_details_title = finder.castView(view, R.id.tv_growth_details_title, "field 'tv_growth_details_title'");
    view = finder.findRequiredView(source, R.id.tv_growth_details_sign, "field 'tv_growth_details_sign'");
    target.tv_growth_details_sign = finder.castView(view, R.id.tv_growth_details_sign, "field 'tv_growth_details_sign'");
    view = finder.findRequiredView(source, R.id.tv_growth_details_sign2, "field 'tv_growth_details_sign2'");
    target.tv_growth_details_sign2 = finder.castView(view, R.id.tv_growth_details_sign2, "field 'tv_growth_details_sign2'");
    view = finder.findRequiredView(source, R.id.tv_growth_details_sign3, "field 'tv_growth_details_sign3'");
    target.tv_growth_details_sign3 = finder.castView(view, R.id.tv_growth_details_sign3, "field 'tv_growth_details_sign3'");
    view = finder.findRequiredView(source, R.id.tv_growth_details_reward, "field 'tv_growth_details_reward'");
    target.tv_growth_details_reward = finder.castView(view, R.id.tv_growth_details_reward, "field 'tv_growth_details_reward'");
    view = finder.findRequiredView(source, R.id.tv_growth_details_reward2, "field 'tv_growth_details_reward2'");
    target.tv_growth_details_reward2 = finder.castView(view, R.id.tv_growth_details_reward2, "field 'tv_growth_details_reward2'");
    view = finder.findRequiredView(source, R.id.tv_growth_details_reward3, "field 'tv_growth_details_reward3'");
    target.tv_growth_details_reward3 = finder.castView(view, R.id.tv_growth_details_reward3, "field 'tv_growth_details_reward3'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    // Protected, so a subclass of this binder can return its own InnerUnbinder subclass.
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends UserGrowthDetailsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so it acts as the cleared flag and a repeat call
      // fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears all fifteen fields that bind set, so the activity keeps no references to the views
     * after unbinding.
     */
    protected void unbind(T target) {
      target.iv_growth_details_number_2 = null;
      target.iv_growth_details_number_3 = null;
      target.iv_growth_details_number_4 = null;
      target.iv_growth_details_number_5 = null;
      target.iv_growth_details_2 = null;
      target.iv_growth_details_3 = null;
      target.iv_growth_details_4 = null;
      target.iv_growth_details_5 = null;
      target.tv_growth_details_title = null;
      target.tv_growth_details_sign = null;
      target.tv_growth_details_sign2 = null;
      target.tv_growth_details_sign3 = null;
      target.tv_growth_details_reward = null;
      target.tv_growth_details_reward2 = null;
      target.tv_growth_details_reward3 = null;
    }
  }
}
