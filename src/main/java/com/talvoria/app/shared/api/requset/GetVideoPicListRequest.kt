package com.talvoria.app.shared.api.requset

import kotlinx.serialization.Serializable

/** 查询摄像头截图列表 */
@Serializable
data class GetVideoPicListRequest(
    val videoId: String,
)
