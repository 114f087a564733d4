/*
 * Shows ModuleEntity items as named icons with an optional count badge. Submitted lists are
 * matched by code, and a changed item carries the new entity as payload. RecyclerView calls the
 * three-argument bind, which runs the two-argument bind through super and then sets name, icon and
 * badge again.
 */
package com.talvoria.nova.ui.componentadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talvoria.nova.bean.entity.ModuleEntity
import com.talvoria.nova.databinding.ItemModuleBinding

class ModuleCardAdapter: ListAdapter<ModuleEntity, ModuleCardAdapter.ViewHolder>(DiffItemCallback()) {

    /**
     * Gets the module of the tapped row and its view; while null, taps are ignored.
     */
    var onItemClick :((module:ModuleEntity, view:View) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemModuleBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.moduleItemName.text = item.name
        // Without an icon URL the local image from getImageId is shown; with one, that image is
        // Glide's placeholder while the URL loads.
        if (item.icon.isNullOrEmpty()) {
            holder.binding.moduleItemImg.setImageResource(item.getImageId())
        } else {
            Glide.with(holder.binding.moduleItemImg).load(item.icon).placeholder(item.getImageId()).into(holder.binding.moduleItemImg)
        }
        // 150 shows "99+" and 42 shows "42"; a zero count leaves the badge untouched here, and the
        // overload below hides it.
        if (item.badgeNumber != 0){
            holder.binding.moduleItemCornermarker.isVisible = true
            holder.binding.moduleItemCornermarker.text = if (item.badgeNumber > 99) "99+" else item.badgeNumber.toString()
        }
        holder.binding.root.setOnClickListener {
            onItemClick?.invoke(item, it)
        }
    }

    /**
     * RecyclerView calls this overload for every bind, with an empty payload list for a full bind,
     * so the zero-count hiding below always runs.
     */
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        val moduleEntity = currentList[position]
        holder.binding.moduleItemName.text = moduleEntity.name
        if (moduleEntity.icon.isNullOrEmpty()) {
            holder.binding.moduleItemImg.setImageResource(moduleEntity.getImageId())
        } else {
            Glide.with(holder.binding.moduleItemImg).load(moduleEntity.icon).placeholder(moduleEntity.getImageId()).into(holder.binding.moduleItemImg)
        }
        if (moduleEntity.badgeNumber != 0){
            holder.binding.moduleItemCornermarker.isVisible = true
            holder.binding.moduleItemCornermarker.text = if (moduleEntity.badgeNumber > 99) "99+" else moduleEntity.badgeNumber.toString()
        } else holder.binding.moduleItemCornermarker.isVisible = false
    }

    class ViewHolder(val binding: ItemModuleBinding) : RecyclerView.ViewHolder(binding.root)

    class DiffItemCallback: DiffUtil.ItemCallback<ModuleEntity>() {
        override fun areItemsTheSame(oldItem: ModuleEntity, newItem: ModuleEntity): Boolean {
            return oldItem.code == newItem.code
        }

        override fun areContentsTheSame(oldItem: ModuleEntity, newItem: ModuleEntity): Boolean {
            return oldItem.code == newItem.code
                    && oldItem.icon == newItem.icon
                    && oldItem.badgeNumber == newItem.badgeNumber
                    && oldItem.name == newItem.name
        }

        /**
         * Any content change yields a non-empty payload, so the existing holder is rebound; the
         * payload's value is never read.
         */
        override fun getChangePayload(oldItem: ModuleEntity, newItem: ModuleEntity): Any? {
            return newItem
        }
    }
}
