/*
 * Shows group chats as rows and hands a tapped row's group to the function stored in callback.
 * ListAdapter compares each submitted list with the previous one through ItemCallback and updates
 * only the rows that changed.
 */
package com.talvoria.nova.ui.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.talvoria.app.shared.api.response.GroupChatVo
import com.talvoria.nova.databinding.ItemSelectGroupChatLayoutBinding
import com.talvoria.nova.ui.componentadapter.BaseViewHolder

class SelectGroupChatAdapter : ListAdapter<GroupChatVo, BaseViewHolder<GroupChatVo>>(ItemCallback()) {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<GroupChatVo> {
        // Each holder keeps the callback it is given here, so callback must be set before the
        // first row is created, or reading the lateinit property throws.
        return SelectGroupViewHolder(
            ItemSelectGroupChatLayoutBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            ), callback
        )
    }

    override fun onBindViewHolder(holder: BaseViewHolder<GroupChatVo>, position: Int) {
        holder.showData(getItem(position))
    }

    lateinit var callback: (GroupChatVo) -> Unit

    /**
     * A group is identified by its jid.
     */
    class ItemCallback : DiffUtil.ItemCallback<GroupChatVo>() {
        override fun areItemsTheSame(oldItem: GroupChatVo, newItem: GroupChatVo) = oldItem.groupJid == newItem.groupJid
        /**
         * Rows with the same jid are rebound only when GroupChatVo equality reports a change.
         */
        override fun areContentsTheSame(oldItem: GroupChatVo, newItem: GroupChatVo) = oldItem == newItem
    }
}
