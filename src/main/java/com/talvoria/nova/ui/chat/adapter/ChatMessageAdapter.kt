/*
 * Renders a chat message list by mapping each MessageVo's integer type to one of eleven send,
 * receive or time layouts and the matching view holder. Unknown types fall back to the time
 * layout. ListAdapter diffs each submitted list on a background thread using ItemCallback. Binding
 * only forwards the item at that position to the holder's showData.
 */
package com.talvoria.nova.ui.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.talvoria.nova.databinding.ItemChatMessageReceiveFileBinding
import com.talvoria.nova.databinding.ItemChatMessageReceiveImageBinding
import com.talvoria.nova.databinding.ItemChatMessageReceiveTextBinding
import com.talvoria.nova.databinding.ItemChatMessageReceiveVideoBinding
import com.talvoria.nova.databinding.ItemChatMessageReceiveVoiceBinding
import com.talvoria.nova.databinding.ItemChatMessageSendFileBinding
import com.talvoria.nova.databinding.ItemChatMessageSendImageBinding
import com.talvoria.nova.databinding.ItemChatMessageSendTextBinding
import com.talvoria.nova.databinding.ItemChatMessageSendVideoBinding
import com.talvoria.nova.databinding.ItemChatMessageSendVoiceBinding
import com.talvoria.nova.databinding.ItemChatMessageTimeBinding
import com.talvoria.nova.ui.chat.domain.MessageVo
import com.talvoria.nova.ui.chat.viewholder.MessageTitleViewHolder
import com.talvoria.nova.ui.chat.viewholder.ReceiveMessageFileViewHolder
import com.talvoria.nova.ui.chat.viewholder.ReceiveMessageImageViewHolder
import com.talvoria.nova.ui.chat.viewholder.ReceiveMessageVideoViewHolder
import com.talvoria.nova.ui.chat.viewholder.ReceiveMessageVoiceViewHolder
import com.talvoria.nova.ui.chat.viewholder.ReceiverMessageViewHolder
import com.talvoria.nova.ui.chat.viewholder.SendMessageFileViewHolder
import com.talvoria.nova.ui.chat.viewholder.SendMessageImageViewHolder
import com.talvoria.nova.ui.chat.viewholder.SendMessageVideoViewHolder
import com.talvoria.nova.ui.chat.viewholder.SendMessageViewHolder
import com.talvoria.nova.ui.chat.viewholder.SendMessageVoiceViewHolder
import com.talvoria.nova.ui.componentadapter.BaseViewHolder

class ChatMessageAdapter : ListAdapter<MessageVo, BaseViewHolder<MessageVo>>(ItemCallback()) {
    /**
     * The message's own type field becomes the view type, so RecyclerView keeps a separate holder
     * pool per type and passes that same number to onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<MessageVo> {
        val inflater = LayoutInflater.from(parent.context)
        // Types 1 to 8 alternate send and receive for text, image, voice and file. Type 9 is the
        // time row, and 10 and 11 are send and receive video. Odd or even alone therefore does not
        // tell the direction.
        return when (viewType) {
            1 -> {
                val binding = ItemChatMessageSendTextBinding.inflate(inflater, parent, false)
                SendMessageViewHolder(binding)
            }
            2 -> {
                val binding = ItemChatMessageReceiveTextBinding.inflate(inflater, parent, false)
                ReceiverMessageViewHolder(binding)
            }
            3 -> {
                val binding = ItemChatMessageSendImageBinding.inflate(inflater, parent, false)

                SendMessageImageViewHolder(binding)
            }
            4 -> {
                val binding = ItemChatMessageReceiveImageBinding.inflate(inflater, parent, false)

                ReceiveMessageImageViewHolder(binding)
            }
            5 -> {
                val binding = ItemChatMessageSendVoiceBinding.inflate(inflater, parent, false)

                SendMessageVoiceViewHolder(binding)
            }
            6 -> {
                val binding = ItemChatMessageReceiveVoiceBinding.inflate(inflater, parent, false)

                ReceiveMessageVoiceViewHolder(binding)
            }

            7 -> {
                val binding = ItemChatMessageSendFileBinding.inflate(inflater, parent, false)

                SendMessageFileViewHolder(binding)
            }
            8 -> {
                val binding = ItemChatMessageReceiveFileBinding.inflate(inflater, parent, false)

                ReceiveMessageFileViewHolder(binding)
            }
            9 -> {
                val binding = ItemChatMessageTimeBinding.inflate(inflater, parent, false)

                MessageTitleViewHolder(binding)
            }
            10 -> {
                val binding = ItemChatMessageSendVideoBinding.inflate(inflater, parent, false)

                SendMessageVideoViewHolder(binding)
            }
            11 -> {
                val binding = ItemChatMessageReceiveVideoBinding.inflate(inflater, parent, false)

                ReceiveMessageVideoViewHolder(binding)
            }
            else -> {
                val binding = ItemChatMessageTimeBinding.inflate(inflater, parent, false)

                MessageTitleViewHolder(binding)
            }
        }
    }

    /**
     * The holder's kind already matches this item, because getItemViewType read the same item's
     * type; showData then fills its views.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<MessageVo>, position: Int) {
        val item = getItem(position)
        holder.showData(item)
    }

    class ItemCallback : DiffUtil.ItemCallback<MessageVo>() {

        /**
         * Rows are matched across lists by message id, so an item whose id changes is treated as a
         * removal plus an insertion.
         */
        override fun areItemsTheSame(oldItem: MessageVo, newItem: MessageVo): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: MessageVo, newItem: MessageVo): Boolean {
            // Only id, unread count, msgType and the send-error flag are compared. A change in one
            // of these rebinds the row, while a change in any other field does not. When
            // messageBean is null on both sides, these three fields compare equal.
            return oldItem.id == newItem.id
                    && oldItem.messageBean?.unReadNum == newItem.messageBean?.unReadNum
                    && oldItem.messageBean?.msgType == newItem.messageBean?.msgType
                    &&newItem.messageBean?.isSendError == oldItem.messageBean?.isSendError
        }
    }
}
