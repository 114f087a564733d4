/*
 * Binds an incoming chat message row: the message text, an avatar built from the sender name's
 * first character, and a sender name label that only group messages show.
 */
package com.talvoria.nova.ui.chat.viewholder

import android.view.View
import com.talvoria.nova.databinding.ItemChatMessageReceiveTextBinding
import com.talvoria.nova.ui.chat.domain.MessageVo

class ReceiverMessageViewHolder(
    var itemBinding: ItemChatMessageReceiveTextBinding
): MessageViewHolder(itemBinding.root) {

    init {
        itemBinding.headImage.setOnClickListener {
            goToUserDetail()
        }
    }

    override fun showData(t: MessageVo) {
        super.showData(t)
        t.messageBean?.let {
            itemBinding.messageContent.text = it.msgContent
            // take(1) yields an empty string for an empty fromUserName, so a sender name may be
            // empty.
            itemBinding.headImage.setUsername(it.getFromUserName().take(1))
            // The else branch must hide the label explicitly, because a holder that last showed a
            // group message may be reused for a one-to-one message.
            if (it.isGroup()){
                itemBinding.userName.text = it.getFromUserName()
                itemBinding.userName.visibility = View.VISIBLE
            } else {
                itemBinding.userName.visibility = View.GONE
            }
        }
    }
}
