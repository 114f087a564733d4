/*
 * Generic status-and-message envelope. data has no default, so for a non-nullable T decoding fails
 * when the JSON omits it.
 */
package com.talvoria.app.shared.api.response

import com.talvoria.app.shared.http.HttpStatus
import kotlinx.serialization.Serializable

/** 带状态与消息的通用结果 */
@Serializable
data class ResponseData<T>(
    val status: String,
    val msg: String = "",
    val data: T,
) {
    val httpStatus: HttpStatus
        get() = HttpStatus.parse(status)
}
