/*
 * Carries typed content with a business type, action, sequence number and nullable sender,
 * receiver and extra info.
 */
package com.cydelix.chat.bean

import com.cydelix.interact.UserInfo

data class InteractionModel<T>(
    val bizType: Int,
    val action: Int,
    val seq: Long,
    val from: UserInfo?,
    val to: UserInfo?,
    val extra: ExtraInfo?,
    val content: T
)
