/*
 * Turns NIM custom-attachment strings into DefaultCustomAttachment objects.
 */
package com.sellelor.sdk.messenger.nim

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser

class CustomAttachParser : MsgAttachmentParser {

    /**
     * A null attach becomes an empty string first.
     */
    override fun parse(attach: String?): MsgAttachment = DefaultCustomAttachment(attach ?: "")
}
