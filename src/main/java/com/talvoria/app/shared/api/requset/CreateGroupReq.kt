/*
 * Serializable request body carrying a user's and a group's jid and name.
 */
package com.talvoria.app.shared.api.requset

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName gives each property an all-lowercase serialized key.
 */
@Serializable
data class CreateGroupReq(
    @SerialName("userjid")
    val userJid: String,
    @SerialName("username")
    val userName: String,
    @SerialName("chinagroupjid")
    val chinaGroupJid: String,
    @SerialName("chinagroupname")
    val chinaGroupName: String
)
