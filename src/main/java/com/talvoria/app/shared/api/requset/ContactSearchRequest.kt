package com.talvoria.app.shared.api.requset

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 全局搜索通讯录 */
@Serializable
data class ContactSearchRequest(
    @SerialName("SearchKey")
    val searchKey: String,
)
