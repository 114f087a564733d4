/*
 * Places every adapter item of a RecyclerView in one pass, either as a fixed four-column grid when
 * isPortrait is true or otherwise as a wrapping flow of 70dp-wide cells. Each pass scraps and
 * clears the attached children, then walks positions 0 to itemCount-1. For each child it sets the
 * layout params, measures it with measureChildWithMargins and positions it with
 * layoutDecoratedWithMargins, while an offsetX/offsetY cursor tracks the current row. In the grid,
 * item 0 is measured first through getValidWidth, which fixes one width and height for all cells,
 * and i % 4 picks each cell's margins and where a row starts.
 */
package com.sellelor.interaction.ui.dialog.vote

import android.view.View
import androidx.core.view.marginEnd
import androidx.core.view.marginTop
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutParams
import androidx.recyclerview.widget.RecyclerView.Recycler
import androidx.recyclerview.widget.RecyclerView.State
import com.sellelor.interaction.util.dp2px
import kotlin.math.max

class AutoLineFeedLayoutManager(val isPortrait: Boolean = true) :
    RecyclerView.LayoutManager() {

    override fun generateDefaultLayoutParams(): LayoutParams {
        return LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    override fun onLayoutChildren(recycler: Recycler, state: State?) {
        // Scrapping and then clearing makes each pass fetch all positions again from the recycler
        // and lay them out from scratch.
        detachAndScrapAttachedViews(recycler)
        recycler.clear()
        if (isPortrait) {
            var offsetX = 0 + paddingStart //当前宽度
            var offsetY = 0            //当前高度
            var maxHeightRow = 0
            var itemWidth = 0
            var itemHeight = 0
            val itemCount = itemCount
            if(itemCount>0) {
                val view: View = recycler.getViewForPosition(0)
                // Item 0 sets the width and height of every grid cell; its height is read after
                // getValidWidth has measured it.
                itemWidth = getValidWidth(view)
                itemHeight = getDecoratedMeasuredHeight(view)
                val rowPadding = dp2px(view.context, 20)
                val itemPadding = dp2px(view.context, 15)

                for (i in 0 until itemCount) {
                    val view: View = recycler.getViewForPosition(i)
                    addView(view)
                    // Columns 0 to 2 get a 15dp end margin and column 3 gets none, and each row
                    // after the first gets a 20dp top margin; for example, i = 5 is column 1 of
                    // the second row.
                    val column = i % 4

                    when (column) {
                        0 -> {
                            offsetX = paddingStart
                            var lp = view.layoutParams as LayoutParams
                            lp.width = itemWidth
                            lp.height = itemHeight
                            lp.marginEnd = itemPadding
                            lp.topMargin = if (i == 0) 0 else rowPadding
                            view.layoutParams = lp
                            offsetX += itemWidth + view.marginEnd
                            measureChildWithMargins(view, 0, 0)
                            // maxHeightRow still holds the previous row's height, itemHeight plus
                            // its top margin, so this moves the cursor down one row; for i = 0 it
                            // is 0.
                            offsetY += maxHeightRow
                            var left = offsetX - itemWidth - view.marginEnd
                            var top = offsetY
                            var right = offsetX
                            var bottom = offsetY + itemHeight + view.marginTop
                            layoutDecoratedWithMargins(
                                view, left, top, right, bottom
                            )
                            maxHeightRow = itemHeight + view.marginTop
                        }
                        3 -> {
                            offsetX += itemWidth
                            var lp = view.layoutParams as LayoutParams
                            lp.width = itemWidth
                            lp.height = itemHeight
                            lp.topMargin = if (i < 4) 0 else rowPadding
                            lp.marginEnd = 0
                            view.layoutParams = lp
                            measureChildWithMargins(view, 0, 0)
                            var left = offsetX - itemWidth
                            var top = offsetY
                            var right = offsetX
                            var bottom = offsetY + itemHeight + (if (i >= 4) view.marginTop else 0)
                            layoutDecoratedWithMargins(
                                view, left, top, right, bottom
                            )
                        }
                        else -> {
                            var lp = view.layoutParams as LayoutParams
                            lp.width = itemWidth
                            lp.height = itemHeight
                            lp.marginEnd = itemPadding
                            lp.topMargin = if (i < 4) 0 else rowPadding
                            view.layoutParams = lp
                            offsetX += itemWidth + view.marginEnd
                            measureChildWithMargins(view, 0, 0)
                            var left = offsetX - itemWidth - view.marginEnd
                            var top = offsetY
                            var right = offsetX
                            var bottom = offsetY + itemHeight + (if (i >= 4) view.marginTop else 0)
                            layoutDecoratedWithMargins(
                                view, left, top, right, bottom
                            )
                        }
                    }
                }
            }
        } else {
            // Right bound for cells; inside the loop, the local width shadows the layout's width.
            var maxWidth = width - paddingEnd
            var offsetX = 0 + paddingStart //当前宽度
            var offsetY = 0            //当前高度
            var maxHeightRow = 0
            val itemCount = itemCount
            if (itemCount > 0) {
                for (i in 0 until itemCount) {
                    val view: View = recycler.getViewForPosition(i)
                    var lp = view.layoutParams as LayoutParams
                    lp.width = dp2px(view.context, 70)
                    lp.topMargin = dp2px(view.context, 20)
                    lp.marginEnd = dp2px(view.context, 15)
                    addView(view)
                    measureChildWithMargins(view, 0, 0)
                    // Decorated measured sizes exclude margins, so the end and top margins are
                    // added to get the slot each cell takes.
                    val width: Int = (getDecoratedMeasuredWidth(view)
                            + view.marginEnd)
                    val height: Int = (getDecoratedMeasuredHeight(view)
                            + view.marginTop)
                    offsetX += width
                    // A cell fits only if its trailing end margin fits too. For example, if dp2px
                    // yields 70, 20 and 15 and there is no padding or decoration, each slot is 85
                    // wide. In a 300-wide list the fourth cell reaches 340 and wraps, leaving
                    // offsetX at 85.
                    if (offsetX <= maxWidth) {
                        layoutDecoratedWithMargins(
                            view, offsetX - width, offsetY,
                            offsetX, offsetY + height
                        )
                        maxHeightRow = max(maxHeightRow, height)
                    } else {
                        offsetX = width + paddingStart
                        // Zero means the first cell already overflowed, so its own height is used
                        // and the first row stays empty above it.
                        if (maxHeightRow == 0) {
                            maxHeightRow = height
                        }
                        offsetY += maxHeightRow
                        maxHeightRow = height
                        layoutDecoratedWithMargins(
                            view, paddingStart, offsetY,
                            width + paddingStart, offsetY + height
                        )
                    }
                }
            }
        }
    }

    private fun getValidWidth(
        view: View
    ): Int{
        // Here width is still the layout's own width; the local width declared below is the
        // child's measured width.
        var itemWidth =
            width - paddingStart - paddingEnd

        measureChildWithMargins(view, 0, 0)
        val width: Int = getDecoratedMeasuredWidth(view)
        // Three of item 0's current end margins are removed as the gaps between four cells. If
        // four natural-width cells would not fit, the rest is split into quarters; otherwise the
        // natural width is kept. Example: inner width 200, margin 10 and natural width 60 give 170
        // < 240, so the result is 42.
        itemWidth -= view.marginEnd * 3
        return if (itemWidth < width * 4) itemWidth / 4 else width
    }
}
