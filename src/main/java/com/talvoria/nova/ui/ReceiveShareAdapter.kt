/*
 * Shows the places a shared file can be sent, built from ReceiveShareEntity entries, and passes a
 * tapped entry to the constructor's callback. The list is replaced through submitList, and Diff
 * decides which rows stay, change or move. A null entry clears the image, the text and the click
 * listener, so a recycled row keeps nothing from the entry it showed before.
 */
package com.talvoria.nova.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talvoria.nova.config.ReceiveShareEntity
import com.talvoria.nova.databinding.ItemReceiveShareBinding

/**
 * The places a shared file can go (chat, collection, net call, invoice); a tap hands the chosen
 * one to [onClick]. Unknown entries (null) show as empty rows that do nothing.
 */
class ReceiveShareAdapter(private val onClick: (ReceiveShareEntity) -> Unit) :
    ListAdapter<ReceiveShareEntity?, ReceiveShareAdapter.ViewHolder>(Diff()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemReceiveShareBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entity = getItem(position)
        if (entity == null) {
            holder.binding.shareImage.setImageDrawable(null)
            holder.binding.shareMessage.text = ""
            holder.binding.root.setOnClickListener(null)
            return
        }
        holder.binding.shareImage.setImageResource(entity.image)
        holder.binding.shareMessage.setText(entity.message)
        holder.binding.root.setOnClickListener { onClick(entity) }
    }

    class ViewHolder(val binding: ItemReceiveShareBinding) : RecyclerView.ViewHolder(binding.root)

    class Diff : DiffUtil.ItemCallback<ReceiveShareEntity?>() {
        /**
         * Rows are matched by type, so two entries of one type count as one row, and a change in
         * their other fields rebinds that row in place.
         */
        override fun areItemsTheSame(oldItem: ReceiveShareEntity, newItem: ReceiveShareEntity) = oldItem.type == newItem.type
        override fun areContentsTheSame(oldItem: ReceiveShareEntity, newItem: ReceiveShareEntity) = oldItem == newItem
    }
}
