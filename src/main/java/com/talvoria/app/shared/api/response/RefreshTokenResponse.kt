package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/** 刷新令牌的结果 */
@Serializable
data class RefreshTokenResponse(
    val status: String,
    val accessToken: String? = null,
    val refreshToken: String? = null,
)
