/*
 * Binds the splash screen's image view into a SplashActivity and returns a handle that clears it
 * again. bind looks up the required view by its id, casts it to ImageView and stores it in the
 * target's splashAD field. unbind on the returned handle nulls that field and drops the target, so
 * it can run only once.
 */
package com.pridatec.artworm.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pridatec.artworm.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ViewBinder<T> {
    protected static class InnerUnbinder<T extends SplashActivity>  implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override // butterknife.Unbinder
        public final void unbind() {
            // A second unbind finds the target already dropped and fails with
            // IllegalStateException instead of passing silently.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            this.target = null;
        }

        /**
         * Protected hook so a subclass can clear more fields, while the final unbind() keeps the
         * once-only guard.
         */
        protected void unbind(T target) {
            target.splashAD = null;
        }
    }

    @Override // butterknife.internal.ViewBinder
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder holds the same target whose field is filled on the next line, so unbinding
        // clears exactly what bind set.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.splashAD = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.splash_ad, "field 'splashAD'"), R.id.splash_ad, "field 'splashAD'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }
}
