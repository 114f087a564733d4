/*
 * Serializable request body pairing a required node string with a user number sent under the
 * "userno" key.
 */
package com.talvoria.app.shared.api.requset

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrgListInfoRequest(
    val node: String,
    @SerialName("userno")
    val userNo: String
)
