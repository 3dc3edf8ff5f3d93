/*
 * Tests the star RatingBar by giving it three distinct ColorDrawables for empty, full and half
 * stars. Each child ImageView's drawable can then be compared by identity to tell which state that
 * star shows. Ratings change through setStar or by clicking a child star. Every value the listener
 * reports is kept in changes.
 */
package com.pridatec.mclibrary.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RatingBarTest {
    /**
     * The colours only make the three drawables distinct objects. assertSame compares identity,
     * not colour.
     */
    private final Drawable empty = new ColorDrawable(Color.GRAY);
    private final Drawable fill = new ColorDrawable(Color.YELLOW);
    private final Drawable half = new ColorDrawable(Color.RED);
    private final List<Float> changes = new ArrayList<>();
    private RatingBar bar;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        bar = new RatingBar(activity, null);
        bar.setStarEmptyDrawable(empty);
        bar.setStarFillDrawable(fill);
        bar.setStarHalfDrawable(half);
        bar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                changes.add(ratingCount);
            }
        });
    }

    /**
     * Checks the first expected.length children in order and ignores any children beyond those.
     */
    private void assertStars(Drawable... expected) {
        for (int i = 0; i < expected.length; i++) {
            assertSame("star " + i, expected[i], ((ImageView) bar.getChildAt(i)).getDrawable());
        }
    }

    private void tap(int index) {
        bar.getChildAt(index).performClick();
    }

    @Test
    public void setStarDrawsHalfStarsAndCapsAtStarCount() {
        // Five stars, rating 1 from the defaults.
        assertEquals(5, bar.getChildCount());
        assertEquals(1, bar.getRatingCount());

        bar.setStar(2.5f);
        assertStars(fill, fill, half, empty, empty);
        // A rating of 2.5 shows two full stars and a half, but getRatingCount reports only the
        // whole part, 2.
        assertEquals(2, bar.getRatingCount());

        // The listener hears the asked value; the bar keeps at most starCount.
        bar.setStar(7);
        assertEquals(7f, changes.get(changes.size() - 1), 0f);
        assertStars(fill, fill, fill, fill, fill);
        assertEquals(5, bar.getRatingCount());
    }

    @Test
    public void fullStepTapsSetWholeStarsAndIgnoreTheCurrentStar() {
        // In full-step mode, tapping star index 3 sets the rating to 4 whole stars.
        tap(3);
        assertEquals(4, bar.getRatingCount());
        assertStars(fill, fill, fill, fill, empty);

        // Tapping the star that already is the rating changes nothing, so the listener is not
        // called.
        changes.clear();
        tap(3);
        assertEquals(0, changes.size());

        // Tapping a lower star lowers the rating, here to 1.
        tap(0);
        assertEquals(1, bar.getRatingCount());
        assertStars(fill, empty, empty, empty, empty);

        // A non-clickable bar ignores taps, so tapping star 5 leaves the rating at 1.
        bar.setClickable(false);
        tap(4);
        assertEquals(1, bar.getRatingCount());
    }

    @Test
    public void halfStepTapOnCurrentStarTogglesHalfAndFull() {
        // In half-step mode, a tap on the current full star drops it to x.5, and a second tap
        // restores the whole value: 3 → 2.5 → 3.
        bar.setStepSize(RatingBar.StepSize.Half);
        bar.setStar(3);

        tap(2);
        assertEquals(2.5f, changes.get(changes.size() - 1), 0f);
        assertStars(fill, fill, half, empty, empty);

        tap(2);
        assertEquals(3f, changes.get(changes.size() - 1), 0f);
        assertStars(fill, fill, fill, empty, empty);

        // A tap on a different star still sets whole stars in half-step mode, so star index 4
        // gives 5.
        tap(4);
        assertEquals(5, bar.getRatingCount());
    }
}
