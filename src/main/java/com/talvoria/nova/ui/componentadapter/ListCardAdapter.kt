/*
 * Shows ListCardEntity items as cards with a date, type, bold title and optional rounded image,
 * and a divider under each card except the last. Submitted lists are diffed by id, and a tap
 * passes the card's entity and view to onItemClickListener.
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
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.talvoria.nova.bean.ListCardEntity
import com.talvoria.nova.databinding.ComponentListCardItemBinding
import com.talvoria.nova.utils.dp2px

class ListCardAdapter : ListAdapter<ListCardEntity, ListCardAdapter.ViewHolder>(DiffItemCallback()) {

    var onItemClickListener: ((ListCardEntity,View)->Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val componentListCardItemBinding = ComponentListCardItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(componentListCardItemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entity = currentList[position]
        // Keeps only the text before the first space, so "a b" shows "a"; text without a space
        // shows whole.
        holder.binding.date.text = entity.date.split(" ")[0]
        holder.binding.department.text = entity.type
        holder.binding.title.text = entity.title
        // Bold comes from the TextView's paint, not its typeface.
        holder.binding.title.paint.isFakeBoldText = true
        // A null or empty image hides the view; the else shows it again because a recycled holder
        // may have hidden it, and rounds corners by 8dp converted to pixels.
        if (entity.image.isNullOrEmpty()) {
            holder.binding.image.isVisible = false
        } else {
            holder.binding.image.isVisible = true
            Glide.with(holder.binding.image).load(entity.image)
                .transform(RoundedCorners(holder.binding.root.context.dp2px(8f)))
                .into(holder.binding.image)
        }
        if (currentList.size == position + 1) holder.binding.underLine.isVisible = false
        else holder.binding.underLine.isVisible = true
        // The listener captures the entity bound here, so a tap reports it until the row is bound
        // again.
        holder.binding.root.setOnClickListener {
            onItemClickListener?.invoke(entity,it)
        }
    }

    class DiffItemCallback : DiffUtil.ItemCallback<ListCardEntity>() {
        override fun areItemsTheSame(oldItem: ListCardEntity, newItem: ListCardEntity): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Only ids are compared, so an item whose other fields change keeps the same id and is not
         * rebound by the diff.
         */
        override fun areContentsTheSame(oldItem: ListCardEntity, newItem: ListCardEntity): Boolean {
            return oldItem.id == newItem.id
        }
    }

    class ViewHolder(val binding: ComponentListCardItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
