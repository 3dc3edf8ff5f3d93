/*
 * Binds the seven header views of BookDetailsActivity.ViewHolder (cover, activate and buy buttons,
 * title, price, lock icon and video player) by resource id inside a source view, and returns an
 * unbinder that clears them. Each lookup is required, so the header layout must contain every one
 * of these ids. The unbinder can be used once.
 */
package com.pridatec.artworm.activity.book;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.mcbnvideolibrary.CustomVideoPlayer;
import com.pridatec.mclibrary.views.RoundImageView;

public class BookDetailsActivity$ViewHolder$$ViewBinder<T extends BookDetailsActivity.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    // findRequiredView fails instead of returning null when the id is absent from the source.
    // castView then casts the view to the declared field type, for example RoundImageView for
    // ivCover and CustomVideoPlayer for videoplayer.
    target.ivCover = finder.castView(finder.<View>findRequiredView(source, R.id.iv_cover, "field 'ivCover'"), R.id.iv_cover, "field 'ivCover'");
    target.tvActivation = finder.castView(finder.<View>findRequiredView(source, R.id.tv_activation, "field 'tvActivation'"), R.id.tv_activation, "field 'tvActivation'");
    target.tvBuy = finder.castView(finder.<View>findRequiredView(source, R.id.tv_buy, "field 'tvBuy'"), R.id.tv_buy, "field 'tvBuy'");
    target.tvTitle = finder.castView(finder.<View>findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvPrice = finder.castView(finder.<View>findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
    target.ivLock = finder.castView(finder.<View>findRequiredView(source, R.id.iv_lock, "field 'ivLock'"), R.id.iv_lock, "field 'ivLock'");
    target.videoplayer = finder.castView(finder.<View>findRequiredView(source, R.id.customvideoplayer, "field 'videoplayer'"), R.id.customvideoplayer, "field 'videoplayer'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends BookDetailsActivity.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first call target is null, so a repeated unbind throws IllegalStateException
      // rather than silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * It is protected so a subclass can clear extra fields. It only drops references; it does not
     * pause or release the video player held in videoplayer.
     */
    protected void unbind(T target) {
      target.ivCover = null;
      target.tvActivation = null;
      target.tvBuy = null;
      target.tvTitle = null;
      target.tvPrice = null;
      target.ivLock = null;
      target.videoplayer = null;
    }
  }
}
