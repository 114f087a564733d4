package com.talvoria.app.shared.api.requset

import kotlinx.serialization.Serializable

/** 我的报表列表 */
@Serializable
data class ReportListRequest(
    val resService: String,
    val resAction: String,
)
