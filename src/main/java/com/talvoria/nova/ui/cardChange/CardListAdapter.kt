/*
 * Shows one category list as rows, each with a title and an action icon: an add icon for the
 * hidden list and a delete icon otherwise. ListAdapter compares submitted lists through
 * DiffCallback. Tapping the icon passes the row's current position to the callback and then
 * reports that row as removed. For the adapter to stay consistent, the callback must take that
 * item out of the data behind the list.
 */
package com.talvoria.nova.ui.cardChange

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.talvoria.app.shared.dao.LocalCategory
import com.talvoria.nova.R
import com.talvoria.nova.databinding.ItemCardMoveBinding
import com.talvoria.nova.ui.bottomNavigation.CardMoveType

/**
 * type chooses the icon for every row, and callback receives the tapped position.
 */
class CardListAdapter(private val type: CardMoveType, private val callback: (Int) -> Unit) :
    ListAdapter<LocalCategory, CardListAdapter.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ItemCardMoveBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_card_move, parent, false
        )
        return ViewHolder(binding, callback)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindView(item)
    }

    class DiffCallback : DiffUtil.ItemCallback<LocalCategory>() {
        override fun areItemsTheSame(
            oldItem: LocalCategory,
            newItem: LocalCategory
        ): Boolean {

            // Items match only when user_id, code and position all agree, so an item whose
            // position changes is treated as a different item.
            return oldItem.user_id == newItem.user_id &&
                    oldItem.code == newItem.code &&
                    oldItem.position == newItem.position
        }

        override fun areContentsTheSame(
            oldItem: LocalCategory,
            newItem: LocalCategory
        ): Boolean {
            // These are the same three fields; name is not compared, so a change to the name alone
            // does not rebind the row.
            return oldItem.user_id == newItem.user_id &&
                    oldItem.code == newItem.code &&
                    oldItem.position == newItem.position
        }
    }


    /**
     * This is an inner class so it can read the adapter's type and call notifyItemRemoved.
     */
    inner class ViewHolder(private val binding: ItemCardMoveBinding, private val callback: (Int) -> Unit) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindView(category: LocalCategory) {
            if (type == CardMoveType.Hidden) {
                binding.cardMoveAction.setImageResource(R.drawable.ic_card_setting_add)
            } else {
                binding.cardMoveAction.setImageResource(R.drawable.ic_card_setting_delete)
            }
            binding.cardTitle.text = category.name
            binding.cardMoveAction.setOnClickListener {
                // The position is read when the click happens, not when the row is bound, so
                // earlier removals are already counted. NO_POSITION means the row is no longer
                // bound to a position.
                val pos = bindingAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                callback(pos)
                // This runs after the callback, so the removal is reported only once the callback
                // has returned.
                notifyItemRemoved(pos)
            }
        }
    }
}
