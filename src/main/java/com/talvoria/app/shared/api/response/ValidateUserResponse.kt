package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/**
 * 企业号与设备校验结果：errCode "-1" 企业号无效，"-2" 设备未分配，"-3" 其他错误
 */
@Serializable
data class ValidateUserResponse(
    val errCode: String? = null,
    val enterpriseInfoEntity: EnterpriseInfoEntity? = null,
    val authInfoEntity: AuthInfoEntity? = null,
    val accountAuthSituation: String? = null,
)

/** 设备授权：authStat "01" 已授权，"00" 授权中 */
@Serializable
data class AuthInfoEntity(
    val authStat: String? = null,
    val cellPhoneNumber: String? = null,
)
