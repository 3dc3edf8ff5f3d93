/*
 * Finds the video player and two lists of a WorkDetailsActivity through a ButterKnife Finder,
 * casts each one to its field type and stores it on the activity. The returned Unbinder clears all
 * three fields. bind has to complete before initView touches the player, and unbind can be called
 * only once.
 */
package com.pridatec.artworm.activity.onlineSchool;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.mcbnvideolibrary.CustomVideoPlayer;

public class WorkDetailsActivity$$ViewBinder<T extends WorkDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Each lookup must succeed; an absent id stops binding with an error that names the quoted
    // field, and later views are not bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.video_online_details_homework, "field 'videoOnlineDetailsHomework'");
    target.videoOnlineDetailsHomework = finder.castView(view, R.id.video_online_details_homework, "field 'videoOnlineDetailsHomework'");
    view = finder.findRequiredView(source, R.id.recycler_online_details_version, "field 'recyclerOnlineDetailsVersion'");
    target.recyclerOnlineDetailsVersion = finder.castView(view, R.id.recycler_online_details_version, "field 'recyclerOnlineDetailsVersion'");
    view = finder.findRequiredView(source, R.id.recycler_online_details_images, "field 'recyclerOnlineDetailsImages'");
    target.recyclerOnlineDetailsImages = finder.castView(view, R.id.recycler_online_details_images, "field 'recyclerOnlineDetailsImages'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WorkDetailsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after clearing, so a second unbind throws instead of dereferencing a
      // released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.videoOnlineDetailsHomework = null;
      target.recyclerOnlineDetailsVersion = null;
      target.recyclerOnlineDetailsImages = null;
    }
  }
}
