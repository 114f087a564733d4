/*
 * Shows a sent text message, filling in its content and sender name and then the read or
 * send-error marker. Tapping the avatar opens the user's details.
 */
package com.talvoria.nova.ui.chat.viewholder

import com.talvoria.nova.databinding.ItemChatMessageSendTextBinding
import com.talvoria.nova.ui.chat.domain.MessageVo

/**
 * 描述: 发送文本类型数据布局
 */
class SendMessageViewHolder(var itemBinding: ItemChatMessageSendTextBinding) : MessageViewHolder(itemBinding.root) {
    init {
        itemBinding.headImage.setOnClickListener { goToUserDetail()}
    }
    override fun showData(t: MessageVo) {
        super.showData(t)
        t.messageBean?.run {
            itemBinding.messageContent.text = msgContent
            itemBinding.headImage.username = getFromUserName()
            sendReadOrSendError(itemBinding.chatMessageUnread, itemBinding.messageSendError);
        }
    }

}
