/*
 * An item decoration that gives every child of a RecyclerView the same fixed spacing on all four
 * sides.
 */
package com.brivaza.imageeditor.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class TextureDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemCount = parent.getAdapter().getItemCount();
        int childPosition = parent.getChildAdapterPosition(view);
        // Sets 5 raw pixels (not dp) on each side, so two neighbouring items end up 10 px apart.
        outRect.set(5,5,5,5);
    }
}
