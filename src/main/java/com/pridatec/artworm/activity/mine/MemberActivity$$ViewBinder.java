/*
 * Binds the six views of a MemberActivity layout into its fields and returns an unbinder that
 * clears them again. bind looks up each view by resource id through the Finder, casts it to the
 * field's type and assigns it. The quoted field name passed with each id is used in the error the
 * Finder reports when a view is missing or has another type. createUnbinder supplies the unbinder,
 * so a subclass can return its own InnerUnbinder.
 */
package com.pridatec.artworm.activity.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class MemberActivity$$ViewBinder<T extends MemberActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_price_realpay, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tv_price_realpay, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_price_realpay_old, "field 'tvPriceOld'");
    target.tvPriceOld = (TextView) finder.castView(view, R.id.tv_price_realpay_old, "field 'tvPriceOld'");
    view = finder.findRequiredView(source, R.id.tv_vip_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_vip_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressBar'");
    target.progressBar = (ProgressBar) finder.castView(view, R.id.progressbar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.btn_vip_buy, "field 'btnBuy'");
    target.btnBuy = (Button) finder.castView(view, R.id.btn_vip_buy, "field 'btnBuy'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MemberActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind can run only once: the first call nulls target after clearing the fields, so a
      // second call throws instead of touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned; a field added to bind must also be cleared here, or
     * the activity keeps holding its view.
     */
    protected void unbind(T target) {
      target.tvPrice = null;
      target.tvPriceOld = null;
      target.tvTime = null;
      target.progressBar = null;
      target.webView = null;
      target.btnBuy = null;
    }
  }
}
