/*
 * Binds each (conversation, last message) pair to a row; the last message is null when a
 * conversation has none. DiffUtil treats the conversation's toNo as row identity and compares the
 * whole pair for content. A change to either the conversation or its last message therefore
 * rebinds that row in place. A tap hands the bound conversation to the constructor's callback.
 */
package com.talvoria.nova.ui.homepage.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talvoria.app.shared.chat.data.MessageType
import com.talvoria.app.shared.chat.response.ChatMessageBean
import com.talvoria.nova.databinding.ItemMessageListBinding
import com.talvoria.nova.message.Conversation

/**
 * The conversations of the message tab: name, remark or last message, its time and the unread
 * count; a tap opens the conversation.
 */
class MessageListAdapter(private val onClick: (Conversation) -> Unit) :
    ListAdapter<Pair<Conversation, ChatMessageBean?>, MessageListAdapter.ViewHolder>(Diff()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ItemMessageListBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val (conversation, last) = getItem(position)
        val binding = holder.binding
        binding.messageHead.setUsername(conversation.name)
        binding.messageName.text = conversation.name
        // A non-empty remark wins over the message summary. With no remark and no last message the
        // text is empty.
        binding.messageContent.text = conversation.remark.ifEmpty { summary(last) }
        // The time is shown as stored, with no formatting, and is blank when there is no last
        // message.
        binding.messageTime.text = last?.sendTime ?: ""
        // A count of zero (or below) hides the badge entirely.
        binding.messageUnread.visibility = if (conversation.unread > 0) View.VISIBLE else View.GONE
        // Counts above 99 are capped. For example, 150 shows "99+", while 7 shows "7".
        binding.messageUnread.text = if (conversation.unread > 99) "99+" else conversation.unread.toString()
        // The listener is set on every bind, so a recycled row always opens the conversation it
        // currently shows.
        binding.root.setOnClickListener { onClick(conversation) }
    }

    /**
     * Image, video, file, voice and audio messages show a fixed bracketed label instead of their
     * content, and voice and audio share one label. A null last message or a null type gives an
     * empty string.
     */
    private fun summary(last: ChatMessageBean?): String = when (last?.msgType) {
        null -> ""
        MessageType.IMAGE -> "[图片]"
        MessageType.VIDEO -> "[视频]"
        MessageType.FILE -> "[文件]"
        MessageType.VOICE, MessageType.AUDIO -> "[语音]"
        else -> last.msgContent
    }

    class ViewHolder(val binding: ItemMessageListBinding) : RecyclerView.ViewHolder(binding.root)

    class Diff : DiffUtil.ItemCallback<Pair<Conversation, ChatMessageBean?>>() {
        override fun areItemsTheSame(oldItem: Pair<Conversation, ChatMessageBean?>, newItem: Pair<Conversation, ChatMessageBean?>) =
            oldItem.first.toNo == newItem.first.toNo
        override fun areContentsTheSame(oldItem: Pair<Conversation, ChatMessageBean?>, newItem: Pair<Conversation, ChatMessageBean?>) =
            oldItem == newItem
    }
}
