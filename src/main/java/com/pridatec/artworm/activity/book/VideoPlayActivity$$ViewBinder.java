/*
 * Fills VideoPlayActivity's mSuperPlayerView from the player_book view of a source and fails if
 * that id is absent. It returns an unbinder whose single unbind call sets the field to null; a
 * second call throws IllegalStateException.
 */
package com.pridatec.artworm.activity.book;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.tencent.liteav.demo.play.SuperPlayerView;

public class VideoPlayActivity$$ViewBinder<T extends VideoPlayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    target.mSuperPlayerView = finder.castView(finder.<View>findRequiredView(source, R.id.player_book, "field 'mSuperPlayerView'"), R.id.player_book, "field 'mSuperPlayerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends VideoPlayActivity> implements Unbinder {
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

    protected void unbind(T target) {
      target.mSuperPlayerView = null;
    }
  }
}
