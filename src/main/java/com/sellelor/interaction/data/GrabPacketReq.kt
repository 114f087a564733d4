/*
 * Request value that pairs a receiving user and a receiver source type with a main order number.
 */
package com.sellelor.interaction.data

import com.sellelor.interaction.model.UserInfo

data class GrabPacketReq(val receiver: UserInfo, val receiverSourceType: Int, val mainOrderNo: String)
