/*
 * Decodes the user's report list. Both the list status and each record's homeStatus are plain
 * strings, parsed into HttpStatus on demand.
 */
package com.talvoria.app.shared.api.response

import com.talvoria.app.shared.http.HttpStatus
import kotlinx.serialization.Serializable

/** 我的报表 */
@Serializable
data class ReportListResponse(
    val status: String,
    val record: List<ReportRecord> = emptyList(),
) {
    val httpStatus: HttpStatus
        get() = HttpStatus.parse(status)
}

/** 一个报表：homeStatus 表示能否在首页展示 */
@Serializable
data class ReportRecord(
    val homeStatus: String = "",
    val relId: String = "",
    val repName: String = "",
) {
    /**
     * homeStatus defaults to an empty string when absent, and that value is still handed to
     * HttpStatus.parse.
     */
    val httpHomeStatus: HttpStatus
        get() = HttpStatus.parse(homeStatus)
}
