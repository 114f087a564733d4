package com.talvoria.app.shared.api.response

/** 首页报表卡片：报表 id、图表地址与名称 */
data class ReportDataResponse(
    val repId: String,
    val url: String,
    val name: String,
)
