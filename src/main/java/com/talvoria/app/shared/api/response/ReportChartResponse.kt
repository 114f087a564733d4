package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/** 报表图表：sheets 为以 ";" 分隔的图表地址 */
@Serializable
data class ReportChartResponse(
    val repId: String,
    val sheets: String? = null,
)
