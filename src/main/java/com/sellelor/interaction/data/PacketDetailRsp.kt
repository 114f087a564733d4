/*
 * Response with the same fields as GrabPacketRsp, but with no defaults.
 */
package com.sellelor.interaction.data

/**
 * This is a plain class rather than a data class, so it has no generated equals, copy or toString,
 * and every argument must be supplied.
 */
class PacketDetailRsp(
    val orderNo: String,
    val customerCode: String,
    val confId: String,
    val tempConfId: String,
    val confName: String,
    val compereUmsId: Long,
    val sourceType: Int,
    val redPacketType: Int,
    val totalAmount: Long,
    val totalNum: Int,
    val wishing: String,
    val creatorUmsId: Long,
    val creatorName: String,
    val createTime: String,
    val childOrders: List<PacketOrder>,
    val creatorTempId: String
)
