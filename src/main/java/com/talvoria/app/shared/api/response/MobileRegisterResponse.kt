package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/** 推送登记结果 */
@Serializable
data class MobileRegisterResponse(
    val success: Boolean = false,
    /** 登记号, the alias the push channel is set to */
    val id: String = "",
)
