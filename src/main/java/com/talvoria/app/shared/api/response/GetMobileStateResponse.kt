package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/** 手机号隐私状态："0"/"2" 为隐藏 */
@Serializable
data class GetMobileStateResponse(
    val hideMobile: String = "",
)
