/*
 * Binds the two annotated views of ArtVideoPlayActivity by finding each required id in the source
 * and casting it to its field type. The returned unbinder sets the same two fields back to null.
 * It holds the target only until its first unbind call, and any later call throws.
 */
package com.pridatec.artworm.activity.channel;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class ArtVideoPlayActivity$$ViewBinder<T extends ArtVideoPlayActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mVerticalViewPager = (VerticalViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vertical_view_pager, "field 'mVerticalViewPager'"), R.id.vertical_view_pager, "field 'mVerticalViewPager'");
    target.mImgBtnFollowShot = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.imgBtn_follow_shot, "field 'mImgBtnFollowShot'"), R.id.imgBtn_follow_shot, "field 'mImgBtnFollowShot'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ArtVideoPlayActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first unbind makes this check reject every repeat call, so the
      // fields are cleared at most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mVerticalViewPager = null;
      target.mImgBtnFollowShot = null;
    }
  }
}
