package com.talvoria.app.shared.api.requset

import kotlinx.serialization.Serializable

/** 第三方接口（SDK）调用统计 */
@Serializable
data class StaticInterfaceRequest(
    val esn: String,
    val deviceNo: String,
    val interfaceName: String,
    val version: String,
    val source: String,
    val remark: String,
    val logTime: String,
)
