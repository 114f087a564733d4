/*
 * Binds an outgoing chat message with the base binding, then always labels the sender with the
 * current user's "me" string.
 */
package com.cydelix.chat.adapter

import android.view.View
import com.cydelix.service.bean.GNetChatMessage
import com.cydelix.tangmeeting.R

class ViewHolderSend(itemView: View) :
    BaseChatViewHolder(itemView) {

    companion object {
        private const val tag = "ViewHolderSend"
    }


    override fun bindData(preData: GNetChatMessage?, data: GNetChatMessage?) {
        super.bindData(preData, data)
        fromNameTV.setText(R.string.gnet_chat_me)
    }
}
