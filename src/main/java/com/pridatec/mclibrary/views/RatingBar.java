/*
 * Shows a rating as a horizontal row of star ImageViews, each drawn as empty, full or half, and
 * lets taps change it. The constructor reads the styled attributes, builds starCount stars with
 * identical click handlers and then renders the starting value through setStar. setStar is the
 * single rendering path for taps. It records starStep, and each click compares the tapped index
 * with that value. The setters for drawables and size only store values and do not redraw. They
 * take effect on the next setStar or on stars created afterwards.
 */
package com.pridatec.mclibrary.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.design.widget.Snackbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pridatec.mclibrary.R;
import com.pridatec.mclibrary.utils.currency.Utils;

import java.math.BigDecimal;

public class RatingBar extends LinearLayout {


    public void setStarHalfDrawable(Drawable starHalfDrawable) {
        this.starHalfDrawable = starHalfDrawable;
    }

    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
    }

    public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
        this.starEmptyDrawable = starEmptyDrawable;
    }

    @Override
    public void setClickable(boolean mClickable) {
        this.mClickable = mClickable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    public void setStarImageSize(float starImageSize) {
        this.starImageSize = starImageSize;
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private OnRatingChangeListener onRatingChangeListener;
    private float starImageSize;

    /**
     * Full rejects taps on the current last star, while Half lets that tap toggle between a half
     * and a whole star.
     */
    private StepSize stepSize;
    /**
     * Holds the current rating, which may be fractional, such as 2.5.
     */
    private float starStep;
    private int starCount;
    private float starPadding;
    private Drawable starEmptyDrawable;
    private Drawable starFillDrawable;
    private Drawable starHalfDrawable;
    private boolean mClickable;
    /**
     * When true, each tap first checks connectivity through Utils and shows a Snackbar instead of
     * changing the rating if the network is unavailable.
     */
    private boolean isNetwork = false;

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    public void setIsNetwork(boolean network) {
        isNetwork = network;
    }

    public enum StepSize {
        Half(0), Full(1);

        StepSize(int step) {
            this.step = step;
        }

        int step;

        /**
         * Maps the integer attribute value to its constant: 0 is Half, 1 is Full, and any other
         * value throws IllegalArgumentException, which also aborts the constructor.
         */
        public static StepSize fromStep(int step) {
            for (StepSize stepSize : values()) {
                if (stepSize.step == step) {
                    return stepSize;
                }
            }
            throw new IllegalArgumentException();
        }
    }

    public RatingBar(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);

        // The fallbacks of 20 and 10 are passed as raw dimension values, so they are pixels, not
        // dp.
        starImageSize = typedArray.getDimension(R.styleable.RatingBar_starImageSize, 20);
        starPadding = typedArray.getDimension(R.styleable.RatingBar_starPadding, 10);
        starStep = typedArray.getFloat(R.styleable.RatingBar_starStep, 1.0f);
        stepSize = StepSize.fromStep(typedArray.getInt(R.styleable.RatingBar_stepSize, StepSize.Full.step));
        starCount = typedArray.getInteger(R.styleable.RatingBar_starCount, 5);
        starEmptyDrawable = typedArray.getDrawable(R.styleable.RatingBar_starEmpty);
        starFillDrawable = typedArray.getDrawable(R.styleable.RatingBar_starFill);
        starHalfDrawable = typedArray.getDrawable(R.styleable.RatingBar_starHalf);
        mClickable = typedArray.getBoolean(R.styleable.RatingBar_clickable, true);

        // Recycled only after every attribute has been read, because the TypedArray cannot be used
        // after recycling.
        typedArray.recycle();

        for (int i = 0; i < starCount; ++i) {
            final ImageView imageView = getStarImageView();
            imageView.setImageDrawable(starEmptyDrawable);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isNetwork && !Utils.isNetworkAvailable(context)) {
                        Snackbar.make(view, "请检查网络!", Snackbar.LENGTH_SHORT).show();
                        return;
                    }
                    if (mClickable) {
                        // Works out the index of the last lit star: 3.0 gives 3, and a zero
                        // fraction lowers it to 2, while 2.5 stays at 2, the half star, and 0
                        // gives -1, so every tap then rates up to the tapped star.
                        int star = (int) starStep;
                        float amrf = new BigDecimal(Float.toString(starStep)).subtract(new BigDecimal(Integer.toString(star))).floatValue();
                        if (amrf == 0) {
                            star--;
                        }
                        // With rating 3.0, tapping index 4 sets 5, tapping index 0 sets 1, and
                        // tapping index 2 either does nothing for Full or sets 2.5 for Half.
                        if (indexOfChild(view) > star) {
                            setStar(indexOfChild(view) + 1);
                        } else if (indexOfChild(view) == star) {
                            if (stepSize == StepSize.Full) {
                                return;
                            }
                            // Detects a half star by comparing drawable constant states, so a
                            // tapped half star becomes whole and a tapped full star becomes half.
                            if (imageView.getDrawable().getCurrent().getConstantState().equals(starHalfDrawable.getConstantState())) {
                                setStar(indexOfChild(view) + 1);
                            } else {
                                setStar(indexOfChild(view) + 0.5f);
                            }
                        } else {
                            setStar(indexOfChild(view) + 1);
                        }
                    }
                }
            });
            addView(imageView);
        }
        // Renders the attribute's starting value, which also calls the listener if one is already
        // set.
        setStar(starStep);
    }

    /**
     * Rebuilds the children with the same click logic but does not call setStar, so the new stars
     * stay empty until the next setStar.
     */
    public void setStarCount(int starCount) {

        this.starCount = starCount;
        this.removeAllViews();
        for (int i = 0; i < starCount; ++i) {
            final ImageView imageView = getStarImageView();
            imageView.setImageDrawable(starEmptyDrawable);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isNetwork && !Utils.isNetworkAvailable(getContext())) {
                        Snackbar.make(view, "请检查网络!", Snackbar.LENGTH_SHORT).show();
                        return;
                    }
                    if (mClickable) {
                        int star = (int) starStep;
                        float amrf = new BigDecimal(Float.toString(starStep)).subtract(new BigDecimal(Integer.toString(star))).floatValue();
                        if (amrf == 0) {
                            star--;
                        }
                        if (indexOfChild(view) > star) {
                            setStar(indexOfChild(view) + 1);
                        } else if (indexOfChild(view) == star) {
                            if (stepSize == StepSize.Full) {
                                return;
                            }
                            if (imageView.getDrawable().getCurrent().getConstantState().equals(starHalfDrawable.getConstantState())) {
                                setStar(indexOfChild(view) + 1);
                            } else {
                                setStar(indexOfChild(view) + 0.5f);
                            }
                        } else {
                            setStar(indexOfChild(view) + 1);
                        }
                    }
                }
            });
            addView(imageView);
        }
    }

    public int getRatingCount() {

        // Truncates the fraction, so a rating of 2.5 reports 2.
        return (int) starStep;
    }

    private ImageView getStarImageView() {
        ImageView imageView = new ImageView(getContext());
        // Each star is a square of starImageSize pixels rounded to the nearest int, with
        // starPadding as a right margin, so the last star also carries the gap.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(Math.round(starImageSize), Math.round(starImageSize));
        layoutParams.setMargins(0, 0, Math.round(starPadding), 0);
        imageView.setLayoutParams(layoutParams);
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageDrawable(starEmptyDrawable);
        imageView.setMinimumWidth(10);
        imageView.setMaxHeight(10);
        return imageView;
    }


    /**
     * The listener receives the requested value before clamping, so setStar(7) on five stars
     * reports 7 but shows and stores 5.
     */
    public void setStar(float star) {

        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChange(star);
        }

        if (star > starCount) {
            star = starCount;
        }

        this.starStep = star;
        int starinit1 = (int) star;
        // Subtracting through decimal strings gives an exact fraction, so 2.5f yields 0.5 and not
        // a value with binary rounding noise.
        BigDecimal bnum = new BigDecimal(Float.toString(star));
        BigDecimal bnum1 = new BigDecimal(Integer.toString(starinit1));

        float amrf = (bnum.subtract(bnum1)).floatValue();
        for (int i = 0; i < starinit1; ++i) {
            ((ImageView) getChildAt(i)).setImageDrawable(starFillDrawable);
        }

        // Relies on the child count equaling starCount, since every index below starCount is cast
        // to ImageView.
        for (int i = starinit1; i < starCount; ++i) {
            ((ImageView) getChildAt(i)).setImageDrawable(starEmptyDrawable);
        }

        // A fraction greater than 0 can only occur when the whole part is below starCount, so this
        // index always refers to an existing star.
        if (amrf > 0) {
            ((ImageView) getChildAt(starinit1)).setImageDrawable(starHalfDrawable);
        }
    }

    /**
     * Displays only whole stars and skips the listener and the upper clamp: for 3.5 on five stars,
     * indices 0 to 2 are shown full and indices 3 and 4 are set to GONE, so no half star appears.
     */
    public void setStar2(float star) {

        this.starStep = star;
        int starinit1 = (int) star;
        BigDecimal bnum = new BigDecimal(Float.toString(star));
        BigDecimal bnum1 = new BigDecimal(Integer.toString(starinit1));

        float amrf = (bnum.subtract(bnum1)).floatValue();
        for (int i = 0; i < starinit1; ++i) {
            ((ImageView) getChildAt(i)).setImageDrawable(starFillDrawable);
        }

        for (int i = starinit1; i < starCount; ++i) {
            ((ImageView) getChildAt(i)).setImageDrawable(starEmptyDrawable);
        }

        for (int i = starinit1; i < starCount; ++i) {
            getChildAt(i).setVisibility(View.GONE);
        }

        for (int i = 0; i < starinit1; ++i) {
            getChildAt(i).setVisibility(View.VISIBLE);
        }
    }
}
