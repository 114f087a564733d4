/*
 * Response value that describes a packet order and its list of child orders, and every field has a
 * default.
 */
package com.sellelor.interaction.data

/**
 * Because every property has a default, the class can be built with no arguments, which gives
 * empty strings, zeros and an empty child order list.
 */
data class GrabPacketRsp(
    val orderNo: String = "",
    val customerCode: String = "",
    val confId: String = "",
    val tempConfId: String = "",
    val confName: String = "",
    val compereUmsId: Long = 0L,
    val sourceType: Int = 0,
    val redPacketType: Int = 0,
    val totalAmount: Long = 0L,
    val totalNum: Int = 0,
    val wishing: String = "",
    val creatorUmsId: Long = 0L,
    val creatorName: String = "",
    val createTime: String = "",
    val childOrders: List<PacketOrder> = emptyList(),
    val creatorTempId: String = ""
)
