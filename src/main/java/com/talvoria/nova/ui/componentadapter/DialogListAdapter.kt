/*
 * Shows strings as tappable rows with a divider under each row except the last. Lists submitted to
 * the ListAdapter are diffed by DiffItemCallback, and taps reach onItemClickListener.
 */
package com.talvoria.nova.ui.componentadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talvoria.nova.databinding.ComponentNgDialogListItemBinding

class DialogListAdapter: ListAdapter<String, DialogListAdapter.ViewHolder>(DiffItemCallback()) {

    /**
     * Receives the tapped view, the row's string and its adapter position; while null, taps do
     * nothing.
     */
    var onItemClickListener: ((View, String, Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemViewDataBinding = ComponentNgDialogListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(itemViewDataBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.message.text = currentList[position]
        // The listener reads the holder's position at the tap, so a row that a new list moved
        // without binding it again reports the row it shows now.
        holder.binding.message.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            // A row with no adapter position is skipped, since currentList[-1] would throw.
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            onItemClickListener?.invoke(it, currentList[pos], pos)
        }
        // With 3 strings only position 2 hides its underline; the else branch shows it again on a
        // recycled holder that had it hidden.
        if (position == currentList.size - 1)
            holder.binding.underLine.isVisible = false
        else
            holder.binding.underLine.isVisible = true
    }

    /**
     * A string is its own identity, so equal text counts as both the same item and the same
     * content.
     */
    class DiffItemCallback: DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }

    class ViewHolder(val binding: ComponentNgDialogListItemBinding): RecyclerView.ViewHolder(binding.root)
}
