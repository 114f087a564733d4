package com.talvoria.nova.ui.moremodels

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.talvoria.nova.databinding.ItemModuleBinding

/**
 * The module cells of one card page (no titles); a tap opens the module, or in edit mode adds or
 * removes it.
 */
class CommonModuleAdapter : ListAdapter<DataCardModuleEntity, ModuleViewHolder>(CommonMoreModuleAdapter.Diff()) {

    var isEdit = false
        set(value) {
            field = value
            notifyItemRangeChanged(0, itemCount)
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModuleViewHolder =
        ModuleViewHolder(ItemModuleBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ModuleViewHolder, position: Int) {
        holder.showData(getItem(position))
        holder.showEdit(isEdit)
    }
}
