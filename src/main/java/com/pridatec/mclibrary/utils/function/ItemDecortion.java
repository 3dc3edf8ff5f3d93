package com.pridatec.mclibrary.utils.function;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between RecyclerView items: bottom space under each item and right space beside it,
 * both in pixels.
 */
public class ItemDecortion extends RecyclerView.ItemDecoration {
    private final int bottomSpace;
    private final int rightSpace;

    public ItemDecortion(int bottomSpace, int rightSpace) {
        this.bottomSpace = bottomSpace;
        this.rightSpace = rightSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = bottomSpace;
        outRect.right = rightSpace;
    }
}
