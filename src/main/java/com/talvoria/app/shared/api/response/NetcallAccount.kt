package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/** 账套：编号与名称 */
@Serializable
data class NetcallAccount(
    val ucode: String,
    val uname: String,
)
