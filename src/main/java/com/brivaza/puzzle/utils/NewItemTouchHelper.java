/*
 * Allows drags in all four directions and no swipe. Each drag step removes the item at the source
 * position, inserts it at the target and tells the adapter it moved. The list must be the one the
 * adapter shows, or its order and the screen drift apart.
 */
package com.brivaza.puzzle.utils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaza.puzzle.bean.PuzzleBean;

import java.util.List;

/**
 * Long-press drag to reorder: the item moves in the list and the adapter is told; no swipe.
 */
public class NewItemTouchHelper<A extends RecyclerView.Adapter<?>> extends ItemTouchHelper.Callback {
    private final A mAdapter;
    private final List<PuzzleBean> mList;

    public NewItemTouchHelper(A adapter, List<PuzzleBean> list) {
        mAdapter = adapter;
        mList = list;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Swipe flags are zero, so the empty onSwiped is never reached.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        // Remove then insert shifts only the items between from and to, as notifyItemMoved
        // animates; moving 0 to 2 in [a, b, c] gives [b, c, a].
        mList.add(to, mList.remove(from));
        mAdapter.notifyItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
