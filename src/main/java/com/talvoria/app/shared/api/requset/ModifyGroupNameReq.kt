package com.talvoria.app.shared.api.requset

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 修改群名称 */
@Serializable
data class ModifyGroupNameReq(
    @SerialName("chinagroupjid")
    val chinaGroupJid: String,
    @SerialName("chinagroupname")
    val chinaGroupName: String,
)
