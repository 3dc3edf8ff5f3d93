/*
 * Fills the homework-details fragment's twenty-one view fields from a view source and returns an
 * unbinder that clears them again. bind asks the Finder for each id as a required view, casts it
 * to the field's declared type and stores it on the target; the quoted text only names the field
 * for the finder's error message. createUnbinder is the hook that decides which unbinder object
 * bind hands back. Calling unbind on that object nulls every field once, and a second call throws.
 */
package com.pridatec.artworm.fragment.onlineSchool;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.artworm.views.GoodProgressView;
import com.tencent.liteav.demo.play.SuperPlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class OnlineHomeworkDetailsFragment$$ViewBinder<T extends OnlineHomeworkDetailsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup, so it already holds the target; if a required view
    // is absent, Butter Knife's findRequiredView throws and bind never returns it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; each castView call converts it to the type of the
    // field it is assigned to, so a layout view of the wrong type fails at that cast.
    View view;
    view = finder.findRequiredView(source, R.id.tv_online_homework_details_number, "field 'tv_online_homework_details_number'");
    target.tv_online_homework_details_number = finder.castView(view, R.id.tv_online_homework_details_number, "field 'tv_online_homework_details_number'");
    view = finder.findRequiredView(source, R.id.player_online_homework_details, "field 'player_online_homework_details'");
    target.player_online_homework_details = finder.castView(view, R.id.player_online_homework_details, "field 'player_online_homework_details'");
    view = finder.findRequiredView(source, R.id.iv_online_homework_details_cover, "field 'iv_online_homework_details_cover'");
    target.iv_online_homework_details_cover = finder.castView(view, R.id.iv_online_homework_details_cover, "field 'iv_online_homework_details_cover'");
    view = finder.findRequiredView(source, R.id.btn_online_homework_details_check, "field 'btn_online_homework_details_check'");
    target.btn_online_homework_details_check = finder.castView(view, R.id.btn_online_homework_details_check, "field 'btn_online_homework_details_check'");
    view = finder.findRequiredView(source, R.id.btn_online_homework_details_resubmit, "field 'btn_online_homework_details_resubmit'");
    target.btn_online_homework_details_resubmit = finder.castView(view, R.id.btn_online_homework_details_resubmit, "field 'btn_online_homework_details_resubmit'");
    view = finder.findRequiredView(source, R.id.iv_homework_score1, "field 'iv_homework_score1'");
    target.iv_homework_score1 = finder.castView(view, R.id.iv_homework_score1, "field 'iv_homework_score1'");
    view = finder.findRequiredView(source, R.id.iv_homework_score2, "field 'iv_homework_score2'");
    target.iv_homework_score2 = finder.castView(view, R.id.iv_homework_score2, "field 'iv_homework_score2'");
    view = finder.findRequiredView(source, R.id.iv_homework_score3, "field 'iv_homework_score3'");
    target.iv_homework_score3 = finder.castView(view, R.id.iv_homework_score3, "field 'iv_homework_score3'");
    view = finder.findRequiredView(source, R.id.civ_homework_point, "field 'civ_homework_point'");
    target.civ_homework_point = finder.castView(view, R.id.civ_homework_point, "field 'civ_homework_point'");
    view = finder.findRequiredView(source, R.id.lin_online_homework_loading, "field 'lin_online_homework_loading'");
    target.lin_online_homework_loading = finder.castView(view, R.id.lin_online_homework_loading, "field 'lin_online_homework_loading'");
    view = finder.findRequiredView(source, R.id.lin_online_homework_reply, "field 'lin_online_homework_reply'");
    target.lin_online_homework_reply = finder.castView(view, R.id.lin_online_homework_reply, "field 'lin_online_homework_reply'");
    view = finder.findRequiredView(source, R.id.btn_online_homework_details_submit, "field 'btn_online_homework_details_submit'");
    target.btn_online_homework_details_submit = finder.castView(view, R.id.btn_online_homework_details_submit, "field 'btn_online_homework_details_submit'");
    view = finder.findRequiredView(source, R.id.lin_online_homework_details_number, "field 'lin_online_homework_details_number'");
    target.lin_online_homework_details_number = finder.castView(view, R.id.lin_online_homework_details_number, "field 'lin_online_homework_details_number'");
    view = finder.findRequiredView(source, R.id.tv_homework_details_teacher_name, "field 'tv_homework_details_teacher_name'");
    target.tv_homework_details_teacher_name = finder.castView(view, R.id.tv_homework_details_teacher_name, "field 'tv_homework_details_teacher_name'");
    // The view id tv_homework_details_teacher_reply fills the field
    // tv_homework_details_teacher_replyc, and the description text names the field, so lookup
    // errors report the field name rather than the id.
    view = finder.findRequiredView(source, R.id.tv_homework_details_teacher_reply, "field 'tv_homework_details_teacher_replyc'");
    target.tv_homework_details_teacher_replyc = finder.castView(view, R.id.tv_homework_details_teacher_reply, "field 'tv_homework_details_teacher_replyc'");
    view = finder.findRequiredView(source, R.id.civ_homework_details_teacher_photo, "field 'civ_homework_details_teacher_photo'");
    target.civ_homework_details_teacher_photo = finder.castView(view, R.id.civ_homework_details_teacher_photo, "field 'civ_homework_details_teacher_photo'");
    view = finder.findRequiredView(source, R.id.web_homework_details_adv, "field 'web_homework_details_adv'");
    target.web_homework_details_adv = finder.castView(view, R.id.web_homework_details_adv, "field 'web_homework_details_adv'");
    view = finder.findRequiredView(source, R.id.tv_homework_voice, "field 'tv_homework_voice'");
    target.tv_homework_voice = finder.castView(view, R.id.tv_homework_voice, "field 'tv_homework_voice'");
    view = finder.findRequiredView(source, R.id.gpv_homework_sound, "field 'gpv_homework_sound'");
    target.gpv_homework_sound = finder.castView(view, R.id.gpv_homework_sound, "field 'gpv_homework_sound'");
    view = finder.findRequiredView(source, R.id.gpv_homework_voice, "field 'gpv_homework_voice'");
    target.gpv_homework_voice = finder.castView(view, R.id.gpv_homework_voice, "field 'gpv_homework_voice'");
    view = finder.findRequiredView(source, R.id.tv_homework_sound, "field 'tv_homework_sound'");
    target.tv_homework_sound = finder.castView(view, R.id.tv_homework_sound, "field 'tv_homework_sound'");
    // Returned only after all twenty-one fields are set, so a caller that gets an unbinder can
    // rely on every bound field being non-null.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass that clears extra
   * fields; bind uses whatever this returns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the fragment from bind until unbind and is the only object that resets the fields this
   * binder set.
   */
  protected static class InnerUnbinder<T extends OnlineHomeworkDetailsFragment> implements Unbinder {
    /**
     * Null once bindings are cleared; unbind() uses this to refuse a second call.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against double unbinding; without it the second call would throw a
      // NullPointerException inside unbind(T) instead of this clearer message.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference makes the next unbind() fail fast and stops this unbinder keeping
      // the fragment alive.
      target = null;
    }

    /**
     * Clears exactly the fields bind assigned, in the same order; a subclass can override this,
     * call super and clear its own fields as well.
     */
    protected void unbind(T target) {
      target.tv_online_homework_details_number = null;
      target.player_online_homework_details = null;
      target.iv_online_homework_details_cover = null;
      target.btn_online_homework_details_check = null;
      target.btn_online_homework_details_resubmit = null;
      target.iv_homework_score1 = null;
      target.iv_homework_score2 = null;
      target.iv_homework_score3 = null;
      target.civ_homework_point = null;
      target.lin_online_homework_loading = null;
      target.lin_online_homework_reply = null;
      target.btn_online_homework_details_submit = null;
      target.lin_online_homework_details_number = null;
      target.tv_homework_details_teacher_name = null;
      target.tv_homework_details_teacher_replyc = null;
      target.civ_homework_details_teacher_photo = null;
      target.web_homework_details_adv = null;
      target.tv_homework_voice = null;
      target.gpv_homework_sound = null;
      target.gpv_homework_voice = null;
      target.tv_homework_sound = null;
    }
  }
}
