/*
 * Request body naming the prize to cancel and the requesting user.
 */
package com.sellelor.interaction.data

import com.sellelor.interaction.model.UserInfo

data class CancelPrizeReq(val prizeId: Long, val userInfo: UserInfo)
