package com.talvoria.app.shared.api.requset

import kotlinx.serialization.Serializable

/** 模块使用统计 */
@Serializable
data class ModuleLogRequest(
    val esn: String,
    val name: String,
    val acountCode: String,
    val deviceNo: String,
    val osType: String,
    val moduleCode: String,
    val moduleName: String,
    val detail: String,
    val logTime: String,
)
