/*
 * Binds one chat message into a list row: the sender name, the date line, either a role label with
 * the avatar hidden or the time with the avatar, and either the message text with emoji or a
 * red-packet card. The row layout must contain every view id looked up in init. For a packet, the
 * card is cleared at once, the stored record is read on the IO dispatcher, and the card is filled
 * on the main thread only if the holder still shows the same message. When the feedback module is
 * present, the text's selection menu gets a report item.
 */
package com.cydelix.chat.adapter

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.cydelix.chat.emoji.EmojiManager
import com.cydelix.chat.utils.StringEscapeUtil
import com.cydelix.chat.view.CommonDateLineText
import com.cydelix.common.utils.UserAvatarHelper
import com.cydelix.components.UserAvatarLayout
import com.cydelix.db.bean.BeanRedPacketMessage
import com.cydelix.db.dao.DaoRedPacketMessage
import com.cydelix.meeting.role.RoleHelper
import com.cydelix.modules.Modules
import com.cydelix.service.ConfigService
import com.cydelix.service.bean.GNetChatMessage
import com.cydelix.tangmeeting.R
import com.cydelix.interact.InteractionHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

abstract class BaseChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var fromNameTV: TextView
    var avatarLayout: UserAvatarLayout
    var msgTimeTv: TextView
    var msgContentTV: TextView
    var msgDateTv: CommonDateLineText
    var packetLayout: ConstraintLayout
    var packetImg: AppCompatImageView
    var wishingText: AppCompatTextView
    var packetStatusText: AppCompatTextView
    /**
     * The message from the latest non-null bindData call. The packet callback compares against it
     * by identity, so a recycled holder is never painted with an older message's record.
     */
    private var boundMessage: GNetChatMessage? = null

    /**
     * Built on first use, which is a getRedPacket call running on an IO thread; each holder gets
     * its own DAO.
     */
    private val daoRedPacketMessage: DaoRedPacketMessage by lazy {
        DaoRedPacketMessage()
    }

    init {
        fromNameTV = itemView.findViewById(R.id.chat_from_name_tv) as TextView
        avatarLayout = itemView.findViewById(R.id.chat_user_avatar)
        msgTimeTv = itemView.findViewById(R.id.chat_from_time_tv)
        msgContentTV = itemView.findViewById(R.id.chat_msg_content_tv) as TextView
        msgDateTv = itemView.findViewById(R.id.common_time_line_view) as CommonDateLineText
        packetLayout = itemView.findViewById(R.id.msg_packet_layout)
        packetImg = packetLayout.findViewById(R.id.packet)
        wishingText = packetLayout.findViewById(R.id.wishing)
        packetStatusText = packetLayout.findViewById(R.id.packet_status)
    }

    open fun bindData(preData: GNetChatMessage?, data: GNetChatMessage?) {
        // A null message returns before anything changes, so the views and boundMessage keep the
        // previous bind's state.
        data ?: return
        boundMessage = data

        msgDateTv.text = data.msgDate

        val context = msgContentTV.context
        // ActionMode.Callback2 needs API 23. The callback is installed only when the feedback
        // module returns non-null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Modules.feedback()?.let {
                msgContentTV.customSelectionActionModeCallback = createPop()
            }
        }

        val escapeHtmlMsg = StringEscapeUtil.unescapeHtml(data.msgContent)
        fromNameTV.text = data.senderName

        // Only messages with receiverId 0 in a live or cloud-work meeting show the role label.
        // Every other message shows the time and the avatar, whatever the meeting type.
        if (isLiveOrCloudWork() && data.receiverId == 0L) {
            // 直播间或者云工作，显示的是职务
            avatarLayout.visibility = View.GONE
            msgTimeTv.text = getRoleName(data)
        } else {
            msgTimeTv.text = data.msgTime
            avatarLayout.visibility = View.VISIBLE
            UserAvatarHelper.updateAvatar(
                data.userAvatar,
                data.senderName,
                avatarLayout
            )
        }

        if (isPacket(data)) {
            packetLayout.visibility = View.VISIBLE
            msgContentTV.visibility = View.GONE

            // The record is read on the IO dispatcher and the views are changed back on the main
            // thread. With no record, the packet texts stay cleared and no click listener is set.
            wishingText.text = ""
            packetStatusText.text = ""
            packetLayout.setOnClickListener(null)
            // The launched job is not cancelled when the holder is rebound. Only the identity
            // check below discards a stale result.
            GlobalScope.launch(Dispatchers.IO) {
                val redPacket = getRedPacket(data.redPacketOrderNo)

                if (redPacket != null) {
                    MainScope().launch {
                        // For example, the holder is bound to message A and A's read starts. The
                        // holder is then rebound to B before the read returns. boundMessage is now
                        // B, so A's record is dropped.
                        if (boundMessage !== data) return@launch
                        // A received or failed packet gets the disabled look: yellow-disable
                        // background and dimmed wishing and status text.
                        if (isReceivedPacket(redPacket)) {
                            packetLayout.setBackgroundResource(R.drawable.gnet_solid_yellow_disable_bg)
                            packetImg.setBackgroundResource(R.drawable.gnet_disable_packet)
                            wishingText.alpha = 0.5f
                            packetStatusText.text =
                                packetStatusText.context.getString(R.string.gnet_received_red_packet)
                            packetStatusText.alpha = 0.35f
                        } else {
                            packetLayout.setBackgroundResource(R.drawable.gnet_solid_yellow_enable_bg)
                            packetImg.setBackgroundResource(R.drawable.gnet_enable_packet)
                            wishingText.alpha = 1f
                            // If red packets are enabled in config, the status stays blank.
                            // Otherwise it shows the not-received text.
                            packetStatusText.text =
                                if (ConfigService.isRedPacketEnabled()) ""
                                else packetStatusText.context.getString(R.string.gnet_not_received_red_packet)
                            packetStatusText.alpha = 1f
                        }
                        wishingText.text = redPacket.wishing
                        packetLayout.isClickable = true
                        packetLayout.isEnabled = true
                        packetLayout.setOnClickListener {
                            InteractionHelper.showRedPacketDialog(redPacket)
                        }
                    }
                }
            }
        } else {
            packetLayout.visibility = View.GONE
            msgContentTV.visibility = View.VISIBLE
            // Only the text path uses the unescaped content, turned into an emoji-rendered
            // expression.
            msgContentTV.text = EmojiManager.getInstance().stringToExpression(
                context,
                escapeHtmlMsg
            )
        }
    }

    /**
     * Adds the items from selection_action_menu to the text selection menu. Returning false for
     * every item lets the TextView still handle its built-in items such as copy.
     */
    fun createPop(): ActionMode.Callback2 = object : ActionMode.Callback2() {

        override fun onCreateActionMode(mode: ActionMode, menu: Menu?): Boolean {
            mode.menuInflater.inflate(R.menu.selection_action_menu, menu)
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode?) {
        }

        override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
            super.onGetContentRect(mode, view, outRect)

        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return true
        }

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            if (item.itemId == R.id.report) {
                val proxy = Modules.feedback()
                proxy?.let {
                    // The text view's context must be an Activity for this cast to succeed.
                    it.openReport(msgContentTV.context!! as Activity)
                }
                // Closes the selection menu after the report item, even when no feedback module is
                // present.
                mode.finish()
            }
            return false
        }

    }

    private fun isLiveOrCloudWork(): Boolean {
        // A null meetingInfo counts as not cloud work.
        return ConfigService.isLive() || (ConfigService.meetingInfo?.isCloudWork() ?: false)
    }

    /**
     * Maps role codes to bracketed titles: 1 gives the host, 3 the joint host and 2 the
     * participant. For example, role 3 becomes "(" + joint host title + ")", and any other code
     * becomes an empty label.
     */
    private fun getRoleName(message: GNetChatMessage): String = when (message.role) {
        1 -> "(${RoleHelper.getHostTitle()})"
        3 -> "(${RoleHelper.getJointHostTitle()})"
        2 -> "(${RoleHelper.getParticipantTitle()})"
        else -> ""
    }

    open fun isPacket(data: GNetChatMessage?): Boolean {
        return data?.isRedPacket ?: false
    }

    open fun isReceivedPacket(packet: BeanRedPacketMessage?): Boolean {
        // This reads as (isReceived ?: false) || (isFail ?: false), so it is true if either flag
        // is set and false for a null packet.
        return packet?.isReceived ?: false || packet?.isFail ?: false
    }

    /**
     * Called from the IO coroutine in bindData. orderNo is passed to the DAO as is, even when
     * null.
     */
    open fun getRedPacket(orderNo: String?): BeanRedPacketMessage? {
        return daoRedPacketMessage.select(orderNo)
    }
}
