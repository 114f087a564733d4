/*
 * Wraps a chat message bean with a sent or received flag and maps it to one of the integer view
 * types declared below, for use in chat lists. The type property chooses the constant from the
 * direction and the bean's message type. The id property gives the message id, or an empty string
 * when there is none.
 */
package com.talvoria.nova.ui.chat.domain

import com.talvoria.app.shared.chat.data.MessageType
import com.talvoria.app.shared.chat.response.ChatMessageBean
import com.talvoria.app.shared.dao.platform.NGLog

data class MessageVo(
        var isSend: Boolean = true,
        var messageBean: ChatMessageBean?
) {

    val type: Int
        get() {
            // A null bean or an unlisted message type falls back to the text type; for example, a
            // sent IMAGE gives 3 and a received IMAGE gives 4.
            val messageType = messageBean?.msgType
            return if (isSend) {
                when (messageType) {
                    MessageType.NORMAL -> SEND_TEXT_MESSAGE
                    // Subject, system and withdraw messages share one type whatever their
                    // direction.
                    MessageType.SUBJECT, MessageType.SYSTEM, MessageType.WITHDRAW -> SUBJECT
                    MessageType.IMAGE -> SEND_IMAGE_MESSAGE
                    MessageType.AUDIO, MessageType.VOICE -> SEND_VOICE_MESSAGE
                    MessageType.VIDEO -> SEND_VIDEO_MESSAGE
                    MessageType.FILE -> SEND_FILE_MESSAGE
                    else -> SEND_TEXT_MESSAGE
                }
            } else {
                when (messageType) {
                    MessageType.NORMAL -> RECEIVED_TEXT_MESSAGE
                    MessageType.SUBJECT, MessageType.SYSTEM, MessageType.WITHDRAW -> SUBJECT
                    MessageType.IMAGE -> RECEIVED_IMAGE_MESSAGE
                    MessageType.AUDIO, MessageType.VOICE -> RECEIVED_VOICE_MESSAGE
                    MessageType.VIDEO -> RECEIVE_VIDEO_MESSAGE
                    MessageType.FILE -> RECEIVED_FILE_MESSAGE
                    else -> RECEIVED_TEXT_MESSAGE
                }
            }
        }

    val id: String
        get() {
            // Writes a debug log line on every read of id.
            NGLog.debug("messageVo", "messageId=${messageBean?.msgId}")
            return messageBean?.msgId ?: ""
        }

    companion object {

        /**
         * isSend keeps its default of true, so messages built here count as sent unless isSend is
         * changed later.
         */
        fun fromMessageBean(chatMessageBean: ChatMessageBean) = MessageVo(messageBean = chatMessageBean)
    }
}

// 消息类型，发送消息为1， 接收消息为2, 发送的图片为3, 接收的图片为4

const val SEND_TEXT_MESSAGE = 1

/**
 * Through type 8, sent types are odd and received types even; types 10 and 11 cover sent and
 * received video.
 */
const val RECEIVED_TEXT_MESSAGE = 2

const val SEND_IMAGE_MESSAGE = 3

const val RECEIVED_IMAGE_MESSAGE = 4

const val SEND_VOICE_MESSAGE = 5 // 发送语音消息

const val RECEIVED_VOICE_MESSAGE = 6 //  接收语音消息

const val SEND_FILE_MESSAGE = 7 // 发送文件消息

const val RECEIVED_FILE_MESSAGE = 8 //  接收文件消息

/**
 * 主题、系统和撤回消息
 */
const val SUBJECT = 9

/**
 * 发送视频文件
 */
const val SEND_VIDEO_MESSAGE = 10

/**
 * 接收视频文件
 */
const val RECEIVE_VIDEO_MESSAGE = 11
