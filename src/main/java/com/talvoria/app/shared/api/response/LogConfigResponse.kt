package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/** 日志服务的地址与临时凭证 */
@Serializable
data class LogConfigResponse(
    val endpoint: String,
    val logProject: String,
    val logStore: String,
    val credentials: LogCredentials,
)

/** expiration 为凭证失效时刻（毫秒） */
@Serializable
data class LogCredentials(
    val accessKeyId: String,
    val accessKeySecret: String,
    val securityToken: String,
    val expiration: Long,
)
