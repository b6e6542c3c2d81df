/*
 * Gives each cell left and right insets from its column, so every column gets the same width and
 * every gap, edges included, is mSpacing wide. Only the first row gets top spacing; every row gets
 * bottom spacing. The context is not kept.
 */
package com.brivaza.puzzle.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Equal spacing around and between the cells of a grid with spanCount columns.
 */
public class MosaicDecoration extends RecyclerView.ItemDecoration {
    private final int mSpanCount;
    private final int mSpacing;

    public MosaicDecoration(Context context, int spanCount, int spacing) {
        mSpanCount = spanCount;
        mSpacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed has no adapter position (-1) and gets no offsets.
        if (position < 0) {
            return;
        }
        int column = position % mSpanCount;
        // Example: spanCount 3, spacing 30 gives column 0 left 30 right 10, column 1 20 and 20,
        // column 2 10 and 30, so both edges and each gap are 30.
        outRect.left = mSpacing - column * mSpacing / mSpanCount;
        outRect.right = (column + 1) * mSpacing / mSpanCount;
        outRect.top = position < mSpanCount ? mSpacing : 0;
        outRect.bottom = mSpacing;
    }
}
