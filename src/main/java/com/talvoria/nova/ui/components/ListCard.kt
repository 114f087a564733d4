/*
 * A card that lists up to three entries in a RecyclerView below the BaseCard header, or shows the
 * empty view when there are none. The body binding is inflated as the child right after the
 * header. Each constructor then calls loadEmptyImage, which detaches the body and shows the empty
 * view until loadListData reattaches it. setModuleCombination also derives moduleId from the
 * category type.
 */
package com.talvoria.nova.ui.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.talvoria.app.shared.dao.CategoryType
import com.talvoria.nova.bean.ListCardEntity
import com.talvoria.nova.databinding.ComponentListCardBodyBinding
import com.talvoria.nova.ui.componentadapter.ListCardAdapter
import com.talvoria.nova.utils.ModuleCombination

class ListCard : BaseCard {
    constructor(context: Context, combination: ModuleCombination?) : super(context, combination) {
        loadEmptyImage()
        initAdapter()
        // This runs after initAdapter and the empty view, so the header and moduleId are set from
        // the given module.
        combination?.let { setModuleCombination(it) }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        loadEmptyImage()
        initAdapter()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        loadEmptyImage()
        initAdapter()
    }

    /**
     * 卡片内容 UI
     */
    private val _bodyBinding: ComponentListCardBodyBinding? =
        ComponentListCardBodyBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    fun getBodyBinding(): ComponentListCardBodyBinding? {
        return _bodyBinding
    }

    var itemClickListener: ((ListCardEntity, View) -> Unit)? = null
        set(value) {
            field = value
            // initAdapter copied this value before any caller could set it, so later listeners are
            // pushed to the existing adapter here.
            getBodyBinding()?.recyclerView?.adapter?.let {
                (it as ListCardAdapter).onItemClickListener = value
            }
        }
    var moduleId: String = ""


    private fun initAdapter() {

        val adapter = ListCardAdapter().apply {
            onItemClickListener = itemClickListener
        }
        getBodyBinding()?.recyclerView?.adapter = adapter
        this.getBodyBinding()?.recyclerView?.layoutManager = LinearLayoutManager(context)
    }

    fun loadListData(entities: List<ListCardEntity>) {
        removeBodyViews()
        if (entities.isEmpty()) {
            loadEmptyImage()
        } else {
            getBodyBinding()?.recyclerView?.adapter?.let {
                (it as ListCardAdapter).submitList(if (entities.size <= 3) entities else entities.subList(0, 3))
                // removeBodyViews above detached the body root, so it can be added back here.
                addView(this.getBodyBinding()?.root)
            }
        }

    }


    override fun setModuleCombination(moduleCombination: ModuleCombination) {
        super.setModuleCombination(moduleCombination)
        val type = moduleCombination.category.type
        // Only the NEWS, BULLETIN and SHARING types get a code; every other type leaves an empty
        // string.
        moduleId = when {
            type == CategoryType.NEWS.type -> {
                "MNI"
            }
            type == CategoryType.BULLETIN.type -> {
                "MAI"
            }
            type == CategoryType.SHARING.type -> {
                "MWP"
            }
            else -> {
                ""
            }
        }
    }
}
