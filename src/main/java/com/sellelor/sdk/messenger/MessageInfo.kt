/*
 * Immutable message value; every field has a default, so MessageInfo() is valid.
 */
package com.sellelor.sdk.messenger

/**
 * 消息
 */
data class MessageInfo(
        val fromSessionId: String = "",
        val toSessionId: String = "",
        val message: String = "",
        val nickName: String = "",
        val role: Int = 0
) {
    /**
     * Replaces the generated toString, quoting the string fields.
     */
    override fun toString(): String {
        return "MessageInfo(fromSessionId='$fromSessionId', toSessionId='$toSessionId', message='$message', nickName='$nickName', role=$role)"
    }
}
