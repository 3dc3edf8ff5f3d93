/*
 * Connects a VideoListActivity's six view fields to the views with matching ids and later releases
 * them. bind finds each required view in the source, casts it to the field's declared type and
 * assigns it, then returns an unbinder that holds the target. Calling unbind on that unbinder
 * nulls the same six fields once and then drops its own reference, so a second call throws.
 */
package com.pridatec.artworm.activity.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class VideoListActivity$$ViewBinder<T extends VideoListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The quoted description passed with each id is the text used in the error raised when that id
    // is absent from the source.
    Unbinder unbinder = createUnbinder(target);
    target.tbComment = finder.castView((View) finder.findRequiredView(source, R.id.tb_mine_video, "field 'tbComment'"), R.id.tb_mine_video, "field 'tbComment'");
    target.vpComment = finder.castView((View) finder.findRequiredView(source, R.id.vp_mine_video_pager, "field 'vpComment'"), R.id.vp_mine_video_pager, "field 'vpComment'");
    target.tvMinePraise = finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_praise, "field 'tvMinePraise'"), R.id.tv_mine_praise, "field 'tvMinePraise'");
    target.tvMineAttention = finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_attention, "field 'tvMineAttention'"), R.id.tv_mine_attention, "field 'tvMineAttention'");
    target.tvMineFans = finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_fans, "field 'tvMineFans'"), R.id.tv_mine_fans, "field 'tvMineFans'");
    target.tvMineComment = finder.castView((View) finder.findRequiredView(source, R.id.tv_mine_comment, "field 'tvMineComment'"), R.id.tv_mine_comment, "field 'tvMineComment'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends VideoListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call fails at once instead of
      // clearing the fields twice.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * Must clear exactly the fields bind assigns; a field bound above but not nulled here keeps
     * its view reachable after unbind.
     */
    protected void unbind(T target) {
      target.tbComment = null;
      target.vpComment = null;
      target.tvMinePraise = null;
      target.tvMineAttention = null;
      target.tvMineFans = null;
      target.tvMineComment = null;
    }
  }
}
