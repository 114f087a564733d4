package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/** 签到人员列表 */
@Serializable
data class SignInListResponse(
    val data: List<SignInPerson> = emptyList(),
)

/** 一名签到人员 */
@Serializable
data class SignInPerson(
    val name: String = "",
    val certId: String = "",
)
