/*
 * Decodes the user's alert messages. When the JSON omits record it stays null, which is not the
 * same as an empty list.
 */
package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/** 我的预警消息 */
@Serializable
data class GetMyAlertMsgListResponse(
    val record: List<GetMyAlertMsgListRecord>? = null,
)

@Serializable
data class GetMyAlertMsgListRecord(
    val phId: String = "",
    val msg: String = "",
)
