/*
 * Carries the id of the sign-in to stop, with user info.
 */
package com.sellelor.interaction.data

import com.sellelor.interaction.model.UserInfo

/**
 * Only signId has a default, 0; userInfo must always be passed.
 */
data class StopSignReq(val signId: Long = 0, val userInfo: UserInfo)
