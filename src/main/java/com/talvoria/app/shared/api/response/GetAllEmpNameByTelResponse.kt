package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/** 手机号对应的员工 */
@Serializable
data class GetAllEmpNameByTelResponse(
    val cName: String = "",
)
