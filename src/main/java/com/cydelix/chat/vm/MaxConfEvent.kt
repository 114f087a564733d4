package com.cydelix.chat.vm

/**
 * What the chat page must do when the meeting grows big or the free-chat setting changes: event is
 * one of ChatViewModel's MAX_EVENT_EXIT, MAX_EVENT_FORBIDDEN or FREE_CHAT_SETTING_CHANGED, and
 * allowChat says whether sending stays allowed.
 */
data class MaxConfEvent(
    val event: Int,
    val allowChat: Boolean
)
