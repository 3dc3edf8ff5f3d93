/*
 * setAdapter turns the adapter's first nine items into child views. onMeasure gives every child
 * the same square cell and sizes the grid by its number of rows. onLayout places child i at row i
 * / 3 and column i % 3. The cell size comes from the width alone, so the height spec is not used.
 * Each child gets its own click listener, which holds that child's position.
 */
package com.pridatec.artworm.views.reward;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Grid of up to nine square images, three to a row, filled from a NineGridAdapter. Tapping an
 * image reports its position.
 */
public class NineGridView extends ViewGroup {
    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;
    /**
     * 4 dp gap between cells, both across and down.
     */
    private final int spacing;
    private NineGridAdapter<?> mAdapter;
    private OnImageClickListener mListener;

    public interface NineGridAdapter<T> {
        int getCount();

        T getItem(int position);

        View getView(int position, View convertView);
    }

    public interface OnImageClickListener {
        void onImageClick(int position, View view);
    }

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        mListener = listener;
    }

    /** Builds the cells again from the adapter, reusing the views already there. */
    public void setAdapter(NineGridAdapter<?> adapter) {
        mAdapter = adapter;
        // A null adapter gives count 0, and the loop below removes all children.
        int count = adapter == null ? 0 : Math.min(adapter.getCount(), MAX_COUNT);
        // Extra children are trimmed from the end first, so each index below 0..count-1 still
        // holds the old view at that slot to offer as convertView.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            // If the adapter returns the old view it stays where it is; otherwise the new view
            // replaces it at the same index.
            View view = adapter.getView(i, old);
            if (view != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(view, i, generateDefaultLayoutParams());
            }
            final int position = i;
            // The listener is set again on every pass, including reused views, so the reported
            // position always matches the current slot.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onImageClick(position, v);
                    }
                }
            });
        }
        requestLayout();
    }

    private int cellSize(int width) {
        // Width 300 and spacing 12 (density 3) give (300 - 24) / 3 = 92 px cells.
        return (width - spacing * (COLUMNS - 1)) / COLUMNS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int cell = cellSize(width);
        // Ceiling division: 4 children make 2 rows, so the height is 2 * 92 + 12 = 196 plus
        // padding.
        int rows = (count + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * spacing;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // Columns start at x 0 and rows start below the top padding; child 4 (row 1, column 1)
            // gets left 104 and top paddingTop + 104.
            int left = (i % COLUMNS) * (cell + spacing);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + spacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // MATCH_PARENT here only fills the params; the actual size comes from the exact cell specs
        // in onMeasure.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
}
