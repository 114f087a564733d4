/*
 * Binds an incoming chat message, then replaces the sender label in two cases. A message flagged
 * as sent by the current user shows the "me" label and a different bubble background. A
 * waiting-room message with a positive receiverId shows a "host for you" label built from the
 * sender name, unless the current user holds waiting-room control permission.
 */
package com.cydelix.chat.adapter

import android.view.View
import androidx.core.view.ViewCompat
import com.cydelix.meeting.waiting.WaitingRoomService
import com.cydelix.service.ServiceManager
import com.cydelix.service.bean.GNetChatMessage
import com.cydelix.tangmeeting.R

class ViewHolderRecv(itemView: View) :
    BaseChatViewHolder(itemView) {

    companion object {
        private const val tag = "ViewHolderRecv"
    }

    override fun bindData(preData: GNetChatMessage?, data: GNetChatMessage?) {
        super.bindData(preData, data)
        if (data?.isSend == true) {
            fromNameTV.setText(R.string.gnet_chat_me)
            ViewCompat.setBackground(
                msgContentTV,
                msgContentTV.context.resources.getDrawable(R.drawable.gnet_msg_left_bg2)
            )
        } else if (data != null && data.isWaitingRoomMsg == 1 && data.receiverId > 0) {
            // Creates the WaitingRoomService and registers it in the shared ServiceManager map
            // only when none is present, so later lookups reuse the same instance.
            if (ServiceManager.serviceMap[WaitingRoomService::class.java] == null) {
                ServiceManager.serviceMap[WaitingRoomService::class.java] =
                    WaitingRoomService::class.java.newInstance()
            }
            (ServiceManager.serviceMap[WaitingRoomService::class.java] as WaitingRoomService)
                .apply {
                    // Users who can control the waiting room keep the name set by the base
                    // binding; return@apply only leaves the apply block.
                    if (hasControlWaitingRoomPermission()) {
                        return@apply
                    }
                    // String.format fills the host string's placeholder with senderName, or with
                    // an empty string when it is null.
                    fromNameTV.setText(
                        String.format(
                            msgContentTV.context.getString(R.string.gnet_chat_host_for_you),
                            data.senderName ?: ""
                        )
                    )

                }
        }
    }
}
