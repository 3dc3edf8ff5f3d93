/*
 * Binds the three views of the video upload screen into the activity's fields and clears them
 * again later. bind looks up each required view by id in the source, casts it to the field's type
 * and stores it on the target. It then returns an unbinder that holds the target. Calling unbind
 * nulls the same three fields and drops the target, so a second call throws. Subclasses can
 * override createUnbinder or unbind(T) to add their own bindings.
 */
package com.pridatec.artworm.activity.artVideo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class ArtVideoUploadActivity$$ViewBinder<T extends ArtVideoUploadActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field description is the text ButterKnife puts in the error it raises when the id
    // is absent from the layout or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.iv_artVideo_publish_cover, "field 'ivArtVideoPublishCover'");
    target.ivArtVideoPublishCover = (ImageView) finder.castView(view, R.id.iv_artVideo_publish_cover, "field 'ivArtVideoPublishCover'");
    view = finder.findRequiredView(source, R.id.et_artVideo_publish_title, "field 'etArtVideoPublishTitle'");
    target.etArtVideoPublishTitle = (EditText) finder.castView(view, R.id.et_artVideo_publish_title, "field 'etArtVideoPublishTitle'");
    view = finder.findRequiredView(source, R.id.bt_artVideo_publish_submit, "field 'btArtVideoPublishSubmit'");
    target.btArtVideoPublishSubmit = (Button) finder.castView(view, R.id.bt_artVideo_publish_submit, "field 'btArtVideoPublishSubmit'");
    return unbinder;
  }

  /**
   * This is a hook so a subclass binder can return its own unbinder that also clears its extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ArtVideoUploadActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Nulling target just after this makes unbind one-shot, so a repeated call fails loudly
      // instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must null exactly the fields that bind set, so the activity keeps no references to
     * views after unbinding.
     */
    protected void unbind(T target) {
      target.ivArtVideoPublishCover = null;
      target.etArtVideoPublishTitle = null;
      target.btArtVideoPublishSubmit = null;
    }
  }
}
