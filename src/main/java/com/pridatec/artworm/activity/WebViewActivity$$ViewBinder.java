/*
 * Binds four required views from the activity layout into the fields of a WebViewActivity. bind
 * looks up each id in source, casts the view to the field's type and stores it on the target. It
 * then returns an unbinder that keeps the target until unbind is called. unbind nulls the same
 * four fields, and a second call throws.
 */
package com.pridatec.artworm.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted field
    // name is used in that failure's message.
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressbar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.public_left_close, "field 'publicLeftClose'");
    target.publicLeftClose = finder.castView(view, R.id.public_left_close, "field 'publicLeftClose'");
    view = finder.findRequiredView(source, R.id.tv_web_next, "field 'tvWebNext'");
    target.tvWebNext = finder.castView(view, R.id.tv_web_next, "field 'tvWebNext'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends WebViewActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The target is cleared after the first unbind, so a repeated unbind fails here rather than
      // silently nulling fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.progressBar = null;
      target.webView = null;
      target.publicLeftClose = null;
      target.tvWebNext = null;
    }
  }
}
