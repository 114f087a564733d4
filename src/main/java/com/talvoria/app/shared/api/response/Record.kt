package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/** 一项即时消息设置 */
@Serializable
data class Record(
    val phId: String = "",
    val name: String = "",
    var isOpen: Boolean = false,
)
