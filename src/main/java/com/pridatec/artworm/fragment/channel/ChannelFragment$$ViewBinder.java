/*
 * Binds a ChannelFragment's tab bar and pager. bind fetches tb_channel_title and vp_channel_pager
 * from source into tbHeadLine and vpHeadLine and returns an InnerUnbinder. That unbinder clears
 * both fields and rejects a repeated unbind.
 */
package com.pridatec.artworm.fragment.channel;

import android.support.annotation.CallSuper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class ChannelFragment$$ViewBinder<T extends ChannelFragment> implements ViewBinder<T> {
  @CallSuper
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder comes from the overridable createUnbinder before the views are looked up.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tb_channel_title, "field 'tbHeadLine'");
    target.tbHeadLine = finder.castView(view, R.id.tb_channel_title, "field 'tbHeadLine'");
    // If the pager id is missing from source, the lookup fails with a message naming vpHeadLine.
    view = finder.findRequiredView(source, R.id.vp_channel_pager, "field 'vpHeadLine'");
    target.vpHeadLine = finder.castView(view, R.id.vp_channel_pager, "field 'vpHeadLine'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChannelFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @CallSuper
    @Override public final void unbind() {
      // A null target means unbind already ran, so the second call stops here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tbHeadLine = null;
      target.vpHeadLine = null;
    }
  }
}
