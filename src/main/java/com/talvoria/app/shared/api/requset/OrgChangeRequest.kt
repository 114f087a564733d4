/*
 * Serializable request body sending an organization code, an organization name and a user number
 * under the short JSON keys ocode, oname and userno.
 */
package com.talvoria.app.shared.api.requset

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OrgChangeRequest(
    // 机构代码
    @SerialName("ocode")
    val code: String,
    // 机构名称
    @SerialName("oname")
    val name: String,
    // 用户编号
    @SerialName("userno")
    val userNo: String
)
