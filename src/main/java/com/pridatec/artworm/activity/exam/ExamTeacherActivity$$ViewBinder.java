/*
 * Binds each view field of the teacher review screen to its layout view by resource id, and later
 * clears those fields again. bind looks up every id with findRequiredView, casts the view to the
 * field's declared type with castView, and stores it on the target. It then returns an
 * InnerUnbinder that holds the same target. Calling unbind on that object sets every bound field
 * back to null and drops its own reference, so a second call throws. The text passed with each id
 * names the field in any error the finder raises.
 */
package com.pridatec.artworm.activity.exam;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

/**
 * T accepts the activity or a subclass of it, so the same lookups fill the inherited fields of a
 * subclass.
 */
public class ExamTeacherActivity$$ViewBinder<T extends com.pridatec.artworm.activity.exam.ExamTeacherActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and goes through the overridable createUnbinder,
    // so a subclass binder can return its own InnerUnbinder subclass that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One View local is reused for every lookup, because each found view is only needed until
    // castView has assigned it.
    View view;
    // Each pair of lines must use the same id and field name, or an error about a missing or
    // mismatched view would point at the wrong field.
    view = finder.findRequiredView(source, R.id.iv_tv_teacher_student_photo, "field 'ivTvTeacherStudentPhoto'");
    target.ivTvTeacherStudentPhoto = finder.castView(view, R.id.iv_tv_teacher_student_photo, "field 'ivTvTeacherStudentPhoto'");
    view = finder.findRequiredView(source, R.id.tv_teacher_student_name, "field 'tvTeacherStudentName'");
    target.tvTeacherStudentName = finder.castView(view, R.id.tv_teacher_student_name, "field 'tvTeacherStudentName'");
    view = finder.findRequiredView(source, R.id.tv_teacher_student_sex, "field 'tvTeacherStudentSex'");
    target.tvTeacherStudentSex = finder.castView(view, R.id.tv_teacher_student_sex, "field 'tvTeacherStudentSex'");
    view = finder.findRequiredView(source, R.id.tv_teacher_student_level, "field 'tvTeacherStudentLevel'");
    target.tvTeacherStudentLevel = finder.castView(view, R.id.tv_teacher_student_level, "field 'tvTeacherStudentLevel'");
    view = finder.findRequiredView(source, R.id.tv_teacher_student_subject, "field 'tvTeacherStudentSubject'");
    target.tvTeacherStudentSubject = finder.castView(view, R.id.tv_teacher_student_subject, "field 'tvTeacherStudentSubject'");
    view = finder.findRequiredView(source, R.id.tv_teacher_student_point, "field 'tvTeacherStudentPoint'");
    target.tvTeacherStudentPoint = finder.castView(view, R.id.tv_teacher_student_point, "field 'tvTeacherStudentPoint'");
    view = finder.findRequiredView(source, R.id.tv_teacher_student_point_address, "field 'tvTeacherStudentPointAddress'");
    target.tvTeacherStudentPointAddress = finder.castView(view, R.id.tv_teacher_student_point_address, "field 'tvTeacherStudentPointAddress'");
    // The view at this id must be the activity's CustomVideoPlayer type, or castView fails while
    // binding.
    view = finder.findRequiredView(source, R.id.player_teacher_work, "field 'playerTeacherWork'");
    target.playerTeacherWork = finder.castView(view, R.id.player_teacher_work, "field 'playerTeacherWork'");
    view = finder.findRequiredView(source, R.id.iv_teacher_score_rule_icon, "field 'ivTeacherScoreRuleIcon'");
    target.ivTeacherScoreRuleIcon = finder.castView(view, R.id.iv_teacher_score_rule_icon, "field 'ivTeacherScoreRuleIcon'");
    view = finder.findRequiredView(source, R.id.tv_teacher_score_rule, "field 'tvTeacherScoreRule'");
    target.tvTeacherScoreRule = finder.castView(view, R.id.tv_teacher_score_rule, "field 'tvTeacherScoreRule'");
    view = finder.findRequiredView(source, R.id.et_teacher_student_score, "field 'etTeacherStudentScore'");
    target.etTeacherStudentScore = finder.castView(view, R.id.et_teacher_student_score, "field 'etTeacherStudentScore'");
    view = finder.findRequiredView(source, R.id.iv_audio_seek_close, "field 'ivAudioSeekClose'");
    target.ivAudioSeekClose = finder.castView(view, R.id.iv_audio_seek_close, "field 'ivAudioSeekClose'");
    view = finder.findRequiredView(source, R.id.tv_teacher_remark_start, "field 'tvTeacherRemarkStart'");
    target.tvTeacherRemarkStart = finder.castView(view, R.id.tv_teacher_remark_start, "field 'tvTeacherRemarkStart'");
    view = finder.findRequiredView(source, R.id.tv_teacher_remark_stop, "field 'tvTeacherRemarkStop'");
    target.tvTeacherRemarkStop = finder.castView(view, R.id.tv_teacher_remark_stop, "field 'tvTeacherRemarkStop'");
    view = finder.findRequiredView(source, R.id.iv_seek_audio_play, "field 'ivSeekAudioPlay'");
    target.ivSeekAudioPlay = finder.castView(view, R.id.iv_seek_audio_play, "field 'ivSeekAudioPlay'");
    view = finder.findRequiredView(source, R.id.sb_seek_remark, "field 'sbSeekRemark'");
    target.sbSeekRemark = finder.castView(view, R.id.sb_seek_remark, "field 'sbSeekRemark'");
    view = finder.findRequiredView(source, R.id.tv_seek_audio_time, "field 'tvSeekAudioTime'");
    target.tvSeekAudioTime = finder.castView(view, R.id.tv_seek_audio_time, "field 'tvSeekAudioTime'");
    view = finder.findRequiredView(source, R.id.rl_view_audio, "field 'rlViewAudio'");
    target.rlViewAudio = finder.castView(view, R.id.rl_view_audio, "field 'rlViewAudio'");
    // This field is a ConstraintLayout Group, so changing its visibility later shows or hides
    // every view it references at once.
    view = finder.findRequiredView(source, R.id.group_teacher_time, "field 'groupTeacherTime'");
    target.groupTeacherTime = finder.castView(view, R.id.group_teacher_time, "field 'groupTeacherTime'");
    view = finder.findRequiredView(source, R.id.tv_teacher_next, "field 'tvTeacherNext'");
    target.tvTeacherNext = finder.castView(view, R.id.tv_teacher_next, "field 'tvTeacherNext'");
    view = finder.findRequiredView(source, R.id.tv_teacher_confirm, "field 'tvTeacherConfirm'");
    target.tvTeacherConfirm = finder.castView(view, R.id.tv_teacher_confirm, "field 'tvTeacherConfirm'");
    // The caller keeps this object and calls unbind once, when the views are no longer needed.
    return unbinder;
  }

  /**
   * This is a hook for subclasses, and by default it wraps the target in a plain InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * It holds the target only between bind and unbind, and a null reference marks bindings that are
   * already released.
   */
  protected static class InnerUnbinder<T extends com.pridatec.artworm.activity.exam.ExamTeacherActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind finds target null and fails loudly instead of clearing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before the reference is dropped, so the overridable unbind(T) still
      // receives a non-null target.
      unbind(target);
      target = null;
    }

    /**
     * It nulls all 21 bound fields so the activity keeps no view references after unbinding. A
     * subclass that overrides this should call super to keep these clears.
     */
    protected void unbind(T target) {
      target.ivTvTeacherStudentPhoto = null;
      target.tvTeacherStudentName = null;
      target.tvTeacherStudentSex = null;
      target.tvTeacherStudentLevel = null;
      target.tvTeacherStudentSubject = null;
      target.tvTeacherStudentPoint = null;
      target.tvTeacherStudentPointAddress = null;
      target.playerTeacherWork = null;
      target.ivTeacherScoreRuleIcon = null;
      target.tvTeacherScoreRule = null;
      target.etTeacherStudentScore = null;
      target.ivAudioSeekClose = null;
      target.tvTeacherRemarkStart = null;
      target.tvTeacherRemarkStop = null;
      target.ivSeekAudioPlay = null;
      target.sbSeekRemark = null;
      target.tvSeekAudioTime = null;
      target.rlViewAudio = null;
      target.groupTeacherTime = null;
      target.tvTeacherNext = null;
      target.tvTeacherConfirm = null;
    }
  }
}
