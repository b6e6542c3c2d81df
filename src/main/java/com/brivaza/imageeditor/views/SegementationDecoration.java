/*
 * Gives every RecyclerView item a 50dp right gap except the last item, which gets no offsets.
 */
package com.brivaza.imageeditor.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.base.utils.UIUtils;
import com.brivaza.puzzle.base.BaseApplication;

public class SegementationDecoration extends RecyclerView.ItemDecoration {


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Requires an adapter to be set; the count is read on each call so "last" follows data
        // changes.
        int itemCount = parent.getAdapter().getItemCount();


        // 最后一项不留右间距
        if (parent.getChildAdapterPosition(view) == itemCount - 1) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, UIUtils.dip2px(BaseApplication.applicationContext, 50), 0);
        }
    }
}
