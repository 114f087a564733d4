/*
 * Pairs a user with two per-type gift counts. The JSON keys "1" and "2" map onto private fields,
 * which are read through get1 and get2.
 */
package com.sellelor.interaction.data

import com.google.gson.annotations.SerializedName
import com.sellelor.interaction.model.UserInfo

/**
 * 用户收到的礼物数量，giftMap按礼物类型（1、2）计数
 */
data class UserGift(val user: UserInfo, val giftMap: GiftMap) {

    class GiftMap(
        @SerializedName("1") private val gift1: Int = 0,
        @SerializedName("2") private val gift2: Int = 0
    ) {
        fun get1(): Int = gift1

        fun get2(): Int = gift2
    }
}
