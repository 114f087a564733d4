package com.talvoria.app.shared.api.requset

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** 邀请成员入群 */
@Serializable
data class InviteGroupMemberReq(
    @SerialName("userjid")
    val userJid: String,
    @SerialName("chinagroupjid")
    val chinaGroupJid: String,
    @SerialName("invitejids")
    val inviteJids: List<String>,
)
