/*
 * Draws a filled divider between neighbouring RecyclerView items. getItemOffsets reserves the gap
 * after each item, and onDraw paints a rectangle into that gap under the items. Both skip views
 * without an adapter position and the last adapter item, so they agree on which gaps exist.
 */
package com.brivaza.base.ui.widgets

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A solid divider of dividerHeight px after every item but the last, inset px from both ends.
 * orientation: RecyclerView.VERTICAL (1) draws horizontal lines between rows, HORIZONTAL (0) vertical
 * lines between columns.
 */
class ColorDividerItemDecoration(
    private val orientation: Int,
    color: Int,
    private val dividerHeight: Float,
    private val inset: Float
) : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.FILL
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // With 5 items, positions 0 to 3 get a gap and position 4 gets none. Without an adapter
        // the count is 0, so every position is at least -1 and gets no offset.
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            outRect.set(0, 0, 0, 0)
            return
        }
        // Vertical lists get the gap below each row; other lists get it to the right of each
        // column.
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, dividerHeight.toInt())
        } else {
            outRect.set(0, 0, dividerHeight.toInt(), 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // Only attached children are visited, so only visible gaps are painted.
            if (position == RecyclerView.NO_POSITION || position >= count - 1) continue
            // RecyclerView gives its children RecyclerView.LayoutParams, so the cast reads the
            // item's margins.
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (orientation == RecyclerView.VERTICAL) {
                // The line starts just past the bottom margin and adds translationY, so it moves
                // with the item during animations.
                val top = (child.bottom + params.bottomMargin).toFloat() + child.translationY
                // It spans the list inside its padding, shortened by inset at both ends. For
                // example, width 1080, no padding and inset 32 draw from 32 to 1048.
                c.drawRect(parent.paddingLeft + inset, top,
                    parent.width - parent.paddingRight - inset, top + dividerHeight, paint)
            } else {
                val left = (child.right + params.rightMargin).toFloat() + child.translationX
                c.drawRect(left, parent.paddingTop + inset,
                    left + dividerHeight, parent.height - parent.paddingBottom - inset, paint)
            }
        }
    }
}
