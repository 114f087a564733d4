/*
 * Adds a thin separator after every list row except the last. getItemOffsets reserves `size`
 * pixels below each such row (vertical) or to its right (horizontal), and onDraw paints a grey
 * rectangle into that gap, starting at the child's bottom or right edge. Both methods use the same
 * position test, so the reserved space and the drawing stay in step. The padding Rect only
 * shortens the line across the list; it never changes the gap.
 */
package com.talvoria.nova.ui.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A 1px divider line between the rows of a list (none after the last), inset by the padding
 * set with setPadding (left/right for a vertical list, top/bottom for a horizontal one).
 */
class MyRecyclerItemDivider(context: Context, private val orientation: Int = LinearLayoutManager.VERTICAL) :
    RecyclerView.ItemDecoration() {

    private val paint = Paint().apply { color = 0xFFEEEEEE.toInt() }
    /**
     * Half the screen density, truncated, but at least 1: density 3.0 gives 1, density 4.0 gives
     * 2, and density 1.5 gives max(1, 0) = 1.
     */
    private val size = maxOf(1, context.resources.displayMetrics.density.toInt() / 2)
    private var padding = Rect()

    /**
     * The Rect is stored as given and used on the next draw; nothing here requests a redraw.
     */
    fun setPadding(padding: Rect) {
        this.padding = padding
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // Position -1 (a view with no adapter position) and the last item both fall outside 0
        // until last, so they get no offset. With 0 or 1 items the range is empty.
        if (position in 0 until last) {
            if (orientation == LinearLayoutManager.VERTICAL) outRect.set(0, 0, 0, size) else outRect.set(0, 0, size, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) !in 0 until last) continue
            if (orientation == LinearLayoutManager.VERTICAL) {
                val top = child.bottom.toFloat()
                c.drawRect(
                    (parent.paddingLeft + padding.left).toFloat(), top,
                    (parent.width - parent.paddingRight - padding.right).toFloat(), top + size, paint
                )
            } else {
                val left = child.right.toFloat()
                c.drawRect(
                    left, (parent.paddingTop + padding.top).toFloat(),
                    left + size, (parent.height - parent.paddingBottom - padding.bottom).toFloat(), paint
                )
            }
        }
    }
}
