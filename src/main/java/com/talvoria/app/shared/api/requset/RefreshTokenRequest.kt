package com.talvoria.app.shared.api.requset

import kotlinx.serialization.Serializable

/** 用过期的访问令牌与刷新令牌换取新令牌 */
@Serializable
data class RefreshTokenRequest(
    val expiredAccessToken: String,
    val refreshToken: String,
)
