/*
 * Binds sent and received voice-message rows and plays their audio on tap. Both holders wire the
 * same gestures: the avatar calls goToUserDetail, a tap on the voice bubble calls playVoice, and a
 * long press calls showDialog and consumes the touch. showData fills the duration label through
 * durationText, and playVoice overwrites that same label while audio plays, restoring it for other
 * states. Only the sent row calls sendReadOrSendError, and only the received row shows the
 * sender's name, and only in group chats.
 */
package com.talvoria.nova.ui.chat.viewholder

import android.view.View
import android.widget.TextView
import com.talvoria.nova.databinding.ItemChatMessageReceiveVoiceBinding
import com.talvoria.nova.databinding.ItemChatMessageSendVoiceBinding
import com.talvoria.nova.ui.chat.domain.MessageVo
import com.talvoria.nova.utils.MediaPlayState
import com.talvoria.nova.utils.MediaPlayerManager
import org.koin.java.KoinJavaComponent

/**
 * Plays a voice message (its file URL) with the shared media player; the duration label shows
 * the playing state.
 */
private fun MessageViewHolder.playVoice(durationView: TextView) {
    val player: MediaPlayerManager = KoinJavaComponent.get(MediaPlayerManager::class.java)
    // Without a file URL the tap does nothing.
    val url = data?.messageBean?.chatFileInfoBean?.fileUrl ?: return
    // The label is computed before playback so it can be put back when the player reports any
    // state other than preparing, started or error.
    val label = data?.let { durationText(it) } ?: ""
    player.playMediaPlay(url) { state ->
        durationView.post {
            durationView.text = when (state) {
                MediaPlayState.PREPARE, MediaPlayState.START -> "播放中"
                MediaPlayState.ERROR -> "播放失败"
                else -> label
            }
        }
    }
}

/** The duration of a voice message (its content, in seconds). */
private fun durationText(t: MessageVo): String =
    t.messageBean?.msgContent?.toIntOrNull()?.let { "$it\"" } ?: ""

class SendMessageVoiceViewHolder(val binding: ItemChatMessageSendVoiceBinding) : MessageViewHolder(binding.root) {
    init {
        binding.headImage.setOnClickListener { goToUserDetail() }
        binding.voiceLayout.setOnClickListener { playVoice(binding.voiceDuration) }
        binding.voiceLayout.setOnLongClickListener {
            showDialog()
            true
        }
    }

    override fun showData(t: MessageVo) {
        super.showData(t)
        binding.headImage.username = t.messageBean?.senderInfoBean?.userName ?: ""
        binding.voiceDuration.text = durationText(t)
        sendReadOrSendError(binding.chatMessageUnread, binding.messageSendError)
    }
}

class ReceiveMessageVoiceViewHolder(val binding: ItemChatMessageReceiveVoiceBinding) : MessageViewHolder(binding.root) {
    init {
        binding.headImage.setOnClickListener { goToUserDetail() }
        binding.voiceLayout.setOnClickListener { playVoice(binding.voiceDuration) }
        binding.voiceLayout.setOnLongClickListener {
            showDialog()
            true
        }
    }

    override fun showData(t: MessageVo) {
        super.showData(t)
        binding.headImage.username = t.messageBean?.senderInfoBean?.userName ?: ""
        binding.voiceDuration.text = durationText(t)
        if (t.messageBean?.isGroup() == true) {
            binding.userName.visibility = View.VISIBLE
            binding.userName.text = t.messageBean?.getFromUserName()
        } else {
            binding.userName.visibility = View.GONE
        }
    }
}
