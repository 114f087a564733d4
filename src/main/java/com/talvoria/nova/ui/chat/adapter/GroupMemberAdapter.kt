/*
 * Displays group members through a ListAdapter and leaves each row's content to
 * GroupMemberViewHolder.showData. Rows are matched by jid, so a member whose other fields change
 * is rebound in place, and a new jid is inserted as a new row.
 */
package com.talvoria.nova.ui.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.talvoria.app.shared.chat.data.GroupMemberData
import com.talvoria.nova.databinding.ItemGroupMemberContactsBinding

/**
 * The members of a group chat; a tap opens the member's card (GroupMemberViewHolder).
 */
class GroupMemberAdapter : ListAdapter<GroupMemberData, GroupMemberViewHolder>(Diff()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupMemberViewHolder =
        GroupMemberViewHolder(ItemGroupMemberContactsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: GroupMemberViewHolder, position: Int) {
        holder.showData(getItem(position))
    }

    class Diff : DiffUtil.ItemCallback<GroupMemberData>() {
        /**
         * Two entries with one jid count as one member; equality then decides whether the row is
         * rebound.
         */
        override fun areItemsTheSame(oldItem: GroupMemberData, newItem: GroupMemberData) = oldItem.jid == newItem.jid
        override fun areContentsTheSame(oldItem: GroupMemberData, newItem: GroupMemberData) = oldItem == newItem
    }
}
