/*
 * Builds one ScaleAnimation whose direction comes from the AnimationState. Visibility changes at
 * different ends of the run: a grow sets the view VISIBLE before it starts, and a shrink sets it
 * GONE only when it has finished, so the view stays on screen while it shrinks.
 */
package com.pridatec.artworm.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Grows a view out of its centre (show) or shrinks it into its centre and hides it (hidden).
 */
public class mAnimationUtils {

    public enum AnimationState {
        STATE_SHOW,
        STATE_HIDDEN
    }

    public static void showAndHiddenCenterAnimation(final View view, AnimationState state, long duration) {
        // STATE_SHOW scales from 0 to 1 and STATE_HIDDEN from 1 to 0. The same pair is used for x
        // and y, so the view keeps its proportions throughout.
        float from = state == AnimationState.STATE_SHOW ? 0f : 1f;
        float to = state == AnimationState.STATE_SHOW ? 1f : 0f;
        // A pivot of 0.5 relative to the view itself is its centre point.
        ScaleAnimation animation = new ScaleAnimation(from, to, from, to,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(duration);
        if (state == AnimationState.STATE_SHOW) {
            // This must come before the start, or a hidden view would grow without being seen.
            view.setVisibility(View.VISIBLE);
        } else {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    // Setting GONE only after the end lets the shrink play out in full before the
                    // view gives up its layout space.
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                }
            });
        }
        // Drops any animation still running on the view, so the new one starts from its own from
        // value.
        view.clearAnimation();
        view.startAnimation(animation);
    }
}
