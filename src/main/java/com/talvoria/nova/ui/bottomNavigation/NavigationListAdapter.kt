/*
 * Binds bottom navigation types into rows that show an icon, a title and an action button, for the
 * hidden or shown list chosen by the CardMoveType passed in. Tapping the action either shows a
 * refusal toast or passes the row's adapter position to the callback and announces the row's
 * removal. Rows are diffed by enum name alone.
 */
package com.talvoria.nova.ui.bottomNavigation

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talvoria.app.shared.service.BottomNavigationType
import com.talvoria.nova.R
import com.talvoria.nova.config.BottomEntity
import com.talvoria.nova.config.bottomEntities
import com.talvoria.nova.databinding.ItemNavigationMoveBinding

class NavigationListAdapter(
    private val type: CardMoveType,
    private val callback: (Int) -> Unit
) :
    ListAdapter<BottomNavigationType, NavigationListAdapter.ViewHolder>(DiffCallback()) {

    inner class ViewHolder(
        private val binding: ItemNavigationMoveBinding,
        private val callback: (Int) -> Unit
    ) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindView(navigationType: BottomNavigationType) {
            // The branches are checked in order, so every hidden-list row gets the add icon, MINE
            // included. In the shown list, MINE, or any row while exactly two remain, gets the
            // delete_enable icon; with three shown rows, only MINE does.
            when {
                type == CardMoveType.Hidden -> binding.navigationMoveAction.setImageResource(R.drawable.ic_card_setting_add)
                currentList.size == 2 || navigationType == BottomNavigationType.MINE -> {
                    binding.navigationMoveAction.setImageResource(R.drawable.ic_card_setting_delete_enable)
                }
                else -> binding.navigationMoveAction.setImageResource(R.drawable.ic_card_setting_delete)
            }
            // If bottomEntities has no entry for the type, the icon and title are left as they
            // were.
            val bottomEntity: BottomEntity? = bottomEntities[navigationType]
            bottomEntity?.let {
                binding.navigationIcon.setImageResource(it.selectIcon)
            }
            bottomEntity?.let {
                binding.navigationTitle.text = it.name
            }
            // The checks run in order: MINE is refused in either list before the two-item rule,
            // and that rule applies only to the shown list.
            binding.navigationMoveAction.setOnClickListener {
                if (navigationType == BottomNavigationType.MINE) {
                    Toast.makeText(
                        binding.root.context,
                        "当前底部导航无法被移除",
                        Toast.LENGTH_LONG
                    ).show()
                } else if (currentList.size == 2 && type == CardMoveType.Show) {
                    Toast.makeText(binding.root.context, "请最少保留2个底部导航", Toast.LENGTH_LONG)
                        .show()
                } else {
                    // The position is read at click time rather than captured at bind, and
                    // NO_POSITION ends the click without a callback.
                    val pos = bindingAdapterPosition
                    if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                    // The adapter's own list is not changed here; it only announces the removal
                    // after the callback has the position.
                    callback(pos)
                    notifyItemRemoved(pos)
                }
            }
        }
    }

    /**
     * Both checks compare only the enum name, so an item that stays in the list is never reported
     * as changed.
     */
    class DiffCallback : DiffUtil.ItemCallback<BottomNavigationType>() {
        override fun areItemsTheSame(
            oldItem: BottomNavigationType,
            newItem: BottomNavigationType
        ): Boolean {
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(
            oldItem: BottomNavigationType,
            newItem: BottomNavigationType
        ): Boolean {
            return oldItem.name == newItem.name
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context),
            R.layout.item_navigation_move,
            parent,
            false
        )
        // The generic binding is cast to the generated type, and the cast throws if the layout
        // produces a different binding class.
        val binding = view as ItemNavigationMoveBinding
        return ViewHolder(binding, callback)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val navigationType = getItem(position)
        holder.bindView(navigationType)
    }
}
