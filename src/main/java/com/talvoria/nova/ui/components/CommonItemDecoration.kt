/*
 * Reserves space below each row except the last and paints the drawable into that space.
 * setItemDecoration must be called first: until then the height is zero and no drawable is set, so
 * nothing shows.
 */
package com.talvoria.nova.ui.components

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider of the given height (dp) drawn with the given drawable below every row but the last.
 */
class CommonItemDecoration : RecyclerView.ItemDecoration() {

    private var height = 0
    private var drawable: Drawable? = null

    fun setItemDecoration(context: Context, heightDp: Int, drawable: Drawable?) {
        // Converted from dp to pixels and kept at least 1: 1dp at density 3 gives 3px, and 0dp
        // gives 1px.
        height = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, heightDp.toFloat(), context.resources.displayMetrics
        ).toInt().coerceAtLeast(1)
        this.drawable = drawable
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With 5 items, positions 0 to 3 get the offset; the last row and views with no adapter
        // position (-1) get none.
        if (position in 0 until (parent.adapter?.itemCount ?: 0) - 1) {
            outRect.set(0, 0, 0, height)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = drawable ?: return
        val last = (parent.adapter?.itemCount ?: 0) - 1
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(child) !in 0 until last) continue
            divider.setBounds(parent.paddingLeft, child.bottom, parent.width - parent.paddingRight, child.bottom + height)
            divider.draw(c)
        }
    }
}
