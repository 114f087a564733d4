/*
 * Decodes the SMS-code reply. status is required, and httpStatus re-parses it through HttpStatus
 * on every access.
 */
package com.talvoria.app.shared.api.response

import com.talvoria.app.shared.http.HttpStatus
import kotlinx.serialization.Serializable

/** 短信验证码接口的结果 */
@Serializable
data class MessageInfoResponse(
    val status: String,
    val msg: String = "",
) {
    val httpStatus: HttpStatus
        get() = HttpStatus.parse(status)
}
