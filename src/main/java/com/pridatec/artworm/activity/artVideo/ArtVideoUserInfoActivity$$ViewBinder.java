/*
 * Binds the profile activity's layout views to its fields and clears them again. bind first
 * creates the unbinder for the target. It then looks up each id in source, casts the found view to
 * the field's declared type and assigns it to the target. The returned InnerUnbinder is the only
 * handle for undoing this: its unbind nulls the same fields that bind filled, and a second call
 * throws. The field list in bind and the one in InnerUnbinder.unbind must stay in step with each
 * other, with the activity's annotated fields and with the layout's ids.
 */
package com.pridatec.artworm.activity.artVideo;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;
import com.pridatec.artworm.views.MyScrollView;

/**
 * T is bounded by the activity so that any subclass instance can be passed in, because every field
 * written below is declared on ArtVideoUserInfoActivity.
 */
public class ArtVideoUserInfoActivity$$ViewBinder<T extends ArtVideoUserInfoActivity> implements ViewBinder<T> {
  /**
   * source is the object searched for each id. Each findRequiredView throws an exception naming
   * the quoted field when its id is absent, so one missing view stops binding part way and leaves
   * the earlier fields already set.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ArtVideoUserInfoActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    // castView checks the found view against the field's type, so a layout whose ll_mine_header is
    // not a LinearLayout fails here with the quoted field name instead of failing later when the
    // field is used.
    target.llMineHeader = finder.castView((View) finder.findRequiredView(source, R.id.ll_mine_header, "field 'llMineHeader'"), R.id.ll_mine_header, "field 'llMineHeader'");
    target.relMineHeaderBg = finder.castView((View) finder.findRequiredView(source, R.id.rel_mine_header_bg, "field 'relMineHeaderBg'"), R.id.rel_mine_header_bg, "field 'relMineHeaderBg'");
    target.ivMineHeaderBg = finder.castView((View) finder.findRequiredView(source, R.id.iv_mine_header_bg, "field 'ivMineHeaderBg'"), R.id.iv_mine_header_bg, "field 'ivMineHeaderBg'");
    target.ivMineTopBg = finder.castView((View) finder.findRequiredView(source, R.id.iv_mine_top_bg, "field 'ivMineTopBg'"), R.id.iv_mine_top_bg, "field 'ivMineTopBg'");
    target.ivMineTopMore = finder.castView((View) finder.findRequiredView(source, R.id.iv_mine_top_more, "field 'ivMineTopMore'"), R.id.iv_mine_top_more, "field 'ivMineTopMore'");
    target.ivMinePhoto = finder.castView((View) finder.findRequiredView(source, R.id.iv_mine_photo, "field 'ivMinePhoto'"), R.id.iv_mine_photo, "field 'ivMinePhoto'");
    target.ivMineVip = finder.castView((View) finder.findRequiredView(source, R.id.iv_mine_vip, "field 'ivMineVip'"), R.id.iv_mine_vip, "field 'ivMineVip'");
    target.ivMineContentBg = finder.castView((View) finder.findRequiredView(source, R.id.iv_mine_content_bg, "field 'ivMineContentBg'"), R.id.iv_mine_content_bg, "field 'ivMineContentBg'");
    target.tvMineChangeInfo = finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_change_info, "field 'tvMineChangeInfo'"), R.id.tv_mine_change_info, "field 'tvMineChangeInfo'");
    target.linMineCollection = finder.castView((View) finder.findRequiredView(source, R.id.lin_mine_collection, "field 'linMineCollection'"), R.id.lin_mine_collection, "field 'linMineCollection'");
    target.linMineJourney = finder.castView((View) finder.findRequiredView(source, R.id.lin_mine_journey, "field 'linMineJourney'"), R.id.lin_mine_journey, "field 'linMineJourney'");
    target.tvVipState = finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_vip_state, "field 'tvVipState'"), R.id.tv_mine_vip_state, "field 'tvVipState'");
    target.tvMineVipTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_vip_time, "field 'tvMineVipTime'"), R.id.tv_mine_vip_time, "field 'tvMineVipTime'");
    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_name, "field 'tvName'"), R.id.tv_mine_name, "field 'tvName'");
    target.tvMineId = finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_id, "field 'tvMineId'"), R.id.tv_mine_id, "field 'tvMineId'");
    target.tvMineBalance = finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_balance, "field 'tvMineBalance'"), R.id.tv_mine_balance, "field 'tvMineBalance'");
    target.tvMineSignature = finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_signature, "field 'tvMineSignature'"), R.id.tv_mine_signature, "field 'tvMineSignature'");
    target.linMineSex = finder.castView((View) finder.findRequiredView(source, R.id.lin_mine_sex, "field 'linMineSex'"), R.id.lin_mine_sex, "field 'linMineSex'");
    target.ivMineSex = finder.castView((View) finder.findRequiredView(source, R.id.iv_mine_sex, "field 'ivMineSex'"), R.id.iv_mine_sex, "field 'ivMineSex'");
    target.tvMineSex = finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_sex, "field 'tvMineSex'"), R.id.tv_mine_sex, "field 'tvMineSex'");
    target.tvMineLocation = finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_location, "field 'tvMineLocation'"), R.id.tv_mine_location, "field 'tvMineLocation'");
    target.linMineTarget = finder.castView((View) finder.findRequiredView(source, R.id.lin_mine_target, "field 'linMineTarget'"), R.id.lin_mine_target, "field 'linMineTarget'");
    target.tvMineTarget = finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_target, "field 'tvMineTarget'"), R.id.tv_mine_target, "field 'tvMineTarget'");
    target.tvMinePraise = finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_praise, "field 'tvMinePraise'"), R.id.tv_mine_praise, "field 'tvMinePraise'");
    target.tvMineAttention = finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_attention, "field 'tvMineAttention'"), R.id.tv_mine_attention, "field 'tvMineAttention'");
    target.tvMineFans = finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_fans, "field 'tvMineFans'"), R.id.tv_mine_fans, "field 'tvMineFans'");
    target.tvMineComment = finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_comment, "field 'tvMineComment'"), R.id.tv_mine_comment, "field 'tvMineComment'");
    target.tvMineOrder = finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_order, "field 'tvMineOrder'"), R.id.tv_mine_order, "field 'tvMineOrder'");
    target.tvMineCardBag = finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_card_bag, "field 'tvMineCardBag'"), R.id.tv_mine_card_bag, "field 'tvMineCardBag'");
    target.tvMineWorks = finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_works, "field 'tvMineWorks'"), R.id.tv_mine_works, "field 'tvMineWorks'");
    // The tab strip and the pager are bound as a pair, and the activity later links one to the
    // other, so both ids must exist in the same layout.
    target.tbMineVideo = finder.castView((View) finder.findRequiredView(source, R.id.tb_mine_video, "field 'tbMineVideo'"), R.id.tb_mine_video, "field 'tbMineVideo'");
    target.vpMineVideoPager = finder.castView((View) finder.findRequiredView(source, R.id.vp_mine_video_pager, "field 'vpMineVideoPager'"), R.id.vp_mine_video_pager, "field 'vpMineVideoPager'");
    // llFixed, insideFixedBarParent and rlInsideFixed are the three views the activity rearranges
    // on scroll, moving rlInsideFixed from one parent to the other, so all three must be bound
    // before any scroll event arrives.
    target.llFixed = finder.castView((View) finder.findRequiredView(source, R.id.ll_fixed_parent, "field 'llFixed'"), R.id.ll_fixed_parent, "field 'llFixed'");
    target.insideFixedBarParent = finder.castView((View) finder.findRequiredView(source, R.id.inside_fixed_bar_parent, "field 'insideFixedBarParent'"), R.id.inside_fixed_bar_parent, "field 'insideFixedBarParent'");
    // The view at this id must be a MyScrollView, because the activity registers its scroll
    // listener on it; any other view type makes castView fail.
    target.scrollView = finder.castView((View) finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'"), R.id.scrollView, "field 'scrollView'");
    target.rlInsideFixed = finder.castView((View) finder.findRequiredView(source, R.id.rl_inside_fixed, "field 'rlInsideFixed'"), R.id.rl_inside_fixed, "field 'rlInsideFixed'");
    // The returned unbinder is the one created before binding, and it holds the same target
    // instance whose fields were just filled.
    return unbinder;
  }

  /**
   * A protected factory, so a subclass binder can return its own InnerUnbinder subclass that
   * clears extra fields; the default just wraps the target.
   */
  protected ArtVideoUserInfoActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new ArtVideoUserInfoActivity$$ViewBinder.InnerUnbinder(target);
  }

  /**
   * Keeps the bound activity until unbind. The target field also serves as the cleared flag: null
   * means the bindings were already released.
   */
  protected static class InnerUnbinder<T extends ArtVideoUserInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws, so callers must unbind exactly once for each
      // bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared through the overridable hook before the reference is dropped, so the
      // unbinder itself no longer keeps the activity reachable afterwards.
      unbind(target);
      target = null;
    }

    /**
     * Receives a non-null target and nulls every field that bind set, in the same order. Code that
     * touches these views after unbinding sees null, not views of a discarded layout.
     */
    protected void unbind(T target) {
      target.llMineHeader = null;
      target.relMineHeaderBg = null;
      target.ivMineHeaderBg = null;
      target.ivMineTopBg = null;
      target.ivMineTopMore = null;
      target.ivMinePhoto = null;
      target.ivMineVip = null;
      target.ivMineContentBg = null;
      target.tvMineChangeInfo = null;
      target.linMineCollection = null;
      target.linMineJourney = null;
      target.tvVipState = null;
      target.tvMineVipTime = null;
      target.tvName = null;
      target.tvMineId = null;
      target.tvMineBalance = null;
      target.tvMineSignature = null;
      target.linMineSex = null;
      target.ivMineSex = null;
      target.tvMineSex = null;
      target.tvMineLocation = null;
      target.linMineTarget = null;
      target.tvMineTarget = null;
      target.tvMinePraise = null;
      target.tvMineAttention = null;
      target.tvMineFans = null;
      target.tvMineComment = null;
      target.tvMineOrder = null;
      target.tvMineCardBag = null;
      target.tvMineWorks = null;
      target.tbMineVideo = null;
      target.vpMineVideoPager = null;
      target.llFixed = null;
      target.insideFixedBarParent = null;
      target.scrollView = null;
      target.rlInsideFixed = null;
    }
  }
}
