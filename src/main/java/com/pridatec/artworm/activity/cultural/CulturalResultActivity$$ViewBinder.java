/*
 * Binds the result screen's views into fields of a CulturalResultActivity and hands back an
 * Unbinder that clears those fields again. bind looks up 31 view ids through the Finder, casts
 * each view to the type of the matching field and assigns it. The unbinder is created before any
 * lookup, keeps the target until unbind runs, then nulls the same 31 fields and drops its
 * reference. Fields are only usable between bind and unbind, and unbind may succeed once.
 */
package com.pridatec.artworm.activity.cultural;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

/**
 * T is bounded by CulturalResultActivity, so a binder for a subclass can reuse this one, but only
 * the fields declared on CulturalResultActivity are touched here.
 */
public class CulturalResultActivity$$ViewBinder<T extends CulturalResultActivity> implements ViewBinder<T> {
  /**
   * source is the object the Finder searches for ids. Each findRequiredView fails with a message
   * built from the quoted field description when the id is absent, so a layout without any of
   * these views stops the binding at that field.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder captures the target before any field is assigned. If a lookup fails partway,
    // the exception leaves bind and this unbinder is never returned to the caller.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; it only carries the found view into the following
    // castView call.
    View view;
    // Each field uses the same two steps: find the view by id, then cast it to the field's
    // declared type (ImageView, TextView, RelativeLayout or ImageButton) inferred from the
    // assignment.
    view = finder.findRequiredView(source, R.id.answer_result_title_img, "field 'answer_result_title_img'");
    target.answer_result_title_img = finder.castView(view, R.id.answer_result_title_img, "field 'answer_result_title_img'");
    view = finder.findRequiredView(source, R.id.answer_result_title_left_img, "field 'answer_result_title_left_img'");
    target.answer_result_title_left_img = finder.castView(view, R.id.answer_result_title_left_img, "field 'answer_result_title_left_img'");
    view = finder.findRequiredView(source, R.id.answer_result_title_right_img, "field 'answer_result_title_right_img'");
    target.answer_result_title_right_img = finder.castView(view, R.id.answer_result_title_right_img, "field 'answer_result_title_right_img'");
    view = finder.findRequiredView(source, R.id.answer_result_score_left_tv, "field 'answer_result_score_left_tv'");
    target.answer_result_score_left_tv = finder.castView(view, R.id.answer_result_score_left_tv, "field 'answer_result_score_left_tv'");
    view = finder.findRequiredView(source, R.id.answer_result_score_right_tv, "field 'answer_result_score_right_tv'");
    target.answer_result_score_right_tv = finder.castView(view, R.id.answer_result_score_right_tv, "field 'answer_result_score_right_tv'");
    // These two ImageButtons are the restart and share buttons that the activity registers for
    // clicks.
    view = finder.findRequiredView(source, R.id.answer_result_again_itn, "field 'answer_result_again_itn'");
    target.answer_result_again_itn = finder.castView(view, R.id.answer_result_again_itn, "field 'answer_result_again_itn'");
    view = finder.findRequiredView(source, R.id.answer_result_share_itn, "field 'answer_result_share_itn'");
    target.answer_result_share_itn = finder.castView(view, R.id.answer_result_share_itn, "field 'answer_result_share_itn'");
    // The player slots follow in groups of four (container, name, number, photo), left slots 1 to
    // 3 first, then right slots 1 to 3.
    view = finder.findRequiredView(source, R.id.answer_result_left_1, "field 'answer_result_left_1'");
    target.answer_result_left_1 = finder.castView(view, R.id.answer_result_left_1, "field 'answer_result_left_1'");
    view = finder.findRequiredView(source, R.id.answer_result_name_left_1, "field 'answer_result_name_left_1'");
    target.answer_result_name_left_1 = finder.castView(view, R.id.answer_result_name_left_1, "field 'answer_result_name_left_1'");
    view = finder.findRequiredView(source, R.id.answer_result_number_left_1, "field 'answer_result_number_left_1'");
    target.answer_result_number_left_1 = finder.castView(view, R.id.answer_result_number_left_1, "field 'answer_result_number_left_1'");
    view = finder.findRequiredView(source, R.id.answer_result_photo_left_1, "field 'answer_result_photo_left_1'");
    target.answer_result_photo_left_1 = finder.castView(view, R.id.answer_result_photo_left_1, "field 'answer_result_photo_left_1'");
    view = finder.findRequiredView(source, R.id.answer_result_left_2, "field 'answer_result_left_2'");
    target.answer_result_left_2 = finder.castView(view, R.id.answer_result_left_2, "field 'answer_result_left_2'");
    view = finder.findRequiredView(source, R.id.answer_result_name_left_2, "field 'answer_result_name_left_2'");
    target.answer_result_name_left_2 = finder.castView(view, R.id.answer_result_name_left_2, "field 'answer_result_name_left_2'");
    view = finder.findRequiredView(source, R.id.answer_result_number_left_2, "field 'answer_result_number_left_2'");
    target.answer_result_number_left_2 = finder.castView(view, R.id.answer_result_number_left_2, "field 'answer_result_number_left_2'");
    view = finder.findRequiredView(source, R.id.answer_result_photo_left_2, "field 'answer_result_photo_left_2'");
    target.answer_result_photo_left_2 = finder.castView(view, R.id.answer_result_photo_left_2, "field 'answer_result_photo_left_2'");
    view = finder.findRequiredView(source, R.id.answer_result_left_3, "field 'answer_result_left_3'");
    target.answer_result_left_3 = finder.castView(view, R.id.answer_result_left_3, "field 'answer_result_left_3'");
    view = finder.findRequiredView(source, R.id.answer_result_name_left_3, "field 'answer_result_name_left_3'");
    target.answer_result_name_left_3 = finder.castView(view, R.id.answer_result_name_left_3, "field 'answer_result_name_left_3'");
    view = finder.findRequiredView(source, R.id.answer_result_number_left_3, "field 'answer_result_number_left_3'");
    target.answer_result_number_left_3 = finder.castView(view, R.id.answer_result_number_left_3, "field 'answer_result_number_left_3'");
    view = finder.findRequiredView(source, R.id.answer_result_photo_left_3, "field 'answer_result_photo_left_3'");
    target.answer_result_photo_left_3 = finder.castView(view, R.id.answer_result_photo_left_3, "field 'answer_result_photo_left_3'");
    // The right side repeats the left-side pattern in the same order, slot 1 to 3.
    view = finder.findRequiredView(source, R.id.answer_result_right_1, "field 'answer_result_right_1'");
    target.answer_result_right_1 = finder.castView(view, R.id.answer_result_right_1, "field 'answer_result_right_1'");
    view = finder.findRequiredView(source, R.id.answer_result_name_right_1, "field 'answer_result_name_right_1'");
    target.answer_result_name_right_1 = finder.castView(view, R.id.answer_result_name_right_1, "field 'answer_result_name_right_1'");
    view = finder.findRequiredView(source, R.id.answer_result_number_right_1, "field 'answer_result_number_right_1'");
    target.answer_result_number_right_1 = finder.castView(view, R.id.answer_result_number_right_1, "field 'answer_result_number_right_1'");
    view = finder.findRequiredView(source, R.id.answer_result_photo_right_1, "field 'answer_result_photo_right_1'");
    target.answer_result_photo_right_1 = finder.castView(view, R.id.answer_result_photo_right_1, "field 'answer_result_photo_right_1'");
    view = finder.findRequiredView(source, R.id.answer_result_right_2, "field 'answer_result_right_2'");
    target.answer_result_right_2 = finder.castView(view, R.id.answer_result_right_2, "field 'answer_result_right_2'");
    view = finder.findRequiredView(source, R.id.answer_result_name_right_2, "field 'answer_result_name_right_2'");
    target.answer_result_name_right_2 = finder.castView(view, R.id.answer_result_name_right_2, "field 'answer_result_name_right_2'");
    view = finder.findRequiredView(source, R.id.answer_result_number_right_2, "field 'answer_result_number_right_2'");
    target.answer_result_number_right_2 = finder.castView(view, R.id.answer_result_number_right_2, "field 'answer_result_number_right_2'");
    view = finder.findRequiredView(source, R.id.answer_result_photo_right_2, "field 'answer_result_photo_right_2'");
    target.answer_result_photo_right_2 = finder.castView(view, R.id.answer_result_photo_right_2, "field 'answer_result_photo_right_2'");
    view = finder.findRequiredView(source, R.id.answer_result_right_3, "field 'answer_result_right_3'");
    target.answer_result_right_3 = finder.castView(view, R.id.answer_result_right_3, "field 'answer_result_right_3'");
    view = finder.findRequiredView(source, R.id.answer_result_name_right_3, "field 'answer_result_name_right_3'");
    target.answer_result_name_right_3 = finder.castView(view, R.id.answer_result_name_right_3, "field 'answer_result_name_right_3'");
    view = finder.findRequiredView(source, R.id.answer_result_number_right_3, "field 'answer_result_number_right_3'");
    target.answer_result_number_right_3 = finder.castView(view, R.id.answer_result_number_right_3, "field 'answer_result_number_right_3'");
    view = finder.findRequiredView(source, R.id.answer_result_photo_right_3, "field 'answer_result_photo_right_3'");
    target.answer_result_photo_right_3 = finder.castView(view, R.id.answer_result_photo_right_3, "field 'answer_result_photo_right_3'");
    // The unbinder was created before the lookups, so it already refers to the now-filled target.
    return unbinder;
  }

  /**
   * A protected factory lets a subclass binder return its own InnerUnbinder subclass that also
   * clears extra fields, without rewriting bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity so its view fields can be cleared later. Each instance is tied to
   * exactly one bind call.
   */
  protected static class InnerUnbinder<T extends CulturalResultActivity> implements Unbinder {
    /**
     * Non-null while bindings are live; null marks that they have already been cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Declared final so the once-only guard cannot be bypassed. A second call throws
     * IllegalStateException. Fields are cleared before the reference is dropped, because the
     * overridable hook needs the target.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned, in the same order, so the activity no longer holds the
     * views. A subclass override should call this to keep these fields cleared.
     */
    protected void unbind(T target) {
      target.answer_result_title_img = null;
      target.answer_result_title_left_img = null;
      target.answer_result_title_right_img = null;
      target.answer_result_score_left_tv = null;
      target.answer_result_score_right_tv = null;
      target.answer_result_again_itn = null;
      target.answer_result_share_itn = null;
      target.answer_result_left_1 = null;
      target.answer_result_name_left_1 = null;
      target.answer_result_number_left_1 = null;
      target.answer_result_photo_left_1 = null;
      target.answer_result_left_2 = null;
      target.answer_result_name_left_2 = null;
      target.answer_result_number_left_2 = null;
      target.answer_result_photo_left_2 = null;
      target.answer_result_left_3 = null;
      target.answer_result_name_left_3 = null;
      target.answer_result_number_left_3 = null;
      target.answer_result_photo_left_3 = null;
      target.answer_result_right_1 = null;
      target.answer_result_name_right_1 = null;
      target.answer_result_number_right_1 = null;
      target.answer_result_photo_right_1 = null;
      target.answer_result_right_2 = null;
      target.answer_result_name_right_2 = null;
      target.answer_result_number_right_2 = null;
      target.answer_result_photo_right_2 = null;
      target.answer_result_right_3 = null;
      target.answer_result_name_right_3 = null;
      target.answer_result_number_right_3 = null;
      target.answer_result_photo_right_3 = null;
    }
  }
}
