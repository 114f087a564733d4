/*
 * Holds one request body for kotlinx.serialization, writing several properties under the
 * differently cased keys given in their SerialName annotations.
 */
package com.talvoria.app.shared.api.requset

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unannotated properties keep their Kotlin names as keys; all ten are required, since none has a
 * default value.
 */
@Serializable
data class PostSaveCheckRequest(
    @SerialName("phidAddress")
    val phIdAddress: String,
    val address: String,
    @SerialName("PhidNet")
    val phIdNet: String,
    @SerialName("phidEmp")
    val phIdEmp: String,
    val deviceNo: String,
    val devicePhoneNo: String,
    val strCheckDate: String,

    @SerialName("Orderid")
    val orderId: Int,

    @SerialName("InOutFlag")
    val inOutFlag: Int,

    @SerialName("AutoCheck")
    val autoCheck: Int
)
