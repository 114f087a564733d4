package com.talvoria.nova.ui.moremodels.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talvoria.nova.ui.moremodels.CommonMoreModuleAdapter
import com.talvoria.nova.utils.dp2px

/**
 * Keeps the cards of the all-apps grid apart: a gap above every card title but the first, and
 * side margins around the rows.
 */
class CommonMoreItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val gap = dp2px(context, 10f)
    private val side = dp2px(context, 14f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val adapter = parent.adapter as? CommonMoreModuleAdapter
        val isTitle = adapter != null && position < adapter.itemCount && adapter.getItemViewType(position) == 1
        if (isTitle) {
            outRect.set(side, if (position == 0) 0 else gap, side, 0)
        } else {
            val column = adapter?.let { columnOf(it, position) } ?: 0
            outRect.set(if (column == 0) side else 0, 0, if (column == 3) side else 0, 0)
        }
    }

    /** Column (0–3) of a module cell within its card. */
    private fun columnOf(adapter: CommonMoreModuleAdapter, position: Int): Int {
        var index = position
        while (index > 0 && adapter.getItemViewType(index - 1) != 1) index--
        return (position - index) % 4
    }
}
