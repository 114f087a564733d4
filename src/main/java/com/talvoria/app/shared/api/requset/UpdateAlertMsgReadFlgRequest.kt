package com.talvoria.app.shared.api.requset

import kotlinx.serialization.Serializable

/** 预警消息标记已读 */
@Serializable
data class UpdateAlertMsgReadFlgRequest(
    val phId: String,
)
