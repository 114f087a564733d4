package com.talvoria.app.shared.api.response

import kotlinx.serialization.Serializable

/**
 * 模块集：status 为 "unchange" 时自 timeStamp 以来没有变化
 */
@Serializable
data class ModuleSetResponse(
    val status: String = "",
    val classifyList: List<RemoteCategory> = emptyList(),
    val oftenUseList: List<OftenUseModule> = emptyList(),
    val timeStamp: String = "",
)

/** 一个常用模块 */
@Serializable
data class OftenUseModule(
    val module: String,
)
