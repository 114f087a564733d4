/*
 * Renders a flat list of DataCardModuleEntity in which type picks the row kind. Type 1 becomes a
 * TextView title built in code; every other type becomes an inflated module cell. Diff identity
 * combines id and type, so a title and a module that share an id stay separate rows. Changing
 * isEdit rebinds every row so module cells show or hide their edit control. CommonModuleAdapter
 * reuses this Diff.
 */
package com.talvoria.nova.ui.moremodels

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.talvoria.nova.databinding.ItemModuleBinding
import com.talvoria.nova.ui.componentadapter.BaseViewHolder
import com.talvoria.nova.utils.dp2px

/**
 * All apps grouped by card: a title row per card (type 1) followed by its module cells (type 2,
 * four to a row). isEdit shows the add/remove button on the cells.
 */
class CommonMoreModuleAdapter : ListAdapter<DataCardModuleEntity, BaseViewHolder<DataCardModuleEntity>>(Diff()) {

    var isEdit = false
        set(value) {
            field = value
            // All rows are rebound because every module cell's edit control depends on this flag.
            notifyItemRangeChanged(0, itemCount)
        }

    /**
     * The entity's type is used directly as the view type, so only 1 gets a title holder and any
     * other value a module holder.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<DataCardModuleEntity> =
        if (viewType == 1) {
            TitleViewHolder(TextView(parent.context).apply {
                // The title gets 14dp padding on the left, top and right and 8dp below, separating
                // it from its cells.
                val padding = dp2px(context, 14f)
                setPadding(padding, padding, padding, dp2px(context, 8f))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                setTextColor(0xFF333333.toInt())
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
        } else {
            ModuleViewHolder(ItemModuleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

    override fun onBindViewHolder(holder: BaseViewHolder<DataCardModuleEntity>, position: Int) {
        // Called for both row kinds; the edit state applies only to module cells.
        holder.showData(getItem(position))
        (holder as? ModuleViewHolder)?.showEdit(isEdit)
    }

    class TitleViewHolder(private val title: TextView) : BaseViewHolder<DataCardModuleEntity>(title) {
        override fun showData(t: DataCardModuleEntity) {
            super.showData(t)
            // Falls back to the entity's id when there is no card entity.
            title.text = t.cardEntity?.name ?: t.id
        }
    }

    class Diff : DiffUtil.ItemCallback<DataCardModuleEntity>() {
        override fun areItemsTheSame(oldItem: DataCardModuleEntity, newItem: DataCardModuleEntity) =
            oldItem.id == newItem.id && oldItem.type == newItem.type
        override fun areContentsTheSame(oldItem: DataCardModuleEntity, newItem: DataCardModuleEntity) =
            oldItem == newItem
    }
}
