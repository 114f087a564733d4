/*
 * Describes one red packet: its conference, creator, total amount and count, child order numbers,
 * and three mutable status flags. Being Serializable, it can be written and read with Java
 * serialization.
 */
package com.sellelor.interaction.model

import java.io.Serializable

/**
 * Only isOpen, isReceived and isFail are var, so they can change after construction, and isFail
 * starts as true. copy() passes on the same childOrders list rather than a new one.
 */
data class RedPacket(
    val orderNo: String = "", // 红包订单号
    val customerCode: String = "",
    val confId: String = "",
    val confName: String = "",
    val compereUmsId: Long = 0L,
    val sourceType: Int = 0, // 来源
    /**
     * 红包类型
     */
    val redPacketType: Int = -1,
    val totalAmount: Long = 0L,
    val totalNum: Int = 0,
    val wishing: String = "",
    val creatorTempId: String = "",
    val creatorUmsId: Long = 0L,
    val creatorName: String = "",
    val childOrders: MutableList<String> = mutableListOf(),
    var isOpen: Boolean = false,
    var isReceived: Boolean = false,
    var isFail: Boolean = true,
    val childOrder: String? = "", // 红包子订单号
    val qrLink: String? = "",
    val receivedAmount: Long = 0L
) : Serializable, IInteractionData {
    /**
     * Prints fields only up to childOrders, leaving out creatorTempId, the three flags,
     * childOrder, qrLink and receivedAmount.
     */
    override fun toString(): String =
        "RedPacket(orderNo='$orderNo', customerCode='$customerCode', confId='$confId', confName='$confName', " +
            "compereUmsId=$compereUmsId, sourceType=$sourceType, redPacketType=$redPacketType, " +
            "totalAmount=$totalAmount, totalNum=$totalNum, wishing='$wishing', creatorUmsId=$creatorUmsId, " +
            "creatorName='$creatorName', childOrders=$childOrders)"
}
