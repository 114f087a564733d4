/*
 * Request body carrying both conference ids and the calling user's info.
 */
package com.sellelor.interaction.data

import com.sellelor.interaction.model.UserInfo

data class CurrentInteractionReq(
    val tempConfId: String,
    val conferenceId: String,
    val userInfo: UserInfo
)
