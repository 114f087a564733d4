package com.talvoria.app.shared.api.requset

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 按组织查询通讯录 */
@Serializable
data class ContactListRequest(
    @SerialName("OrgId")
    val orgId: String,
)
