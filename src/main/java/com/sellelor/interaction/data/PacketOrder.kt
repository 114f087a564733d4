/*
 * Holds one child order's amount, its receiver's identity and contact fields, the receive and send
 * type and time, and a nullable QR code URL.
 */
package com.sellelor.interaction.data

data class PacketOrder(
    val childOrderNo: String,
    val amount: Long,
    val receiverSourceType: Int,
    val receiverOpenId: String,
    val receiverNickName: String,
    val receiverTempId: String,
    val receiverUmsId: Long,
    val receiverName: String,
    val receiverMobile: String,
    val receiverEmail: String,
    val receiveType: Int,
    val receiveTime: String,
    val sendType: Int,
    val sendTime: String,
    val qrCodeUrl: String?
)
