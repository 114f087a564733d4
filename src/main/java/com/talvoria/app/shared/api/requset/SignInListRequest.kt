package com.talvoria.app.shared.api.requset

import kotlinx.serialization.Serializable

/** 按考勤机与证件号查询人员 */
@Serializable
data class SignInListRequest(
    val pc: String,
    val certId: String,
)
