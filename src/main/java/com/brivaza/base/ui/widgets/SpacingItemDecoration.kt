package com.brivaza.base.ui.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing of space px between the items of a list or grid: orientation HORIZONTAL (0) spaces
 * the columns, VERTICAL (1) the rows. Add one of each for a grid spaced both ways.
 */
class SpacingItemDecoration(space: Float, private val orientation: Int) : RecyclerView.ItemDecoration() {

    private val space = space.toInt()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        if (orientation == RecyclerView.HORIZONTAL) {
            // each column gives up the same width, so the columns stay equal
            outRect.left = column * space / spanCount
            outRect.right = space - (column + 1) * space / spanCount
        } else if (position >= spanCount) {
            outRect.top = space
        }
    }
}
