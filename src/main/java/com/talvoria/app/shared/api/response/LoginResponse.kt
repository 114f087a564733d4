/*
 * Holds the decoded login reply, with kotlinx.serialization mapping the server's lowercase JSON
 * keys onto camel-case properties. Only status has no default, so a reply without it fails to
 * decode.
 */
package com.talvoria.app.shared.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys left out of the JSON take their defaults: null for most fields, and "0" for changePwd. The
 * one mixed-case key, "userName", fills userNickName.
 */
@Serializable
data class LoginResponse(
    val status: LoginResponseStatus,
    @SerialName("accesstoken")
    val accessToken: String? = null,
    @SerialName("refreshtoken")
    val refreshToken: String? = null,
    @SerialName("errmsg")
    val errMsg: String? = null,
    @SerialName("ocode")
    val orgCode: String? = null,
    @SerialName("oname")
    val orgName: String? = null,
    @SerialName("orgid")
    val orgId: String? = null,
    @SerialName("userid")
    val userId: String? = null,
    @SerialName("hrid")
    val hrId: String? = null,
    @SerialName("businessoppspecial")
    val businessOppSpecial: String? = null,
    @SerialName("changepwd")
    val changePwd: String = "0",
    @SerialName("hiscode")
    val historyCode: String? = null,
    @SerialName("changepwdmsg")
    val changePwdMsg: String? = null,
    @SerialName("userno")
    val userNo: String? = null,
    @SerialName("userName")
    val userNickName: String? = null
)
