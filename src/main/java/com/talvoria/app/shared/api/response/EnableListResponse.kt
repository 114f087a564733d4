/*
 * Decodes the enabled account-set list and exposes the raw status string as an HttpStatus for
 * callers.
 */
package com.talvoria.app.shared.api.response

import com.talvoria.app.shared.http.HttpStatus
import kotlinx.serialization.Serializable

/** 可用账套列表 */
@Serializable
data class EnableListResponse(
    val status: String,
    val data: List<NetcallAccount> = emptyList(),
    val msg: String = "",
) {
    /**
     * Re-parsed from status on every read, so it always follows the decoded string.
     */
    val httpStatus: HttpStatus
        get() = HttpStatus.parse(status)
}
