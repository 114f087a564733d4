package com.talvoria.nova.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvoria.nova.bean.entity.ModuleEntity
import com.talvoria.nova.ui.componentadapter.ModuleCardAdapter
import com.talvoria.nova.utils.ModuleCombination

/**
 * The home card of a module group: the card head and its modules in a grid of four, or the empty
 * view when the group has none. A tap on a module goes to the grid item listener.
 */
class ModuleCard : BaseCard {

    private val adapter = ModuleCardAdapter()

    private val grid: RecyclerView by lazy {
        RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = this@ModuleCard.adapter
            isNestedScrollingEnabled = false
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    constructor(context: Context, combination: ModuleCombination?) : super(context, null as ModuleCombination?) {
        combination?.let { setModuleCombination(it) }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setGridItemOnClickListener(listener: (ModuleEntity, View) -> Unit) {
        adapter.onItemClick = listener
    }

    override fun setModuleCombination(moduleCombination: ModuleCombination) {
        super.setModuleCombination(moduleCombination)
        removeBodyViews()
        if (moduleCombination.modules.isEmpty()) {
            loadEmptyImage()
        } else {
            addView(grid)
            adapter.submitList(moduleCombination.modules)
        }
    }
}
