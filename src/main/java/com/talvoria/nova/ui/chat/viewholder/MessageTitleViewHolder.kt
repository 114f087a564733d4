/*
 * Binds a time header row in a chat message list, showing the message content with today's date
 * text removed.
 */
package com.talvoria.nova.ui.chat.viewholder

import com.talvoria.nova.databinding.ItemChatMessageTimeBinding
import com.talvoria.nova.ui.chat.domain.MessageVo
import com.talvoria.nova.ui.componentadapter.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MessageTitleViewHolder(var binding: ItemChatMessageTimeBinding) : BaseViewHolder<MessageVo>(binding.root) {
    /**
     * Computed once, when the holder is created, as today's date in yyyy-MM-dd form in the default
     * locale.
     */
    val todayStr = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    override fun showData(t: MessageVo) {
        super.showData(t)

        // A null messageBean leaves the text from the holder's previous binding in place.
        t.messageBean?.let {
            binding.chatMessageTimeTv.text = it.msgContent.replace(todayStr, "")
        }
    }

}
