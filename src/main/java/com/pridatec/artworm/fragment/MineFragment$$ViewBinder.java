/*
 * Binds the views of the mine screen's layout to MineFragment's package-private fields, and clears
 * them again later. bind looks up each view by resource id in the given source. It casts the view
 * to the field's declared type and assigns it to the target, and it stops with an exception at the
 * first id that is missing. It returns an InnerUnbinder that holds the target; calling unbind on
 * it nulls the same fields that bind set, and a second call throws. The field lists in bind and
 * InnerUnbinder.unbind must stay in step with MineFragment's @BindView fields.
 */
package com.pridatec.artworm.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

/**
 * The type parameter lets a subclass of MineFragment reuse these bindings, because every
 * assignment only needs the fields declared on MineFragment.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so a subclass that overrides createUnbinder can
    // supply its own InnerUnbinder subclass to clear extra fields.
    Unbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws, naming the field description, when the id is absent from source, so
    // a layout without this view stops binding here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_mine_setting, "field 'ivMineSetting'");
    // castView casts to the type of the field being assigned. If the layout's view with this id
    // has a different class, binding fails here with the description in the message.
    target.ivMineSetting = finder.castView(view, R.id.iv_mine_setting, "field 'ivMineSetting'");
    view = finder.findRequiredView(source, R.id.iv_mine_message, "field 'ivMineMessage'");
    target.ivMineMessage = finder.castView(view, R.id.iv_mine_message, "field 'ivMineMessage'");
    view = finder.findRequiredView(source, R.id.iv_message_dot, "field 'ivMessageDot'");
    target.ivMessageDot = finder.castView(view, R.id.iv_message_dot, "field 'ivMessageDot'");
    view = finder.findRequiredView(source, R.id.civ_photo, "field 'civPhoto'");
    target.civPhoto = finder.castView(view, R.id.civ_photo, "field 'civPhoto'");
    view = finder.findRequiredView(source, R.id.tv_mine_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_mine_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_mine_grade_name, "field 'ivMineGradeName'");
    target.ivMineGradeName = finder.castView(view, R.id.iv_mine_grade_name, "field 'ivMineGradeName'");
    view = finder.findRequiredView(source, R.id.tv_mine_video_id, "field 'tvMineVideoId'");
    target.tvMineVideoId = finder.castView(view, R.id.tv_mine_video_id, "field 'tvMineVideoId'");
    view = finder.findRequiredView(source, R.id.iv_mine_grade, "field 'ivMineGrade'");
    target.ivMineGrade = finder.castView(view, R.id.iv_mine_grade, "field 'ivMineGrade'");
    view = finder.findRequiredView(source, R.id.rel_mine_info_edit, "field 'relMineInfoEdit'");
    target.relMineInfoEdit = finder.castView(view, R.id.rel_mine_info_edit, "field 'relMineInfoEdit'");
    view = finder.findRequiredView(source, R.id.tv_mine_signature, "field 'tvMineSignature'");
    target.tvMineSignature = finder.castView(view, R.id.tv_mine_signature, "field 'tvMineSignature'");
    view = finder.findRequiredView(source, R.id.lin_mine_sex, "field 'linMineSex'");
    target.linMineSex = finder.castView(view, R.id.lin_mine_sex, "field 'linMineSex'");
    view = finder.findRequiredView(source, R.id.iv_mine_sex, "field 'ivMineSex'");
    target.ivMineSex = finder.castView(view, R.id.iv_mine_sex, "field 'ivMineSex'");
    view = finder.findRequiredView(source, R.id.tv_mine_sex, "field 'tvMineSex'");
    target.tvMineSex = finder.castView(view, R.id.tv_mine_sex, "field 'tvMineSex'");
    view = finder.findRequiredView(source, R.id.tv_mine_location, "field 'tvMineLocation'");
    target.tvMineLocation = finder.castView(view, R.id.tv_mine_location, "field 'tvMineLocation'");
    view = finder.findRequiredView(source, R.id.lin_mine_target, "field 'linMineTarget'");
    target.linMineTarget = finder.castView(view, R.id.lin_mine_target, "field 'linMineTarget'");
    view = finder.findRequiredView(source, R.id.iv_mine_target, "field 'ivMineTarget'");
    target.ivMineTarget = finder.castView(view, R.id.iv_mine_target, "field 'ivMineTarget'");
    view = finder.findRequiredView(source, R.id.tv_mine_target, "field 'tvMineTarget'");
    target.tvMineTarget = finder.castView(view, R.id.tv_mine_target, "field 'tvMineTarget'");
    view = finder.findRequiredView(source, R.id.tv_mine_open_vip, "field 'tvMineOpenVip'");
    target.tvMineOpenVip = finder.castView(view, R.id.tv_mine_open_vip, "field 'tvMineOpenVip'");
    view = finder.findRequiredView(source, R.id.tv_mine_vip_state, "field 'tvMineVipState'");
    target.tvMineVipState = finder.castView(view, R.id.tv_mine_vip_state, "field 'tvMineVipState'");
    view = finder.findRequiredView(source, R.id.tv_vip_time, "field 'tvVipTime'");
    target.tvVipTime = finder.castView(view, R.id.tv_vip_time, "field 'tvVipTime'");
    view = finder.findRequiredView(source, R.id.ll_mine_exam, "field 'llMineExam'");
    target.llMineExam = finder.castView(view, R.id.ll_mine_exam, "field 'llMineExam'");
    view = finder.findRequiredView(source, R.id.ll_mine_teacher, "field 'llMineTeacher'");
    target.llMineTeacher = finder.castView(view, R.id.ll_mine_teacher, "field 'llMineTeacher'");
    // The description strings only appear in failure messages, and they copy the field name
    // exactly as written in MineFragment, underscores included.
    view = finder.findRequiredView(source, R.id.lin_mine_balance, "field 'lin_mine_balance'");
    target.lin_mine_balance = finder.castView(view, R.id.lin_mine_balance, "field 'lin_mine_balance'");
    view = finder.findRequiredView(source, R.id.lin_mine_study, "field 'lin_mine_study'");
    target.lin_mine_study = finder.castView(view, R.id.lin_mine_study, "field 'lin_mine_study'");
    view = finder.findRequiredView(source, R.id.lin_mine_order, "field 'lin_mine_order'");
    target.lin_mine_order = finder.castView(view, R.id.lin_mine_order, "field 'lin_mine_order'");
    view = finder.findRequiredView(source, R.id.lin_mine_video, "field 'lin_mine_video'");
    target.lin_mine_video = finder.castView(view, R.id.lin_mine_video, "field 'lin_mine_video'");
    view = finder.findRequiredView(source, R.id.lin_mine_collection, "field 'lin_mine_collection'");
    target.lin_mine_collection = finder.castView(view, R.id.lin_mine_collection, "field 'lin_mine_collection'");
    view = finder.findRequiredView(source, R.id.lin_mine_trip, "field 'lin_mine_trip'");
    target.lin_mine_trip = finder.castView(view, R.id.lin_mine_trip, "field 'lin_mine_trip'");
    view = finder.findRequiredView(source, R.id.lin_mine_works, "field 'lin_mine_works'");
    target.lin_mine_works = finder.castView(view, R.id.lin_mine_works, "field 'lin_mine_works'");
    // The unbinder is returned only after every lookup succeeds. If one throws, the fields
    // assigned earlier stay set and no unbinder reaches the caller.
    return unbinder;
  }

  /**
   * This is a protected hook: the raw new InnerUnbinder is returned as InnerUnbinder<T>, and
   * subclasses can override it to return a subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the fragment between bind and unbind, and the field also acts as the already-unbound
   * flag once it is set to null.
   */
  protected static class InnerUnbinder<T extends MineFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so a second call fails instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing lets the fragment be collected even if this unbinder
      // is still held, and it arms the check above.
      target = null;
    }

    /**
     * Sets to null every field that bind assigned, in the same order. Views are not detached and
     * their listeners are not removed; only the fragment's references are cleared.
     */
    protected void unbind(T target) {
      target.ivMineSetting = null;
      target.ivMineMessage = null;
      target.ivMessageDot = null;
      target.civPhoto = null;
      target.tvName = null;
      target.ivMineGradeName = null;
      target.tvMineVideoId = null;
      target.ivMineGrade = null;
      target.relMineInfoEdit = null;
      target.tvMineSignature = null;
      target.linMineSex = null;
      target.ivMineSex = null;
      target.tvMineSex = null;
      target.tvMineLocation = null;
      target.linMineTarget = null;
      target.ivMineTarget = null;
      target.tvMineTarget = null;
      target.tvMineOpenVip = null;
      target.tvMineVipState = null;
      target.tvVipTime = null;
      target.llMineExam = null;
      target.llMineTeacher = null;
      target.lin_mine_balance = null;
      target.lin_mine_study = null;
      target.lin_mine_order = null;
      target.lin_mine_video = null;
      target.lin_mine_collection = null;
      target.lin_mine_trip = null;
      target.lin_mine_works = null;
    }
  }
}
