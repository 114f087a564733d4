/*
 * Pairs a sign-in id with the info of the user concerned.
 */
package com.sellelor.interaction.data

import com.sellelor.interaction.model.UserInfo

data class SignUserReq(val signId: Long, val userInfo: UserInfo)
