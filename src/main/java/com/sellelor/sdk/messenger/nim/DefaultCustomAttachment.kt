package com.sellelor.sdk.messenger.nim

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

/**
 * Custom message attachment that carries its JSON text unchanged.
 */
class DefaultCustomAttachment(private val content: String) : MsgAttachment {

    override fun toJson(send: Boolean): String = content
}
