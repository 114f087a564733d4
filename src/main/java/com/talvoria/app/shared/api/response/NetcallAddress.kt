package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/** 企业信息中 innerNetcallAdr 的内容 */
@Serializable
data class NetcallAddress(
    val product: String = "",
    val uiAuthenticationBaseUrl: String = "",
    val socketBaseUrl: String = "",
)
