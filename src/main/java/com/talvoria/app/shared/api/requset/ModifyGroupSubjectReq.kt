package com.talvoria.app.shared.api.requset

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 修改群公告 */
@Serializable
data class ModifyGroupSubjectReq(
    @SerialName("chinagroupjid")
    val chinaGroupJid: String,
    @SerialName("subject")
    val subject: String,
)
