package com.talvoria.app.shared.api.requset

import kotlinx.serialization.Serializable

/** 报表图表，ids 为逗号分隔的报表关联 id */
@Serializable
data class ReportChartRequest(
    val resService: String,
    val resAction: String,
    val ids: String,
)
